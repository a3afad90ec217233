/*
 * Routes Android Handler messages to one of several objects: the integer kind fixed at
 * construction picks the branch of handleMessage, and the target is cast to the type that branch
 * expects. Two constructors take any target and kind, optionally with a given Looper. The other
 * two bind the main looper and fix kind 10 for a BackgroundDispatcher or kind 5 for an
 * Mr2Provider. Branches cover codec input queuing, route dialogs and route controllers,
 * control-request replies, player timers for two player front ends, and session updates. Each
 * branch reads msg.what; some compare it against message codes held by the target rather than
 * fixed numbers.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import app.iptv.dialog.ViewFinder;
import app.player2.PlayerControls;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerOverlayBinding;
import app.util.AppUtils;
import app.util3.CoreUtils;
import background.BackgroundDispatcher;
import codec.BufferRequest;
import codec.CodecInputQueue;
import app.device.DeviceUtils;
import playback.PlaybackReporter;
import app.prefs.AppPreferences;
import routing.ControlRequestCallback;
import routing.Mr2Provider;
import routing.RouteConnection;
import routing.RouteController;
import routing.RouteEntry;
import routing.RouteRegistry;
import routing.RouteState;
import sessions.SessionUpdateAction;
import sql.SqlQueryBuilder;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Handler shared by several components: {@code kind} selects how messages are handled
 * and {@code target} is the object the messages act on.
 */
public final class MessageHandler extends Handler {
    /**
     * Chooses the handleMessage branch; any value outside 0 to 9, such as the 10 set for a
     * BackgroundDispatcher, falls to the default session-update branch.
     */
    public final int kind;
    /**
     * Cast inside handleMessage to the type its kind expects, so a mismatch between kind and
     * target fails with ClassCastException when the first message is handled, not at construction.
     */
    public final Object target;

    /**
     * Uses Handler's no-argument constructor, which binds to the calling thread's Looper, so it
     * must be created on a thread that has one.
     */
    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10 has no case of its own, so its messages reach the default branch, which casts the
     * target to BackgroundDispatcher.
     */
    public MessageHandler(BackgroundDispatcher backgroundDispatcher) {
        super(Looper.getMainLooper());
        this.kind = 10;
        this.target = backgroundDispatcher;
    }

    /**
     * Runs on the main looper, so the kind 5 branch looks up and removes the provider's pending
     * callbacks on the main thread.
     */
    public MessageHandler(final Mr2Provider provider) {
        super(Looper.getMainLooper());
        this.kind = 5;
        this.target = provider;
    }

    @Override // android.os.Handler
    public final void handleMessage(final Message msg) {
        switch (this.kind) {
            case 0: {
                int what = msg.what;
                if (what == 1) {
                    SqlQueryBuilder.dispatch(this.target);
                    throw null;
                }
                if (what == 2) {
                    SqlQueryBuilder.dispatch(this.target);
                    throw null;
                }
                if (what != 3) {
                    // Any what other than 1, 2 or 3 is rejected with the message text in the
                    // exception.
                    throw new RuntimeException("Unknown message " + msg);
                }
                SqlQueryBuilder.dispatch(this.target);
                throw null;
            }
            case 1: {
                // Runs buffer requests on this handler's thread: what 0 queues a plain input
                // buffer, 1 queues a secure one with crypto info, 2 opens the drainer, and any
                // other code is recorded as an IllegalStateException carrying that code.
                CodecInputQueue queue = (CodecInputQueue) this.target;
                ArrayDeque<BufferRequest> arrayDeque = CodecInputQueue.pool;
                BufferRequest request = null;
                int what = msg.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            AtomicReference<RuntimeException> error = queue.error;
                            RuntimeException exception = new IllegalStateException(String.valueOf(msg.what));
                            // only the first error is kept
                            while (!error.compareAndSet(null, exception) && error.get() == null) {
                            }
                        } else {
                            // Because a Looper handles messages in posting order, the drainer
                            // opens only after every request posted before this message has been
                            // run.
                            queue.drainer.open();
                        }
                    } else {
                        request = (BufferRequest) msg.obj;
                        int index = request.index;
                        int offset = request.offset;
                        MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                        long presentationTimeUs = request.presentationTimeUs;
                        int flags = request.flags;
                        try {
                            // Secure queuing holds the static CodecInputQueue.LOCK, shared by all
                            // queue instances; the plain path below does not take it.
                            synchronized (CodecInputQueue.LOCK) {
                                queue.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException exception) {
                            AtomicReference<RuntimeException> error = queue.error;
                            // Spins until either this exception is stored or a non-null error is
                            // already present; in the latter case the loop ends and this exception
                            // is dropped.
                            while (!error.compareAndSet(null, exception) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    // All fields are copied out of the request before the codec call, because the
                    // request is handed back to the pool by recycle at the end.
                    request = (BufferRequest) msg.obj;
                    int index = request.index;
                    int offset = request.offset;
                    int size = request.size;
                    long presentationTimeUs2 = request.presentationTimeUs;
                    int flags = request.flags;
                    try {
                        // A RuntimeException from the codec is not rethrown; it is stored in
                        // queue.error instead of ending this looper thread.
                        queue.codec.queueInputBuffer(index, offset, size, presentationTimeUs2, flags);
                    } catch (RuntimeException exception2) {
                        AtomicReference<RuntimeException> error2 = queue.error;
                        while (!error2.compareAndSet(null, exception2) && error2.get() == null) {
                        }
                    }
                }
                // Only what 0 and 1 carry a request; it is recycled even when the codec call
                // failed, since the catch blocks do not return early.
                if (request != null) {
                    CodecInputQueue.recycle(request);
                }
                return;
            }
            // what 1 passes the list in msg.obj to f. what 2 and 3 act only while the target's i
            // is empty. what 2 calls i(2), cancels pending 2 and 3 messages on the target's
            // handler w, and schedules a 3 after 15000 ms, so a repeated 2 restarts that 15 second
            // delay rather than stacking.
            case 2: {
                int what = msg.what;
                if (what == 1) {
                    androidx.mediarouter.app.e_2 dialog = (androidx.mediarouter.app.e_2) this.target;
                    dialog.f((List) msg.obj);
                    return;
                }
                if (what == 2) {
                    androidx.mediarouter.app.e_2 dialog2 = (androidx.mediarouter.app.e_2) this.target;
                    if (dialog2.i.isEmpty()) {
                        dialog2.i(2);
                        Handler handler = dialog2.w;
                        handler.removeMessages(2);
                        handler.removeMessages(3);
                        handler.sendMessageDelayed(handler.obtainMessage(3), 15000L);
                    }
                    return;
                }
                if (what != 3) {
                    return;
                }
                // what 3 also removes pending 1 messages before calling f.h(g), so a queued list
                // message is not delivered afterwards.
                androidx.mediarouter.app.e_2 dialog3 = (androidx.mediarouter.app.e_2) this.target;
                if (dialog3.i.isEmpty()) {
                    dialog3.i(3);
                    Handler handler2 = dialog3.w;
                    handler2.removeMessages(2);
                    handler2.removeMessages(3);
                    handler2.removeMessages(1);
                    dialog3.f.h(dialog3.g);
                }
                return;
            }
            case 3: {
                if (msg.what != 1) {
                    return;
                }
                androidx.mediarouter.app.a0_2 dialog = (androidx.mediarouter.app.a0_2) this.target;
                List routes = (List) msg.obj;
                // Only what 1 is handled; the list in msg.obj replaces j's contents wholesale
                // rather than being merged, and p records the uptime of that replacement.
                dialog.p = SystemClock.uptimeMillis();
                dialog.j.clear();
                dialog.j.addAll(routes);
                dialog.k.a();
                return;
            }
            case 4: {
                int what = msg.what;
                if (what != 1) {
                    if (what != 2) {
                        return;
                    }
                    androidx.mediarouter.app.o0_2 dialog = (androidx.mediarouter.app.o0_2) this.target;
                    // what 2 clears w and calls n() only when w was set, so a second what 2 with w
                    // already null does nothing.
                    if (dialog.w == null) {
                        return;
                    }
                    dialog.w = null;
                    dialog.n();
                    return;
                }
                ((androidx.mediarouter.app.o0_2) this.target).m();
                return;
            }
            case 5: {
                int what = msg.what;
                // arg1 carries the request id used to find the callback registered in
                // pendingCallbacks.
                int requestId = msg.arg1;
                Object obj = msg.obj;
                final Bundle bundle = msg.peekData();
                final Mr2Provider mr2Provider = (Mr2Provider) this.target;
                final ControlRequestCallback controlRequestCallback =
                        (ControlRequestCallback) mr2Provider.pendingCallbacks.get(requestId);
                // A reply whose id has no pending callback, for example one already answered, is
                // logged and dropped.
                if (controlRequestCallback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }
                // The callback is removed before the result is delivered, so each id is answered
                // at most once; for what other than 3 or 4 the callback is still removed but never
                // called.
                mr2Provider.pendingCallbacks.remove(requestId);
                if (what == 3) {
                    controlRequestCallback.onResult((Bundle) obj);
                    return;
                } else {
                    if (what != 4) {
                        return;
                    }
                    // The error text comes from the "error" key of the message's data bundle, or
                    // null when no bundle was attached; obj is passed on as the extra bundle.
                    controlRequestCallback.onError(bundle != null ? bundle.getString("error") : null, (Bundle) obj);
                    return;
                }
            }
            case 6: {
                int what = msg.what;
                if (what != 1) {
                    if (what != 2) {
                        return;
                    }
                    // what 2 clears requestChangePending before dispatching, so code run inside
                    // dispatch already sees no change pending.
                    RouteController routeController = (RouteController) this.target;
                    routeController.requestChangePending = false;
                    routeController.dispatch(routeController.request);
                    return;
                }
                RouteController controller = (RouteController) this.target;
                // what 1 clears descriptorChangePending even when there is no connection, so an
                // unconnected controller simply drops the update.
                controller.descriptorChangePending = false;
                RouteConnection connection = controller.connection;
                if (connection == null) {
                    return;
                }
                RouteState routeState = controller.state;
                RouteRegistry registry = connection.registry;
                // The entry is looked up by controller on each message; when none is found, the
                // current state is discarded.
                RouteEntry routeEntry = registry.findEntry(controller);
                if (routeEntry != null) {
                    registry.updateEntry(routeEntry, routeState);
                }
                return;
            }
            case 7: {
                int what = msg.what;
                PlayerControls controls = (PlayerControls) this.target;
                // Message codes are instance fields of PlayerControls, so the dispatch is a chain
                // of comparisons rather than a switch on constants.
                if (what == controls.msgSeek) {
                    long pending = controls.pendingSeekPosition;
                    // A negative pendingSeekPosition means no seek is pending; -1 is written back
                    // after the seek, even with no player, so a duplicate message does nothing.
                    if (pending < 0) {
                        return;
                    }
                    PlaybackReporter player = controls.player;
                    if (player != null) {
                        player.seekTo(5, pending);
                    }
                    controls.pendingSeekPosition = -1L;
                    return;
                }
                if (what == controls.msgHideControls) {
                    controls.hideControls();
                    return;
                }
                if (what == controls.msgHideIndicator) {
                    PlayerOverlayBinding c = controls.binding;
                    com.bumptech.glide.c_2.L(c != null ? c.actionButton : null, true);
                    return;
                }
                if (what == controls.msgClearInput) {
                    PlayerOverlayBinding c2 = controls.binding;
                    com.bumptech.glide.c_2.L(c2 != null ? c2.inputText : null, true);
                    PlayerOverlayBinding c3 = controls.binding;
                    TextView view = c3 != null ? c3.inputText : null;
                    if (view != null) {
                        view.setText("");
                    }
                    // The typed-input buffer is emptied together with the text view, so the next
                    // key starts a new entry.
                    StringBuilder inputBuffer = (StringBuilder) controls.inputBuffer.getValue();
                    inputBuffer.setLength(0);
                    return;
                }
                if (what == controls.msgPlayNext) {
                    // The play-next message is ignored whenever the static stream type is "live".
                    if (CoreUtils.areEqual(BasePlayerActivity.streamType, "live")) {
                        return;
                    }
                    controls.playNext();
                    return;
                }
                if (what == controls.msgPlaybackError || what == controls.msgLoadError) {
                    // retryCount is incremented before the text is built, so the first error shows
                    // attempt 1: with maxRetries 3 the text ends in "(1/3 )". Playback then
                    // restarts from currentSource on every such message.
                    controls.retryCount++;
                    String errorText = com.google.android.play.core.appupdate.b_2.w(R.string.play_back_error) + " ("
                            + controls.retryCount + "/" + controls.maxRetries + " )";
                    if (errorText != null && errorText.length() != 0) {
                        com.google.android.gms.internal.play_billing.a_2.s(3000, 3, errorText);
                    }
                    controls.restartPlayback(controls.currentSource);
                }
                return;
            }
            case 8: {
                int what = msg.what;
                // Mirrors kind 7 for BasePlayerActivity, choosing the TV or mobile binding through
                // isTvLayout for each view it touches.
                BasePlayerActivity activity = (BasePlayerActivity) this.target;
                if (what == activity.msgSeek) {
                    // The seek goes through the controls host's player, and the pending position
                    // is reset to -1 even when no controls or player exist.
                    if (activity.pendingSeekPosition >= 0) {
                        PlayerControls playerControls = activity.getControlsHost().controls;
                        if (playerControls != null) {
                            PlaybackReporter player = playerControls.player;
                            if (player != null) {
                                player.seekTo(5, activity.pendingSeekPosition);
                            }
                        }
                        activity.pendingSeekPosition = -1L;
                    }
                    return;
                }
                if (what == activity.msgHideControls) {
                    if (BasePlayerActivity.isTvLayout()) {
                        activity.getTvBinding().controller.hide();
                    } else {
                        PlayerControls playerControls2 = activity.getControlsHost().controls;
                        if (playerControls2 != null) {
                            playerControls2.hideControls();
                        }
                    }
                    return;
                }
                if (what == activity.msgHideIndicator) {
                    com.bumptech.glide.c_2.L(BasePlayerActivity.isTvLayout()
                            ? activity.getTvBinding().actionButton
                            : activity.getMobileBinding().actionButton, true);
                    return;
                }
                if (what == activity.msgClearInput) {
                    if (BasePlayerActivity.isTvLayout()) {
                        com.bumptech.glide.c_2.L(activity.getTvBinding().inputText, true);
                        activity.getTvBinding().inputText.setText("");
                    } else {
                        com.bumptech.glide.c_2.L(activity.getMobileBinding().inputText, true);
                        activity.getMobileBinding().inputText.setText("");
                    }
                    StringBuilder inputBuffer = activity.getInputBuffer();
                    inputBuffer.setLength(0);
                    return;
                }
                // Outside live streams, play-next clicks the next button of the current layout,
                // which runs that button's listener; onNextRequested follows in both layouts, even
                // when no mobile button was found.
                if (what != activity.msgPlayNext || CoreUtils.areEqual(BasePlayerActivity.streamType, "live")) {
                    return;
                }
                if (BasePlayerActivity.isTvLayout()) {
                    activity.getTvBinding().controls.nextButton.performClick();
                } else {
                    PlayerControls playerControls3 = activity.getControlsHost().controls;
                    if (playerControls3 != null) {
                        View nextButton = playerControls3.nextButton;
                        if (nextButton != null) {
                            nextButton.performClick();
                        }
                    }
                }
                activity.onNextRequested();
                return;
            }
            case 9: {
                int what = msg.what;
                // Codes here are fixed numbers: 2 and 7 hide the controls, 4 shows them, 3 applies
                // a pending seek, 1 refreshes progress, 9 handles the action button, 6 applies an
                // accumulated skip and 8 retries after an error.
                IJKPlayerHelper helper = (IJKPlayerHelper) this.target;
                if (what == 2) {
                    helper.hideControls();
                    return;
                }
                if (what == 7) {
                    helper.hideControls();
                    return;
                }
                if (what == 4) {
                    helper.showControls();
                    return;
                }
                if (what == 3) {
                    if (CoreUtils.areEqual(helper.getTypeofStream(), "live")) {
                        return;
                    }
                    long pending = helper.pendingSeekPosition;
                    if (pending >= 0) {
                        helper.seekTo((int) pending);
                        helper.pendingSeekPosition = -1L;
                    }
                    return;
                }
                if (what == 1) {
                    if (CoreUtils.areEqual(helper.getTypeofStream(), "live")) {
                        return;
                    }
                    helper.updateProgress();
                    // Refreshing stops while the user drags or the controls are hidden; only a new
                    // message 1 restarts the loop.
                    if (helper.isDragging || !helper.isShowing) {
                        return;
                    }
                    // keep refreshing the progress while the controls are shown
                    Message progressMessage = obtainMessage(1);
                    // A 300 ms delay gives about three progress refreshes per second while the
                    // controls are shown.
                    sendMessageDelayed(progressMessage, 300L);
                    IMediaPlayer mediaPlayer = helper.mediaPlayer;
                    if (mediaPlayer != null) {
                        helper.updatePausePlay(mediaPlayer.isPlaying());
                    }
                    return;
                }
                int[] modes = IJKPlayerHelper.aspectRatioModes;
                if (what == 9) {
                    PlayerBinding binding = helper.getBinding();
                    com.bumptech.glide.c_2.L(binding != null ? binding.actionButton : null, true);
                    return;
                }
                if (what == 6) {
                    // Clamps the skip target at zero: with position 4000 and skip -10000 the sum
                    // is -6000, so seekTo(0) is used. The skip is then reset to 0, so the next
                    // batch of skip presses starts fresh.
                    if (helper.getCurrentPosition() + helper.getRewindForwardSkipMilliseconds() > 0) {
                        helper.seekTo(helper.getCurrentPosition() + helper.getRewindForwardSkipMilliseconds());
                    } else {
                        helper.seekTo(0);
                    }
                    helper.setRewindForwardSkipMilliseconds(0);
                    return;
                }
                if (what == 8) {
                    // The seek bar is enabled only for non-live streams, and its position comes
                    // from the saved seekTime preference, or 0 when preferences are not loaded.
                    helper.setSeekBarProgress(!CoreUtils.areEqual(helper.getTypeofStream(), "live"));
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    helper.setCurrentPositionSeekbar((int) (sharedPreferences != null ? sharedPreferences.getLong("seekTime", 0L) : 0L));
                    helper.setRetryCount(helper.getRetryCount() + 1);
                    ViewFinder viewFinder = helper.finder;
                    if (viewFinder != null) {
                        viewFinder.findView(R.id.progressBar);
                        View c4 = (View) viewFinder.view;
                        if (c4 != null) {
                            // 8 is View.GONE, so the progress bar and the status view are removed
                            // from the layout before the retry.
                            c4.setVisibility(8);
                        }
                    }
                    ViewFinder viewFinder2 = helper.finder;
                    if (viewFinder2 != null) {
                        viewFinder2.findView(R.id.appVideoStatus);
                        View c5 = (View) viewFinder2.view;
                        if (c5 != null) {
                            c5.setVisibility(8);
                        }
                    }
                    helper.hideControls();
                    Context context = helper.mActivity;
                    if (context == null) {
                        CoreUtils.throwUninitialized("mActivity");
                        throw null;
                    }
                    String errorText = context.getResources().getString(R.string.play_back_error);
                    int retryCount = helper.getRetryCount();
                    StringBuilder sb = new StringBuilder();
                    sb.append(errorText);
                    sb.append(" (");
                    sb.append(retryCount);
                    sb.append('/');
                    // The toast text is the playback error string followed by the retry count, a
                    // slash and maxRetryCount passed to formatMessage.
                    String text = SqlQueryBuilder.formatMessage(sb, helper.maxRetryCount, ")");
                    if (text != null && text.length() != 0) {
                        AppUtils.makeToast(context, 3000, 3, text).show();
                    }
                    // The video is reopened and then started after the toast; this branch places
                    // no limit on retryCount.
                    helper.openVideo();
                    helper.start();
                    return;
                }
                return;
            }
            default: {
                // Only what 3 is a session update; any other message is logged and passed to
                // Handler's default handling.
                if (msg.what != 3) {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: ".concat(String.valueOf(msg)));
                    super.handleMessage(msg);
                    return;
                }
                Bundle bundle = msg.getData();
                String sessionToken = bundle != null ? bundle.getString("SessionUpdateExtra") : null;
                // A missing bundle or key becomes an empty token, so SessionUpdateAction never
                // receives null.
                if (sessionToken == null) {
                    sessionToken = "";
                }
                Log.d("SessionLifecycleClient", "Session update received: " + sessionToken);
                // The target must be a BackgroundDispatcher here, as the kind 10 constructor
                // provides.
                com.bumptech.glide.c_2.U(DeviceUtils.scopeOf((BackgroundDispatcher) this.target),
                        new SessionUpdateAction(sessionToken, null));
                return;
            }
        }
    }
}
