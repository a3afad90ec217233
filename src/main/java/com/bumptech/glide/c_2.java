package com.bumptech.glide;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.io.File;

import app.cast.CastMediaLoader;
import app.di.Injector;
import app.iptv.dialog.ViewUtils;
import app.iptv.permission.app.AppUtils;
import app.solnevex.CastLoadCallback;
import app.iptv.utils.KotUtils;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The app's shared static helpers that the build merged under this name. */
public final class c_2 {

    private c_2() {
    }

    /** Hides view (GONE) when hide is true, else shows it. */
    public static void L(View view, boolean hide) {
        if (view != null) {
            view.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows view when show is true, else hides it (GONE). */
    public static void o0(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** scope.launch(block). */
    public static Job U(CoroutineScope scope, Function2 block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * Observes the next value liveData takes, once: the answer to a request made right after this
     * call. A value it already holds, handed over while this call runs, is not that answer.
     */
    public static void X(LiveData liveData, LifecycleOwner owner, Observer observer) {
        boolean[] armed = {false};
        liveData.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                if (armed[0]) {
                    liveData.removeObserver(this);
                    observer.onChanged(value);
                }
            }
        });
        armed[0] = true;
    }

    /** Loads the empty-state picture into imageView. */
    public static void g0(ImageView imageView, Context context) {
        if (imageView != null) {
            Glide.with(context).load(R.drawable.ic_no_data).into(imageView);
        }
    }

    /** Loads the image at url into imageView, with the placeholder while loading and on error. */
    public static void K(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            Glide.with(context).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    public static boolean T(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static void N(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /**
     * Casts a stream on the session: title and icon as metadata; the URL is checked first
     * (CastMediaLoader) while the loading dialog shows. A null session does nothing.
     */
    public static void M(Context context, CastSession castSession, StreamDataModel stream) {
        if (castSession == null || stream == null) {
            return;
        }
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, stream.getName() != null ? stream.getName() : "");
        String icon = stream.getStreamIcon();
        if (icon != null && icon.length() != 0) {
            metadata.addImage(new WebImage(Uri.parse(icon)));
        }
        String url = ViewUtils.castUrl(stream);
        Handler handler = new Handler(Looper.getMainLooper());
        AppUtils.showLoadingDialog(context);
        CastMediaLoader.load(url, new CastLoadCallback(context, handler, metadata, castSession, url));
    }

    /** Preconditions.checkState. */
    public static void k(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Result.failure(exception) as the boxed result value. */
    public static Object q(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The entry point of type cls, taken from the application's object graph. */
    public static Object x(Class cls, Application application) {
        return Injector.get(cls);
    }

    /** The folder that recordings are saved in (app external files, else internal), created when missing. */
    public static String I() {
        Context context = Injector.application;
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "Recording");
        folder.mkdirs();
        return folder.getPath();
    }

    /** The backup file path: name in the backup folder, "backup.dev" when name is null. */
    public static String B(String name) {
        return KotUtils.getBackupPath(name);
    }

    /** The backup folder. */
    public static String C() {
        return KotUtils.getBackupDirectory();
    }
}
