package dispatch;

import android.app.Activity;
import android.widget.LinearLayout;

/** Merged UI task; case 2 = the speed test starts: its three chart layouts are emptied. */
public final class ViewDispatchTask implements Runnable {
    public final Activity activity;
    public final LinearLayout first;
    public final LinearLayout second;
    public final LinearLayout third;
    public final int caseId;

    public ViewDispatchTask(Activity activity, LinearLayout first, LinearLayout second, LinearLayout third, int caseId) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        if (caseId == 2) {
            first.removeAllViews();
            second.removeAllViews();
            third.removeAllViews();
        }
    }
}
