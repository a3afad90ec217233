// Stand-in for AChartEngine's GraphicalView: draws each series as a line scaled to the view, in
// its renderer's color and width, over the renderer's margins color.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(renderer.getMarginsColor());
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            int count = series.getItemCount();
            if (count < 2) {
                continue;
            }
            double minX = series.getX(0), maxX = minX, maxY = 0;
            for (int i = 0; i < count; i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                maxY = Math.max(maxY, series.getY(i));
            }
            double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > 0 ? maxY : 1;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float x = (float) ((series.getX(i) - minX) / spanX * getWidth());
                float y = (float) (getHeight() - series.getY(i) / spanY * getHeight());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            XYSeriesRenderer style = renderer.getSeriesRendererAt(s);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getColor());
            paint.setStrokeWidth(style.getLineWidth());
            canvas.drawPath(path, paint);
        }
    }
}
