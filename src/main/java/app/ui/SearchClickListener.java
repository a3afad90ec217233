package app.ui;

import android.view.View;

import app.ui.binding.AppBarBinding;

/** Closes the folder search (case 1): the title row comes back and the query is cleared. */
public final class SearchClickListener implements View.OnClickListener {
    public final AppBarBinding binding;
    public final int caseId;

    public SearchClickListener(AppBarBinding binding, int caseId) {
        this.binding = binding;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        binding.llFolderSearch.setVisibility(View.GONE);
        binding.tvFolderTitle.setVisibility(View.VISIBLE);
        binding.llFolderRightIconContainer.setVisibility(View.VISIBLE);
        binding.etFolderSearch.setText("");
    }
}
