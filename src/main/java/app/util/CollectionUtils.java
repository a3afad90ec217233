package app.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.b_2;

import java.util.List;

import app.di.Injector;
import kotlin.ExceptionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Kotlin collection functions and the app's shared activity helpers, under their callers' names. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static <T> List<T> listOfSingle(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> listOfItems(T... elements) {
        return ArraysKt.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> listOfElements(T... elements) {
        return ArraysKt.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return ArraysKt.asList(elements);
    }

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        ExceptionsKt.addSuppressed(throwable, exception);
    }

    /** The factory of the app's view models, fallback for the others. */
    public static ViewModelProvider.Factory createViewModelFactory(Object owner, ViewModelProvider.Factory fallback) {
        return new Injector.ViewModelFactory(fallback);
    }

    public static ViewModelProvider.Factory wrapFactory(Object owner, ViewModelProvider.Factory fallback) {
        return new Injector.ViewModelFactory(fallback);
    }

    public static ViewModelProvider.Factory getViewModelFactory(Object owner, ViewModelProvider.Factory fallback) {
        return new Injector.ViewModelFactory(fallback);
    }

    /** Applies the theme chosen in the settings; called before the content view is set. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(b_2.themeStyle());
    }

    public static void prepareActivity(Activity activity) {
        applyTheme(activity);
    }

    public static void configure(Activity activity) {
        applyTheme(activity);
    }

    public static void setupActivity(Activity activity) {
        applyTheme(activity);
    }

    public static void initApp(Activity activity) {
        applyTheme(activity);
    }

    public static void applyWindowSettings(Activity activity) {
        applyTheme(activity);
    }

    public static boolean isAtLeastTiramisu() {
        return android.os.Build.VERSION.SDK_INT >= 33;
    }

    /** Scales view to scale on both axes (focus highlight). */
    public static void scaleView(View view, float scale) {
        if (view != null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
            scaleX.setDuration(150);
            scaleX.start();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
            scaleY.setDuration(150);
            scaleY.start();
        }
    }

    /** The detail screens' backdrop fade: clear at the top to the theme background at the bottom. */
    public static Drawable createBackground(Context context) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, b_2.k(context)});
    }

    /** The shadow over a backdrop picture: clear at the top to dark at the bottom. */
    public static Drawable createShadowDrawable(Context context) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0xCC000000});
    }
}
