package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_speed_test: needle, results, start button and the chart area. */
public final class SpeedTestBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView barSpeed;
    @NonNull
    public final TextView downText;
    @NonNull
    public final LinearLayout graphChart;
    @NonNull
    public final IncludeLayoutBinding includeLayout;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final TextView pingText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView uplText;

    public SpeedTestBinding(@NonNull View rootView, @NonNull ImageView barSpeed, @NonNull TextView downText,
            @NonNull LinearLayout graphChart, @NonNull IncludeLayoutBinding includeLayout, @NonNull SortAlertBoxBinding header,
            @NonNull TextView pingText, @NonNull Button testButton, @NonNull TextView uplText) {
        this.rootView = rootView;
        this.barSpeed = barSpeed;
        this.downText = downText;
        this.graphChart = graphChart;
        this.includeLayout = includeLayout;
        this.header = header;
        this.pingText = pingText;
        this.startButton = testButton;
        this.uplText = uplText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
