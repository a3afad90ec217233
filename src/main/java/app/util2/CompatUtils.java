/*
 * Gathers independent static helpers for API-level differences, view tags, intents, thread pools,
 * continuation strings and transition animation. Apart from the putIBinder method that
 * putBinderCompat caches on first use, the helpers share no state and can be called in any order.
 * The class is abstract, and subclasses supply loadItems.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EdgeEffect;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.activities.OtherAppActivity;

import app.iptv.focus.TextToast;
import app.util3.CoreUtils;
import app.messaging.DescendantSequence;
import app.messaging.ViewTreeSequence;
import sql.SqlQueryBuilder;
import app.util.CollectionUtils;
import app.pooling.PoolingListenerHolder;
import app.media.MediaUtil;
import app.media.LogUtil;
import app.binder.BinderHolder;
import app.coroutines.SuspendLambdaBase;
import app.core.ResultHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.coroutines.Continuation;

public abstract class CompatUtils {
    /**
     * Null until putBinderCompat first needs reflection; after a successful lookup it is reused by
     * later calls.
     */
    public static Method putIBinderMethod;
    public static ArrayList items;

	static public final String continuationToString(Continuation continuation) {
		Object obj = null;
		// SuspendLambdaBase instances use their own toString; other continuations get toString
		// plus @ plus the identity hash in hex.
		if (continuation instanceof SuspendLambdaBase) {
			obj = continuation.toString();
		} else {
			Object result;
			try {
				result = continuation + "@" + identityHexString(continuation);
			} catch (Throwable certificate_exception) {
				// If building that string throws, the throwable goes to c_2.q; a non-null failure
				// from unwrapOrNull switches to the class name, which avoids calling toString
				// again.
				result = com.bumptech.glide.c_2.q(certificate_exception);
			}
			Throwable failure = ResultHelper.unwrapOrNull(result);
			if (failure != null) {
				result = continuation.getClass().getName() + '@' + identityHexString(continuation);
			}
			obj = result;
		}
		return (String) obj;
	}

	public static float onPullDistance(EdgeEffect edgeEffect, float distance, float displacement) {
		if (Build.VERSION.SDK_INT >= 31) {
			// From API 31 the helper's return value is passed back; below that, d_2.a is called
			// and the requested distance is returned unchanged.
			return androidx.core.widget.e_2.c(edgeEffect, distance, displacement);
		}
		androidx.core.widget.d_2.a(edgeEffect, distance, displacement);
		return distance;
	}

	public static float getPullDistance(EdgeEffect edgeEffect) {
		if (Build.VERSION.SDK_INT >= 31) {
			return androidx.core.widget.e_2.b(edgeEffect);
		}
		// EdgeEffect exposes no pull distance below API 31, so zero is reported.
		return 0.0f;
	}

	public static void putBinderCompat(Bundle bundle, String key, BinderHolder binder) {
		if (MediaUtil.sdkVersion >= 18) {
			bundle.putBinder(key, binder);
		} else {
			Method method = CompatUtils.putIBinderMethod;
			if (method == null) {
				try {
					method = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
					CompatUtils.putIBinderMethod = method;
					method.setAccessible(true);
				} catch (NoSuchMethodException e) {
					// A failed lookup is logged and the binder is not stored; the field stays
					// null, so the next call tries the lookup again.
					LogUtil.error("Failed to retrieve putIBinder method", e);
					return;
				}
			}
			try {
				// Invocation failures are logged and swallowed, and the caller gets no signal that
				// the binder was not stored.
				method.invoke(bundle, key, binder);
			} catch (InvocationTargetException e2) {
				LogUtil.error("Failed to invoke putIBinder via reflection", e2);
			} catch (IllegalAccessException e2) {
				LogUtil.error("Failed to invoke putIBinder via reflection", e2);
			} catch (IllegalArgumentException e2) {
				LogUtil.error("Failed to invoke putIBinder via reflection", e2);
			}
		}
	}

	public static int clampInt(int value, int min, int max) {
		// With min 0 and max 5: 7 gives 5, -2 gives 0, and 3 gives 3. When min exceeds max, min is
		// checked first and wins for values below it.
		return value < min ? min : value > max ? max : value;
	}

	static public final ExecutorService createFixedThreadPool(boolean flag) {
		androidx.work.b_2 threadFactory = new androidx.work.b_2(flag);
		// The pool size is one less than the processor count, held between 2 and 4: one core gives
		// 2, four cores give 3, and eight cores give 4.
		int poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
		ExecutorService executorService = Executors.newFixedThreadPool(poolSize, threadFactory);
		CoreUtils.checkNotNullWithSuffix(executorService, "newFixedThreadPool(\n    \u2026)),\n        factory\n    )");
		return executorService;
	}

	static public final void clearPoolingContainerListeners(View view) {
		CoreUtils.checkParameterNotNull(view, "<this>");
		// For each view in the sequence built from this view, a holder is created and tagged when
		// absent, so every visited view ends up with one.
		for (Iterator iterator = new DescendantSequence(new ViewTreeSequence(view, null), 3).iterator(); iterator.hasNext();) {
			View child = (View) iterator.next();
			PoolingListenerHolder poolingListenerHolder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
			if (poolingListenerHolder == null) {
				poolingListenerHolder = new PoolingListenerHolder();
				child.setTag(R.id.pooling_container_listener_holder_tag, poolingListenerHolder);
			}
			ArrayList arrayList = poolingListenerHolder.listeners;
			int lastIndex = CollectionUtils.lastIndex(arrayList);
			// Listeners are passed to SqlQueryBuilder.release from the last to the first.
			for (int i = lastIndex; -1 < i; i--) {
				SqlQueryBuilder.release(arrayList.get(i));
			}
		}
	}

	public static void openUrl(Context context, String url){
		CoreUtils.checkParameterNotNull(context, "context");
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Any failure to start the view intent is printed and answered by passing the
			// non-empty device_not_supported string to a_2.s.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			String string = context.getString(R.string.device_not_supported);
			if (string != null && !(string.length() == 0)) {
				int toastType = TextToast.DEFAULT_VALUE;
				AppActivity appActivity = AppActivity.instance;
				com.google.android.gms.internal.play_billing.a_2.s(3000, 3, string);
			}
		}
	}

	public static void openPlayStoreApp(OtherAppActivity otherAppActivity, String packageName) {
		// Only packageName is checked; it is appended unencoded to the store details URL.
		CoreUtils.checkParameterNotNull(packageName, "packageName");
		try {
			otherAppActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		} catch (Exception e) {
			e.printStackTrace();
			String string = otherAppActivity.getString(R.string.device_not_supported);
			if (string != null && !(string.length() == 0)) {
				int toastType = TextToast.DEFAULT_VALUE;
				AppActivity appActivity = AppActivity.instance;
				com.google.android.gms.internal.play_billing.a_2.s(3000, 3, string);
			}
		}
	}

	static public final String identityHexString(Object obj) {
		// Uses the identity hash, so an overridden hashCode has no effect; a hash of 255 gives ff.
		return Integer.toHexString(System.identityHashCode(obj));
	}

	public static final void setViewTreeLifecycleOwner(View view, androidx.lifecycle.w_2 owner) {
		CoreUtils.checkParameterNotNull(view, "<this>");
		view.setTag(R.id.view_tree_lifecycle_owner, owner);
	}

	public static ObjectAnimator createTranslationAnimator(View endView, TransitionValues transitionValues, int i, int i2, float f, float f2, float f3, float f4, DecelerateInterpolator decelerateInterpolator, Transition transition) {
		float translationX = endView.getTranslationX();
		float translationY = endView.getTranslationY();
		// A position stored under transitionPosition overrides the start translation given by f
		// and f2.
		int[] tagPosition = (int[])transitionValues.view.getTag(R.id.transitionPosition);
		float f5 = f;
		float f6 = f2;
		if(tagPosition != null) {
			// Example: a stored position of 120,40, i and i2 of 100 and 30, and a current
			// translation of 5,0 give a start of 25,10; startX and startY then come back to 120
			// and 40.
			f5 = ((float)((tagPosition[0]-i)))+translationX;
			f6 = ((float)((tagPosition[1]-i2)))+translationY;
		}
		int startX = Math.round(f5-translationX)+i;
		int startY = Math.round(f6-translationY)+i2;
		endView.setTranslationX(f5);
		endView.setTranslationY(f6);
		// The view has already been moved to its start; when the start equals the end f3,f4,
		// nothing is animated and null is returned.
		if(f5 == f3 && f6 == f4) {
			return null;
		}
		Path path = new Path();
		path.moveTo(f5,f6);
		path.lineTo(f3,f4);
		ObjectAnimator animator = ObjectAnimator.ofFloat(endView, View.TRANSLATION_X, View.TRANSLATION_Y, path);
		androidx.leanback.transition.h_2 listener = new androidx.leanback.transition.h_2(endView, transitionValues.view, startX, startY, translationX, translationY);
		// The same h_2 object is registered on the transition and as both the animator and pause
		// listener of the animator.
		transition.addListener(listener);
		animator.addListener(listener);
		animator.addPauseListener(listener);
		animator.setInterpolator(decelerateInterpolator);
		return animator;
	}

	public abstract List loadItems(String who, List index) throws SSLPeerUnverifiedException;
}
