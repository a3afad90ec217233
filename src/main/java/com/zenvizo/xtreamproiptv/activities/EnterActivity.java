/*
 * Hosts a NigolFragment in the activity_enter layout. onCreate prepares the window, applies the
 * locale, inflates the layout and adds the fragment to fragmentContainer. A configuration change
 * reapplies orientation handling and, when AppUtils.hasCustomFont is false, applies the font to
 * the name field and recreates the activity.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.fragments.NigolFragment;

import d.l.a.b.BaseActivity;
import d.l.a.g.ActivityUtils;
import d.l.a.n.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnterActivity extends BaseActivity {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View e = U().e(i);
            if (e == null) {
                return null;
            }
            map.put(i, e);
            return e;
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils.applyOrientation(configuration.orientation, this);
        // The font step and recreate() run only when hasCustomFont reports false; otherwise the
        // configuration change is absorbed without rebuilding.
        if (!AppUtils.hasCustomFont(this)) {
            AppUtils.applyFont(this, (EditText) findViewCached(R.id.et_name));
            recreate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        prepareWindow();
        ActivityUtils.applyLocale(this);
        setContentView(R.layout.activity_enter);
        // A fresh fragment is created only on a first start; after recreate() the restored one
        // is kept.
        if (bundle == null) {
            NigolFragment fragment = new NigolFragment();
            FragmentManager manager = Q();
            f.p.c.a fragmentTransaction = new f.p.c.a(manager);
            fragmentTransaction.h(R.id.fragmentContainer, fragment);
            fragmentTransaction.d();
        }
    }
}
