/*
 * Builds alert dialogs styled from Material alert-dialog theme attributes: the constructor
 * resolves four background insets, a background color and an optional corner radius into a
 * drawable kept in fields. create wraps that drawable in an InsetDrawable as the window background
 * and gives a touch listener the same insets. Setter overrides return the superclass result cast
 * to this type, and setCloseAction writes a "close" label and listener straight into the
 * superclass params.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.j_2;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.internal.k_2;

import h.f_2;

import h3.g_2;

import java.util.WeakHashMap;

import m9.i_2;

import ma.h_2;

import app.messaging.h1_2;
import app.messaging.v0_2;

import app.listener.CloseClickListener;

public final class InsetAlertDialogBuilder extends j_2 {

    /**
     * Built once in the constructor and reused by each create call, so every dialog from one
     * builder shares this drawable.
     */
    public final h_2 background;
    /**
     * Left and right are already swapped for right-to-left layouts, so create passes them to
     * InsetDrawable unchanged.
     */
    public final Rect insets;

    public InsetAlertDialogBuilder(Activity activity) {
        // The themed context has to exist before super runs, which is why it comes from a static
        // helper.
        super(createThemedContext(activity), R.style.alertDialog
        );

        Context context = getContext();

        Resources.Theme theme = context.getTheme();
        int insetAlertDialogStyle =
                R.attr.alertDialogStyle;
        int insetAlertDialogStyleRes =
                R.style.MaterialAlertDialog_MaterialComponents;
        // The reads below use this array by index: 2 start, 3 top, 1 end and 0 bottom inset, and 4
        // the background color.
        int[] attributeSet = x9.a_2.j;

        k_2.a(context, null, insetAlertDialogStyle, insetAlertDialogStyleRes);
        k_2.b(
                context, null, attributeSet, insetAlertDialogStyle, insetAlertDialogStyleRes, new int[0]);
        TypedArray a = context.obtainStyledAttributes(
                null, attributeSet, insetAlertDialogStyle, insetAlertDialogStyleRes
        );
        // Each inset falls back to the matching dimension resource when the theme leaves the
        // attribute unset.
        int layerInsetStart =
                a.getDimensionPixelSize(
                        2,
                        context
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.mtrl_alert_dialog_background_inset_start));
        int layerInsetTop =
                a.getDimensionPixelSize(
                        3,
                        context
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.mtrl_alert_dialog_background_inset_top));
        int layerInsetEnd =
                a.getDimensionPixelSize(
                        1,
                        context
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.mtrl_alert_dialog_background_inset_end));
        int layerInsetBottom =
                a.getDimensionPixelSize(
                        0,
                        context
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled before the second read, which is why the attributes are obtained again further
        // down.
        a.recycle();

        // Apply the layer inset.
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == 1;
        insets =
                new Rect(
                        isRtl ? layerInsetEnd : layerInsetStart,
                        layerInsetTop,
                        isRtl ? layerInsetStart : layerInsetEnd,
                        layerInsetBottom);

        TypedValue surfaceValue =
                g_2.a0(
                        context, R.attr.colorSurface, InsetAlertDialogBuilder.class.getCanonicalName());
        // A non-zero resourceId means the attribute points at a color resource; otherwise data
        // holds the color value itself.
        int surfaceColor =
                surfaceValue.resourceId != 0
                        ? c0.k_2.getColor(context, surfaceValue.resourceId)
                        : surfaceValue.data;

        a =
                context.obtainStyledAttributes(
                        null, attributeSet, insetAlertDialogStyle, insetAlertDialogStyleRes);
        // Index 4 overrides the surface color only when the theme sets it.
        int backgroundColor =
                a.getColor(4, surfaceColor);
        a.recycle();

        h_2 materialShapeDrawable =
                new h_2(context, null, insetAlertDialogStyle, insetAlertDialogStyleRes);
        materialShapeDrawable.j(context);
        materialShapeDrawable.l(
                ColorStateList.valueOf(backgroundColor));
        // dialogCornerRadius is read only from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float dimension = value.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a dimension of zero or more is applied, equally to all four corners; any other
            // value type leaves the drawable's shape as it was.
            if (value.type == TypedValue.TYPE_DIMENSION && dimension >= 0) {
                i_2 shapeBuilder = materialShapeDrawable.a.a.e();
                shapeBuilder.e = new ma.a_2(dimension);
                shapeBuilder.f = new ma.a_2(dimension);
                shapeBuilder.g = new ma.a_2(dimension);
                shapeBuilder.h = new ma.a_2(dimension);
                materialShapeDrawable.setShapeAppearanceModel(shapeBuilder.a());
            }
        }
        background = materialShapeDrawable;
    }

    /**
     * When the activity theme sets materialAlertDialogTheme, that overlay is stacked on the
     * wrapped context; when it is unset or resolves to 0, the wrapper alone is returned.
     */
    private static Context createThemedContext(Activity activity) {
        TypedValue value = g_2.Y(activity, R.attr.materialAlertDialogTheme);
        int overlayThemeResId;
        if (value == null) {
            overlayThemeResId = 0;
        } else {
            overlayThemeResId = value.data;
        }
        Context contextThemeWrapper =
                ra.a_2.a(
                        activity, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents
                );
        return overlayThemeResId != 0
                ? new f_2(contextThemeWrapper, overlayThemeResId)
                : contextThemeWrapper;
    }

    /**
     * Each override returns the superclass result cast to this class, so the cast holds only while
     * super returns this same builder.
     */
    @Override
    public j_2 setTitle(CharSequence s) {
        return (InsetAlertDialogBuilder) super.setTitle(s);
    }

    @Override
    public j_2 setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (InsetAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    @Override
    public j_2 setView(View view) {
        return (InsetAlertDialogBuilder) super.setView(view);
    }

    @Override
    public j_2 setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (InsetAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override
    public androidx.appcompat.app.k_2 create() {
        // The window is dereferenced right away, so super.create must return a dialog that has
        // one.
        androidx.appcompat.app.k_2 alertDialog = super.create();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        // background is final and assigned in the constructor, so this test fails only if it were
        // null.
        if (background instanceof h_2) {
            // reads h1_2's static state before the decor view's elevation is taken
            WeakHashMap viewState = h1_2.a;
            background.k(v0_2.i(decorView));
        }
        // The InsetDrawable pads the background by the insets, so it is drawn inside that margin
        // of the window.
        window.setBackgroundDrawable(
                new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom));
        // The listener receives the dialog and the same insets that pad the background.
        decorView.setOnTouchListener(
                new DismissOnTouchListener(alertDialog, insets));
        return alertDialog;
    }

    /**
     * Writes into the superclass params field a directly rather than through a setter, setting h
     * to "close" and i to the listener.
     */
    public final void setCloseAction(CloseClickListener listener) {
        androidx.appcompat.app.f_2 params = this.a;
        params.h = "close";
        params.i = listener;
    }
    /**
     * Sets a fixed English title and, unlike setTitle, returns this class directly.
     */
    public final InsetAlertDialogBuilder setLanguageTitle() {
        return (InsetAlertDialogBuilder) super.setTitle("Select Language");
    }
}
