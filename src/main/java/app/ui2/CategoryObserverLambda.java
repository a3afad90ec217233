package app.ui2;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;

import app.ui.binding.CategoryFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the category screens: kind 0 CategoryFragment2's loading flag, kind 1 its result
 * (true = reload), kind 6 CategoryFragment's category list.
 */
public final class CategoryObserverLambda implements Function1<Object, Unit> {
    public final Object fragment;
    public final int kind;

    public CategoryObserverLambda(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0: {
                CategoryFragment2 host = (CategoryFragment2) fragment;
                if (host.binding != null) {
                    ((CategoryFragmentBinding) host.binding).progressLayout.getRoot()
                            .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 1:
                ((CategoryFragment2) fragment).onLoadingChanged(Boolean.TRUE.equals(value));
                break;
            default: {
                CategoryFragment host = (CategoryFragment) fragment;
                ArrayList<CategoryModel> list = (ArrayList<CategoryModel>) value;
                if (host.binding == null) {
                    break;
                }
                CategoryFragmentBinding binding = (CategoryFragmentBinding) host.binding;
                binding.progressLayout.getRoot().setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                if (host.adapter != null) {
                    host.adapter.setCategories(list);
                }
                boolean empty = list == null || list.isEmpty();
                binding.noDataLayout.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
                binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
