package rateus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "OK" of the rate-us dialog (case 0): opens this app's store page. */
public final class RateUsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int caseId;

    public RateUsClickListener(Activity activity, Dialog dialog, int caseId) {
        this.activity = activity;
        this.dialog = dialog;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
