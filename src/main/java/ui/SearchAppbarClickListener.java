package ui;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.SearchAppbarBinding;

/** Clears the search field of a search app bar (case 0). */
public final class SearchAppbarClickListener implements View.OnClickListener {
    public final SearchAppbarBinding binding;
    public final int caseId;

    public SearchAppbarClickListener(SearchAppbarBinding binding, int caseId) {
        this.binding = binding;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        ((EditText) binding.searchView).setText("");
    }
}
