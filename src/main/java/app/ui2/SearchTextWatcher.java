package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.CategoryFragmentBinding;

/** CategoryFragment's search box: kind 0 filters the categories, kind 1 shows the clear icon. */
public final class SearchTextWatcher implements TextWatcher {
    public final CategoryFragment fragment;
    public final int kind;

    public SearchTextWatcher(CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            if (fragment.adapter != null) {
                fragment.adapter.getFilter().filter(s);
            }
        } else if (fragment.binding != null) {
            ((CategoryFragmentBinding) fragment.binding).cancelSearchIcon
                    .setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
