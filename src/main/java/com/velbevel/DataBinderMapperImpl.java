/*
 * Maps a view to its generated data-binding class for the fragment_nigol layout, choosing between
 * the portrait and landscape bindings by the view's tag, and lists one library mapper as a
 * dependency.
 */
package com.velbevel;

import android.util.SparseIntArray;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.FragmentNigolBinding;
import app.ui.binding.FragmentNigolLandBinding;
import app.ui.binding.MultiUserDialogBinding;

import java.util.ArrayList;
import java.util.List;

import binder.DataBinderMapper;
import binder.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to small internal indices; only fragment_nigol is registered, as
     * index 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(com.velbevel.iptvxtreamplayer.R.layout.fragment_nigol, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency, the mapper from the androidx base adapters.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding createBinding(View view) {
        // The key is fixed to fragment_nigol, so every view passed in is treated as that layout
        // and told apart only by its tag. SparseIntArray returns 0 for a missing key, which leads
        // to the null return.
        int localizedLayoutId = layoutIds.get(R.layout.fragment_nigol);
        if(localizedLayoutId > 0) {
            // The tag names the layout variant; a view without a tag throws instead of returning a
            // binding.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/fragment_nigol_0".equals(tag)) {
                        return new FragmentNigolBinding(view);
                    }
                    // The layout-land and layout-large-land variants both use the same landscape
                    // binding; any other tag throws IllegalArgumentException with the received
                    // value.
                    if("layout-land/fragment_nigol_0".equals(tag)) {
                        return new FragmentNigolLandBinding(view);
                    }
                    if("layout-large-land/fragment_nigol_0".equals(tag)) {
                        return new FragmentNigolLandBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nigol is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
}
