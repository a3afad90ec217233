package app.folders;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.AppBarBinding;
import app.ui.binding.FragmentFoldersBinding;
import ui.CallbackDispatcher;

/**
 * Folder app-bar clicks: 0 list and 1 grid layout, 2 opens the search, 3 back, 4 the sort
 * dialog.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final FoldersFragment fragment;
    public final int caseId;

    public FolderClickListener(FoldersFragment fragment, int caseId) {
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
            case 1: {
                SharedPreferences.Editor editor = b_2.c;
                if (editor != null) {
                    editor.putInt("folderviewtype", caseId).apply();
                }
                fragment.updateViewTypeIcons();
                fragment.setupRecyclerView();
                return;
            }
            case 2: {
                AppBarBinding appBar = ((FragmentFoldersBinding) fragment.binding).includeAppBar;
                appBar.tvFolderTitle.setVisibility(View.GONE);
                appBar.llFolderRightIconContainer.setVisibility(View.GONE);
                appBar.llFolderSearch.setVisibility(View.VISIBLE);
                return;
            }
            case 3:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default: {
                SharedPreferences prefs = b_2.b;
                b_2.U(fragment.requireActivity(), prefs != null ? prefs.getInt("foldersort", 0) : 0, new CallbackDispatcher(fragment, 2));
                return;
            }
        }
    }
}
