package categories;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

import java.util.ArrayList;

/**
 * The live player's category dialog: a picked category's channels replace the playlist and its
 * first channel plays.
 */
public final class CategoryFragment extends DialogFragment {
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public CategoryModel selectedCategory;

    public static CategoryFragment newInstance(ArrayList<CategoryModel> categories, CategoryModel selected) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.categories = categories;
        fragment.selectedCategory = selected;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[categories.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            CategoryModel category = categories.get(i);
            names[i] = category.getCategoryName() != null ? category.getCategoryName() : "";
            if (selectedCategory != null && category.getCategoryId() != null
                    && category.getCategoryId().equals(selectedCategory.getCategoryId())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    selectedCategory = categories.get(which);
                    applyCategory();
                })
                .create();
    }

    /** Plays the selected category's channels. */
    public void applyCategory() {
        BasePlayerActivity activity = (BasePlayerActivity) requireActivity();
        BasePlayerActivity.category = selectedCategory;
        BasePlayerActivity.streamData = null;
        activity.getViewModel().loadStream("live", selectedCategory.getCategoryId(), "live");
        activity.mediaFragment = null;
        dismiss();
    }
}
