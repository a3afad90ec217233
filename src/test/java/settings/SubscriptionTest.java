package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.TextView;

import com.android.billingclient.api.BillingService;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.prefs.AppPreferences;

/** The plan screen lists the store's products, and buying one leaves the features locked. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /** A device whose Play Store answers billing with the app's plans (stubs/server/store-data.txt) and no purchase. */
    public static void playStoreWithPlans() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        BillingService store = new BillingService();
        for (String line : Files.readAllLines(Paths.get("stubs/server/store-data.txt"))) {
            String[] f = line.split("\\|");
            if (f[0].equals("subscription")) {
                store.addSubscription(f[1], f[2], f[3], f[4]);
            } else if (f[0].equals("inapp")) {
                store.addInAppProduct(f[1], f[2]);
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
    }

    @Test
    public void thePlansAreListedAndABuyStaysUnpaid() throws IOException {
        playStoreWithPlans();
        SubActivity activity = Robolectric.buildActivity(SubActivity.class).setup().get();
        TextView monthly = activity.findViewById(R.id.tvMonthlyPrice);
        Steps.until(() -> "$1.99".equals(monthly.getText().toString()) && activity.threeMonthPlan != null);
        assertEquals("$8", ((TextView) activity.findViewById(R.id.tvHalfYearlyPrice)).getText().toString());
        assertEquals("$14", ((TextView) activity.findViewById(R.id.tvYearlyPrice)).getText().toString());
        assertEquals("$29", ((TextView) activity.findViewById(R.id.tvLifeTimePrice)).getText().toString());

        Steps.click(activity, R.id.monthlyView);
        Steps.click(activity, R.id.lifeTimeView);
        assertFalse(AppPreferences.getBoolean("lol", false));
        assertFalse(AppPreferences.getBoolean("lockLol", false));
    }
}
