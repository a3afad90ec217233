/*
 * Builds a ColorStateList from a selector XML resource. createFromXml moves to the root tag and
 * hands off to createFromXmlInner, which reads each direct item child. For each item it takes a
 * base color, following a reference into a nested selector when the reference isn't a plain color.
 * It also takes an alpha multiplier, an optional lStar, and the remaining boolean attributes as a
 * state spec. Colors and specs collect in parallel arrays grown by the append helpers and trimmed
 * at the end, while modulateColorLStar searches for a color of the requested lightness that keeps
 * the base hue.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.velbevel.iptvxtreamplayer.R;

import app.res.ColorStateListItemAttrs;
import app.util2.app.CompatUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {

  /**
   * Keeps one TypedValue per thread; getTypedValueCache creates it on first use and reuses it for
   * each later resolution on that thread.
   */
  public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

  public static ColorStateList createFromXml(
      Resources resources, XmlResourceParser parser, Resources.Theme theme)
      throws XmlPullParserException, IOException {
    int type;
    AttributeSet attrs = Xml.asAttributeSet(parser);
    while (true) {
      // Skips text, comments and other events until the first start tag; if the document ends
      // first, the check below throws.
      type = parser.next();
      if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
        break;
      }
    }
    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    return createFromXmlInner(resources, parser, attrs, theme);
  }

  public static ColorStateList createFromXmlInner(
      Resources r,
      XmlResourceParser parser,
      AttributeSet attrs,
      Resources.Theme theme)
      throws XmlPullParserException, IOException {
    final String name = parser.getName();
    if (!name.equals("selector")) {
      throw new XmlPullParserException(
          parser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    int type;
    // Only elements exactly one level below the selector count as items; the depth test in the
    // loop skips deeper elements.
    final int innerDepth = parser.getDepth() + 1;
    int[][] stateSpecList = new int[20][];
    int[] colorList = new int[20];
    int listSize = 0;

    while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
      final int depth = parser.getDepth();
      // An end tag shallower than the items is the selector's own closing tag, and reaching it
      // ends the list.
      if (depth < innerDepth && type == XmlPullParser.END_TAG) {
        break;
      }

      if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
        continue;
      }

      // Magenta remains the color only when the item supplies no color value.
      int baseColor = Color.MAGENTA;
      float alphaMod = 1.0f;
      float lStarThreshold = -1.0f;

      final TypedArray a;
      // With no theme, the attributes are read without theme resolution.
      if (theme == null) {
        a = r.obtainAttributes(attrs, ColorStateListItemAttrs.attrs);
      } else {
        a = theme.obtainStyledAttributes(attrs, ColorStateListItemAttrs.attrs, 0, 0);
      }

      final int baseColorRes = a.getResourceId(0, -1);
      if (baseColorRes != -1) {
        // Attempt to resolve the color as a color state list.
        // Fall back to color if the reference isn't a color state list.
        final TypedValue colorValue = getTypedValueCache();
        r.getValue(baseColorRes, colorValue, true);

        // Check if a valid color or an invalid reference was defined.
        if (colorValue.type < TypedValue.TYPE_FIRST_COLOR_INT
            || colorValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
          XmlResourceParser baseColorParser = null;
          try {

            // When the reference resolves to something other than a color int, it is tried as a
            // nested selector file and that selector's default color is used.
            baseColorParser = r.getXml(baseColorRes);
            // Recurses through createFromXml, so the nested selector is parsed with the same theme
            // and the same rules.
            baseColor = createFromXml(r, baseColorParser, theme).getDefaultColor();
          } catch (Exception e) {

            // If parsing fails in any way, the attribute is read as a single color instead, with
            // the current base color as the default.
            baseColor = a.getColor(0, baseColor);
          } finally {
            // Closes the nested parser whether parsing succeeded or failed.
            if (baseColorParser != null) {
              baseColorParser.close();
            }
          }
        } else {
          // Parse explicit base color from a color state list item.
          baseColor = a.getColor(0, baseColor);
        }
      } else {
        // Parse explicit base color from a color state list item.
        baseColor = a.getColor(0, baseColor);
      }

      // Alpha is read from index 1, else index 3.
      if (a.hasValue(1)) {
        alphaMod = a.getFloat(1, 1.0f);
      } else if (a.hasValue(3)) {
        alphaMod = a.getFloat(3, 1.0f);
      }

      // lStar is read from index 2 on API 31+, else index 4.
      if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
        lStarThreshold = a.getFloat(2, -1.0f);
      } else {
        // On API 31 and above with no value at index 2, this branch reads index 4 instead.
        lStarThreshold = a.getFloat(4, -1.0f);
      }

      // The TypedArray is no longer needed; the state loop below reads attrs directly.
      a.recycle();

      // Parse all unrecognized attributes as state specifiers.
      int j = 0;
      final int numAttrs = attrs.getAttributeCount();
      int[] stateSpec = new int[numAttrs];
      for (int i = 0; i < numAttrs; i++) {
        final int stateResId = attrs.getAttributeNameResource(i);
        if (stateResId != android.R.attr.color
            && stateResId != android.R.attr.alpha
            && stateResId != R.attr.alpha
            && stateResId != R.attr.lStar) {
          // A true attribute adds its id and a false one adds the negated id, so that entry
          // matches only when the state is not set.
          stateSpec[j++] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
        }
      }
      // Account for possible gaps in the list of attributes.
      stateSpec = StateSet.trimStateSet(stateSpec, j);

      // An lStar outside 0 to 100, including the -1 default, means the lightness is left
      // unchanged.
      boolean hasLStar = lStarThreshold >= 0.0f && lStarThreshold <= 100.0f;
      if (alphaMod != 1.0f || hasLStar) {
        // Alpha is taken from the base color before modulation; for example, alpha 255 with
        // alphaMod 0.5 gives (int)(127.5 + 0.5) = 128.
        final int alpha =
            CompatUtils.clamp((int) (Color.alpha(baseColor) * alphaMod + 0.5f), 0, 255);
        if (hasLStar) {
          baseColor = modulateColorLStar(baseColor, lStarThreshold);
        }
        // Modulation returns a new color, so the saved alpha is put back over its RGB bits.
        baseColor = (baseColor & 0xFFFFFF) | (alpha << 24);
      }

      // Add the state spec and base color to their respective lists.
      colorList = append(colorList, listSize, baseColor);
      stateSpecList = append(stateSpecList, listSize, stateSpec);
      listSize++;
    }

    // Copies into arrays of exactly listSize, dropping unused capacity; a selector with no items
    // gives a list with no entries.
    int[] colors = new int[listSize];
    int[][] stateSpecs = new int[listSize][];
    System.arraycopy(colorList, 0, colors, 0, listSize);
    System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

    return new ColorStateList(stateSpecs, colors);
  }

  private static int[][] append(int[][] array, int index, int[] value) {
    int size = array.length;
    // Grows only when index is at or past the end; for example, index 20 in a 20-slot array gives
    // 40 slots, with the first index slots copied over.
    if (index + 1 > size) {
      int[][] newArray = new int[growSize(index)][];
      System.arraycopy(array, 0, newArray, 0, index);
      array = newArray;
    }
    array[index] = value;
    return array;
  }

  private static int[] append(int[] array, int index, int value) {
    int size = array.length;
    if (index + 1 > size) {
      int[] newArray = new int[growSize(index)];
      System.arraycopy(array, 0, newArray, 0, index);
      array = newArray;
    }
    array[index] = value;
    return array;
  }

  private static int growSize(int currentSize) {
    // Sizes up to 4 grow to 8 and larger sizes double.
    return currentSize <= 4 ? 8 : currentSize * 2;
  }

  private static TypedValue getTypedValueCache() {
    TypedValue tv = typedValueCache.get();
    if (tv == null) {
      tv = new TypedValue();
      typedValueCache.set(tv);
    }
    return tv;
  }

  private static int modulateColorLStar(int color, float newLStar) {
    final ColorUtils originalLab = ColorUtils.fromColor(color);
    final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

    float largestDiffC = originalLab.chroma;
    // Low-chroma colors and lStar extremes are taken straight from the lStar.
    if (largestDiffC < 1.0
        || Math.round(newLStar) <= 0.0
        || Math.round(newLStar) >= 100.0) {
      return CamUtils.intFromLstar(newLStar);
    }

    float hue;
    // Clamps the base hue into the range 0 to 360.
    if (originalLab.hue < 0.0f) {
      hue = 0.0f;
    } else {
      hue = Math.min(360.0f, originalLab.hue);
    }

    float smallestDiffC = 0.0f;
    float chroma = largestDiffC;
    ColorUtils closestLabColorFound = null;
    boolean runOnce = true;

    // Bisects chroma between smallestDiffC and largestDiffC until the two are under 0.4 apart; the
    // first pass tries the full base chroma.
    while (Math.abs(smallestDiffC - largestDiffC) >= 0.4f) {
      float minDiff = 1000.0f;
      float lowerLStar = 0.0f;
      float higherLStar = 100.0f;
      float bestDeltaE = 1000.0f;
      ColorUtils closestLabColor = null;
      // Binary search for an lStar close to the target at the current chroma.
      while (Math.abs(lowerLStar - higherLStar) > 0.01f) {
        // Takes the midpoint of the current lStar range; each step halves the range until it is at
        // most 0.01 wide.
        float lStar = (higherLStar - lowerLStar) / 2.0f + lowerLStar;
        int candidateColor =
            ColorUtils.fromJch(lStar, chroma, hue).toColor(ViewingConditions.DEFAULT);

        float red = CamUtils.linearized(Color.red(candidateColor));
        float green = CamUtils.linearized(Color.green(candidateColor));
        float blue = CamUtils.linearized(Color.blue(candidateColor));
        float[] yRow = CamUtils.SRGB_TO_XYZ[1];
        // Computes relative luminance from linearized RGB and the Y row of the sRGB-to-XYZ matrix,
        // scaled to the range 0 to 1.
        float y = (blue * yRow[2] + (green * yRow[1] + red * yRow[0])) / 100.0f;
        float candidateLStar;
        // Converts luminance to L*, using the linear part below the threshold and the cube root
        // above it; for example, y = 1 gives 116 - 16 = 100.
        if (y <= 0.008856452f) {
          candidateLStar = y * 903.2963f;
        } else {
          candidateLStar = (float) Math.cbrt(y) * 116.0f - 16.0f;
        }

        float lStarDiff = Math.abs(newLStar - candidateLStar);
        // A candidate within 0.2 of the target L* is kept only if its hue-only difference is at
        // most 1, that difference being 1.41 times the 0.63 power of the distance from the same
        // color rebuilt at the requested hue.
        if (lStarDiff < 0.2f) {
          ColorUtils closestColor = ColorUtils.fromColor(candidateColor);
          ColorUtils hueMatch =
              ColorUtils.fromJch(closestColor.j, closestColor.chroma, hue);
          float deltaHueEL = closestColor.jstar - hueMatch.jstar;
          float deltaHueA = closestColor.astar - hueMatch.astar;
          float deltaHueB = closestColor.bstar - hueMatch.bstar;
          float deltaE =
              (float) (Math.pow(Math.sqrt(deltaEpow2(deltaHueEL, deltaHueA, deltaHueB)), 0.63) * 1.41);

          if (deltaE <= 1.0f) {
            bestDeltaE = deltaE;
            closestLabColor = closestColor;
            minDiff = lStarDiff;
          }
        }

        // Stops early only on an exact match in both L* and hue.
        if (minDiff == 0.0f && bestDeltaE == 0.0f) {
          break;
        }

        // Moves a bound toward the target: a candidate darker than the target raises the lower
        // bound, and any other candidate lowers the upper bound.
        if (candidateLStar < newLStar) {
          lowerLStar = lStar;
        } else {
          higherLStar = lStar;
        }
      }

      // A match at the full base chroma is returned at once; otherwise the search restarts at half
      // that chroma, since smallestDiffC is still 0.
      if (runOnce) {
        if (closestLabColor != null) {
          return closestLabColor.toColor(viewingConditions);
        }
        chroma = (largestDiffC - smallestDiffC) / 2.0f + smallestDiffC;
        runOnce = false;
      } else {
        // Example: base chroma 40 fails, so 20 is tried next. If 20 matches, smallestDiffC becomes
        // 20 and 30 is tried; if 20 fails, largestDiffC becomes 20 and 10 is tried. This continues
        // until the bounds meet.
        if (closestLabColor == null) {
          // Reduce the maximum chroma if no matching color was found.
          largestDiffC = chroma;
        } else {
          // Found a matching color, increase the minimum chroma.
          closestLabColorFound = closestLabColor;
          smallestDiffC = chroma;
        }
        chroma = (largestDiffC - smallestDiffC) / 2.0f + smallestDiffC;
      }
    }

    // If no matching lab color was found, return the closest equivalent lStar color.
    return closestLabColorFound == null
        ? CamUtils.intFromLstar(newLStar)
        : closestLabColorFound.toColor(viewingConditions);
  }

  private static float deltaEpow2(float deltaEL, float deltaA, float deltaB) {
    // Returns the squared Euclidean distance; the caller takes its square root.
    return deltaB * deltaB + (deltaA * deltaA + deltaEL * deltaEL);
  }
}
