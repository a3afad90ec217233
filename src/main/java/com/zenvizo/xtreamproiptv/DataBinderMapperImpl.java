/*
 * Chooses a generated data-binding class for an inflated layout. A static SparseIntArray turns the
 * two known R.layout ids into the local constants 1 and 2. b() then reads the root view's tag,
 * which names the resource folder variant, and builds the matching plain, land or large-land
 * binding. a() returns a list holding one further mapper, and c() only checks the first view's tag
 * before returning null.
 */
package com.zenvizo.xtreamproiptv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.core.databinding.FragmentNigolBindingImpl;
import app.iptv.core.databinding.FragmentNigolBindingLandImpl;
import app.iptv.core.databinding.FragmentNigolBindingLargeLandImpl;
import app.iptv.core.databinding.StreamLayoutBindingImpl;
import app.iptv.core.databinding.StreamLayoutBindingLandImpl;
import app.iptv.core.databinding.StreamLayoutBindingLargeLandImpl;

import f.l.c;
import f.l.d_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {

  private static final int LAYOUT_FRAGMENTNIGOL = 1;

  private static final int LAYOUT_STREAMLAYOUT = 2;

  /**
   * SparseIntArray.get returns 0 for an id it does not hold, so the local constants start at 1 and
   * the lookups below test for a value above zero.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nigol, LAYOUT_FRAGMENTNIGOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_layout, LAYOUT_STREAMLAYOUT);
  }

  @Override
  public List<c> a() {
    ArrayList<c> result = new ArrayList<c>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding b(d_2 bindingComponent, View view, int layoutId) {
    // An id outside the table maps to 0, skips the whole block and gives null, so only
    // fragment_nigol and stream_layout ever reach the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTNIGOL: {
          // Tags have the form folder/layoutname_0, so each equals check matches exactly one
          // resource variant and the order of the checks has no effect.
          if ("layout-land/fragment_nigol_0".equals(tag)) {
            return new FragmentNigolBindingLandImpl(bindingComponent, view);
          }
          if ("layout/fragment_nigol_0".equals(tag)) {
            return new FragmentNigolBindingImpl(bindingComponent, view);
          }
          if ("layout-large-land/fragment_nigol_0".equals(tag)) {
            return new FragmentNigolBindingLargeLandImpl(bindingComponent, view);
          }
          // A tag that names none of the three variants throws instead of falling through to the
          // null return.
          throw new IllegalArgumentException("The tag for fragment_nigol is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMLAYOUT: {
          if ("layout/stream_layout_0".equals(tag)) {
            return new StreamLayoutBindingImpl(bindingComponent, view);
          }
          if ("layout-land/stream_layout_0".equals(tag)) {
            return new StreamLayoutBindingLandImpl(bindingComponent, view);
          }
          if ("layout-large-land/stream_layout_0".equals(tag)) {
            return new StreamLayoutBindingLargeLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stream_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(d_2 bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
