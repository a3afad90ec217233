package app.dialog;

import android.widget.RadioGroup;

import app.callbacks.ChoiceListener;

/** Hands the checked radio button's id (its position in the list) to a choice listener. */
public final class ChoiceHandler implements RadioGroup.OnCheckedChangeListener {
    public final ChoiceListener listener;
    public final int caseId;

    public ChoiceHandler(ChoiceListener listener, int caseId) {
        this.listener = listener;
        this.caseId = caseId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onChoiceSelected(checkedId);
    }
}
