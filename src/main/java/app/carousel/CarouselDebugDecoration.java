/*
 * Draws debug lines over a carousel RecyclerView. On each draw pass it sets the stroke width from
 * a dimension resource. Then, for each entry in keylines, it blends a paint color and draws one
 * line whose direction depends on whether the layout manager's X0() returns true. Inside the loop
 * the layout manager is cast to CarouselLayoutManager, so any other manager type throws
 * ClassCastException there.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b1_2;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.util.TypedValueCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Draws keylines on top of a carousel item for debugging carousel layout. */
public final class CarouselDebugDecoration extends b1_2 {

  public final Paint debugPaint = new Paint();
  /**
   * Holds the unmodifiable list built by getInitialKeylines, so entries can't be added through
   * this field.
   */
  public final List keylines = getInitialKeylines();

  public CarouselDebugDecoration() {

    debugPaint.setStrokeWidth(5f);
    debugPaint.setColor(Color.MAGENTA);
  }

  @Override
  public final void b(Canvas canvas, RecyclerView parent) {

    // This runs on every draw and replaces the 5f set in the constructor, so the drawn width comes
    // from the resource value.
    debugPaint.setStrokeWidth(
        parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));

    for (Keyline keyline : (List<Keyline>) keylines) {

      int color0 = Color.MAGENTA;
      int color1 = Color.BLUE;
      ThreadLocal colorCache = TypedValueCache.cache;
      float fraction = 0f;
      // With fraction 0 the blend returns color0 unchanged: alpha is 255*1 + 255*0 = 255, red is
      // 255, green is 0 and blue is 255, so the paint stays magenta.
      float inverseFraction = 1f - fraction;

      int alpha = (int) (Color.alpha(color0) * inverseFraction + Color.alpha(color1) * fraction);
      int red = (int) (Color.red(color0) * inverseFraction + Color.red(color1) * fraction);
      int green = (int) (Color.green(color0) * inverseFraction + Color.green(color1) * fraction);
      int blue = (int) (Color.blue(color0) * inverseFraction + Color.blue(color1) * fraction);

      debugPaint.setColor(Color.argb(alpha, red, green, blue));

      if (((CarouselLayoutManager) parent.getLayoutManager()).X0()) {
        CarouselAxis axis = ((CarouselLayoutManager) parent.getLayoutManager()).p;
        // Only a non-zero orientation offsets the line by the manager's edge.
        int start = 0;
        if (axis.orientation != 0) {
          start = axis.layoutManager.M();
        }

        // The line runs along x = 0, from start down to getParentBottom().
        canvas.drawLine(
            0, start, 0, ((CarouselLayoutManager) parent.getLayoutManager()).p.getParentBottom(), debugPaint);
      } else {

        CarouselAxis axis = ((CarouselLayoutManager) parent.getLayoutManager()).p;
        int start = 0;
        // This test is the opposite of the one above: only a zero orientation takes K() as the
        // start.
        if (axis.orientation == 0) {
          start = axis.layoutManager.K();
        }

        float end = ((CarouselLayoutManager) parent.getLayoutManager()).p.getParentRight();

        // The line runs along y = 0, from start across to getParentRight().
        canvas.drawLine(
            start,
            0,
            end,
            0,
            debugPaint);
      }
    }
  }

  private static List getInitialKeylines() {
    List initialKeylines = new ArrayList();
    return Collections.unmodifiableList(initialKeylines);
  }


}
