package ui;

import android.view.View;

import app.ui.binding.SeriesDetailBinding;

/** Series screen: focus reaching the main layout moves on to the play action. */
public final class BindingFocusListener implements View.OnFocusChangeListener {
    public final SeriesDetailBinding binding;
    public final int caseId;

    public BindingFocusListener(SeriesDetailBinding binding, int caseId) {
        this.binding = binding;
        this.caseId = caseId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        View play = binding.actions.playLayout;
        if (hasFocus && play != null && play.getVisibility() == View.VISIBLE) {
            play.requestFocus();
        }
    }
}
