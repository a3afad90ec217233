package app.ui;

import android.widget.LinearLayout;

import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Redraws one speed-test chart (kind 0 download, 1 upload, 2 ping) in its layout from the samples
 * measured so far.
 */
public final class SpeedTestChartUpdater implements Runnable {
    public final List samples;
    public final SpeedTestActivity activity;
    public final XYMultipleSeriesRenderer renderer;
    public final LinearLayout layout;
    public final int kind;

    public SpeedTestChartUpdater(List samples, SpeedTestActivity activity, XYMultipleSeriesRenderer renderer, LinearLayout layout, int kind) {
        this.samples = new ArrayList(samples);
        this.activity = activity;
        this.renderer = renderer;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void run() {
        XYSeries series = new XYSeries("");
        for (int i = 0; i < samples.size(); i++) {
            series.add(i, ((Number) samples.get(i)).doubleValue());
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        layout.removeAllViews();
        layout.addView(ChartFactory.getLineChartView(activity, dataset, renderer));
    }
}
