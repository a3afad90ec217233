// Stand-in for AChartEngine's XYSeriesRenderer: the line style of one series (color, width).
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYSeriesRenderer {
    private int color = 0xFF0000FF;
    private float lineWidth = 1f;
    private final List<FillOutsideLine> fillOutsideLines = new ArrayList<>();

    public void addFillOutsideLine(FillOutsideLine fill) {
        fillOutsideLines.add(fill);
    }

    public void setDisplayChartValues(boolean display) {
    }

    public void setShowLegendItem(boolean show) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public static class FillOutsideLine {
        public enum Type {
            BOUNDS_ALL
        }

        private final Type type;
        private int color = 0x7D0000FF;

        public FillOutsideLine(Type type) {
            this.type = type;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
