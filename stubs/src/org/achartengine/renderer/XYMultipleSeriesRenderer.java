// Stand-in for AChartEngine's XYMultipleSeriesRenderer: the chart's series styles; the axis, zoom
// and pan options are accepted and only the margins color is drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private int marginsColor;

    public void setXLabels(int labels) {
    }

    public void setYLabels(int labels) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setXAxisColor(int color) {
    }

    public void setYAxisColor(int color) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setMarginsColor(int color) {
        this.marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }
}
