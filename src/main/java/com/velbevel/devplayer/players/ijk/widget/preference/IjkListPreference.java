/*
 * A ListPreference whose constructor reads its ijkListPreference styled attributes from the
 * inflating XML and then recycles the TypedArray.
 */
package com.velbevel.devplayer.players.ijk.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import styleable.PreferenceAttrs;

public class IjkListPreference extends ListPreference {

    public IjkListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs, PreferenceAttrs.ijkListPreference, 0, 0);
        if (a != null) {
            // The entry values are read but not kept
            a.getTextArray(0);
            // Recycling returns the TypedArray to a shared pool, so it must not be read after this
            // call.
            a.recycle();
        }
    }
}
