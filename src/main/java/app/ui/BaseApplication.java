/*
 * Application whose d() forwards to componentHolder.d(); onCreate, guarded by the injected flag so
 * it runs at most once per instance, reads that result as an AppComponent before calling the
 * framework onCreate.
 */
package app.ui;

import android.app.Application;

import com.velbevel.iptvxtreamplayer.activities.AppActivity;

public abstract class BaseApplication extends Application implements yd.b_2 {

    public boolean injected = false;

    public final wd.g_2 componentHolder = new wd.g_2(
            new z3.c_2(this, 17));

    @Override
    public final Object d() {
        return componentHolder.d();
    }

    @Override
    public void onCreate() {
        // One-time setup of the application component
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) componentHolder.d();
            AppActivity activity = (AppActivity) this;
            component.getClass();
        }
        super.onCreate();
    }

}
