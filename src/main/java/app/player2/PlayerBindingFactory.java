/*
 * Builds typed view-binding holders for the player screen by inflating one of two layouts with the
 * activity's layout inflater and then resolving each child view by resource id. The constructor
 * only stores the activity and an int selector. invoke, the Function0 entry point, reads both,
 * inflates either the IJK or the Exo layout, and walks a fixed sequence of lookups. Before each
 * lookup it records the id it is about to resolve, so a null result can jump to a throw site that
 * names that id. invoke returns a PlayerBinding or a PlayerOverlayBinding, typed as Object, only
 * when every required view is present.
 */
package app.player2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import app.ui.binding.ContentWarningBinding;
import app.ui.binding.ControlsBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerOverlayBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.iptv.dialog.ViewFinder;

/**
 * A zero-argument function object. super(0) passes arity zero to the Kotlin Lambda base, which
 * matches Function0, so invoke takes no parameters and all of its inputs come from the two final
 * fields. Nothing is cached between calls. Every invoke inflates a fresh view tree and builds a
 * new binding, so a caller that wants one binding per screen must keep the first result and not
 * call invoke again.
 */
public final class PlayerBindingFactory extends Lambda implements Function0 {
    /**
     * Supplies getLayoutInflater for both layouts and is read again on every invoke. The factory
     * holds no other reference to views or resources, so whatever context this activity's inflater
     * carries determines how the layouts are inflated.
     */
    public final BasePlayerActivity $this$viewBinding;
    /**
     * Layout selector read by the switch in invoke. Only exactly 0 selects the IJK layout and
     * PlayerBinding; 1, 2 or -1 all select the Exo layout and PlayerOverlayBinding. It is final,
     * so one instance always yields the same kind of binding.
     */
    public final int $t;

    /**
     * Stores the selector and the activity and does nothing else. No inflation or lookup happens
     * here, so building the factory is cheap, and any missing-view failure is deferred until the
     * first invoke.
     */
    public PlayerBindingFactory(BasePlayerActivity $receiver, int id) {
        super(0);
        this.$t = id;
        this.$this$viewBinding = $receiver;
    }

    /**
     * The return type is Object because Function0 is used raw. The result is a PlayerBinding when
     * the selector is 0 and a PlayerOverlayBinding otherwise, so a caller that casts to the other
     * type gets a ClassCastException. The method never returns null. It either builds a binding
     * with every required view present, or throws a NullPointerException whose message names the
     * first missing id in lookup order.
     */
    @Override
    public final Object invoke() {
        // Holds the id of the root-level view about to be looked up. It is assigned before each
        // lookup, so after a break out of the labeled block it still holds the id that came back
        // null, and the final throw turns that id into a readable resource name. It is declared
        // outside the switch so both arms share it; each arm assigns it before any use.
        int id;
        // 0 inflates the IJK player layout, any other value the ExoPlayer layout
        switch (this.$t) {
            case 0:
                // Inflates with a null parent and attachToRoot false, so the returned view is the
                // layout's own top element, detached from any hierarchy. At the very end it is
                // cast to ConstraintLayout, so the ijk_player root must be a ConstraintLayout.
                // Otherwise a ClassCastException is raised, and only after every lookup has
                // already succeeded.
                View rootView = this.$this$viewBinding.getLayoutInflater().inflate(R.layout.ijk_player, (ViewGroup) null, false);
                // A labeled block used as a structured jump. Each failed root-level lookup
                // executes break lookup, which skips all remaining lookups and lands on the throw
                // just after the block. The block's end is reached only through such a break,
                // because the innermost branch returns and the controller section throws on its
                // own misses.
                lookup:
                {
                    // The assignment must stay before its lookup. If it were moved after the null
                    // check, the error would name the previously checked view. Example: if
                    // appVideoStatus is missing, id equals R.id.appVideoStatus when break runs,
                    // and the message ends with that id's full resource name, such as
                    // <package>:id/appVideoStatus.
                    id = R.id.appVideoStatus;
                    // The cast fixes the expected view class. A view with this id but an unrelated
                    // class fails with a ClassCastException instead of the missing-view message,
                    // because only a null result is routed to that message.
                    LinearLayout appVideoStatus = (LinearLayout) ViewFinder.findChildById(rootView, R.id.appVideoStatus);
                    if (appVideoStatus == null) {
                        break lookup;
                    } else {
                        id = R.id.appVideoStatusText;
                        TextView appVideoStatusText = (TextView) ViewFinder.findChildById(rootView, R.id.appVideoStatusText);
                        if (appVideoStatusText == null) {
                            break lookup;
                        } else {
                            id = R.id.backdropView;
                            // Every root-level lookup in this chain is required. A missing
                            // backdrop container aborts the whole binding just as a missing status
                            // view does, even though nothing else in invoke reads it.
                            RelativeLayout backdropView = (RelativeLayout) ViewFinder.findChildById(rootView, R.id.backdropView);
                            if (backdropView == null) {
                                break lookup;
                            } else {
                                id = R.id.brightnessProgressbar;
                                ProgressBar brightnessProgressbar = (ProgressBar) ViewFinder.findChildById(rootView, R.id.brightnessProgressbar);
                                if (brightnessProgressbar == null) {
                                    break lookup;
                                } else {
                                    id = R.id.fastForwardInfoLayout;
                                    // The lookup order determines which id is reported when
                                    // several views are missing: only the first one in this
                                    // sequence is named. Example: if both fastForwardInfoLayout
                                    // and lockButton are absent, the exception names
                                    // fastForwardInfoLayout, and lockButton's absence appears only
                                    // after the first is restored.
                                    LinearLayout fastForwardInfoLayout = (LinearLayout) ViewFinder.findChildById(rootView, R.id.fastForwardInfoLayout);
                                    if (fastForwardInfoLayout == null) {
                                        break lookup;
                                    } else {
                                        id = R.id.ijkController;
                                        // Kept as a plain View because it is used in two ways. It
                                        // is the view passed to every control-bar lookup that
                                        // follows, and it is later cast to ConstraintLayout to
                                        // serve as the root of ControlsBinding. Its own absence is
                                        // still reported through id like any other root-level
                                        // view.
                                        View ijkController = ViewFinder.findChildById(rootView, R.id.ijkController);
                                        if (ijkController == null) {
                                            break lookup;
                                        } else {
                                            // The controller's children are checked with a
                                            // separate variable, id2, and each miss throws on the
                                            // spot instead of breaking out. The message uses
                                            // ijkController's resources, which belong to the same
                                            // inflated tree, so it names the control id just as
                                            // the root-level messages do.
                                            int id2 = R.id.aspectRatioButton;
                                            // Lookups in this section pass ijkController, not
                                            // rootView, as the view to search from. They are
                                            // therefore resolved against the controller subtree
                                            // that is handed to ControlsBinding.
                                            ImageButton aspectRatioButton = (ImageButton) ViewFinder.findChildById(ijkController, R.id.aspectRatioButton);
                                            if (aspectRatioButton == null) {
                                                // getResourceName converts the numeric id into the
                                                // package:type/entry form. The exception text
                                                // therefore reads like Missing required view with
                                                // ID: <package>:id/aspectRatioButton instead of
                                                // showing a raw integer that would be hard to map
                                                // back to the layout.
                                                String strConcat = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException = new NullPointerException(strConcat);
                                                // This throw leaves invoke directly. It does not go
                                                // through the labeled break, so it never reaches the
                                                // root-level throw further down.
                                                throw nullPointerException;
                                            }
                                            // id2 is reassigned before each check. A new required
                                            // control added here needs its own assignment together
                                            // with its own throw block; otherwise the wrong name
                                            // is reported.
                                            id2 = R.id.bottomController;
                                            ConstraintLayout bottomController = (ConstraintLayout) ViewFinder.findChildById(ijkController, R.id.bottomController);
                                            if (bottomController == null) {
                                                String strConcat2 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException2 = new NullPointerException(strConcat2);
                                                throw nullPointerException2;
                                            }
                                            id2 = R.id.buttonChannelMenu;
                                            ImageButton buttonChannelMenu = (ImageButton) ViewFinder.findChildById(ijkController, R.id.buttonChannelMenu);
                                            if (buttonChannelMenu == null) {
                                                String strConcat3 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException3 = new NullPointerException(strConcat3);
                                                throw nullPointerException3;
                                            }
                                            id2 = R.id.buttonEpg;
                                            // Typed as TextView rather than a button class. The
                                            // layout element must be a TextView or a subclass;
                                            // Button extends TextView, so a Button with this id
                                            // also passes the cast.
                                            TextView buttonEpg = (TextView) ViewFinder.findChildById(ijkController, R.id.buttonEpg);
                                            if (buttonEpg == null) {
                                                String strConcat4 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException4 = new NullPointerException(strConcat4);
                                                throw nullPointerException4;
                                            }
                                            id2 = R.id.constraintLayoutBottomControl;
                                            // No cast is applied, so any view class carrying this
                                            // id is accepted. Only its presence is enforced.
                                            View constraintLayoutBottomControl = ViewFinder.findChildById(ijkController, R.id.constraintLayoutBottomControl);
                                            if (constraintLayoutBottomControl == null) {
                                                String strConcat5 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException5 = new NullPointerException(strConcat5);
                                                throw nullPointerException5;
                                            }
                                            id2 = R.id.epgLayout;
                                            LinearLayout epgLayout = (LinearLayout) ViewFinder.findChildById(ijkController, R.id.epgLayout);
                                            if (epgLayout == null) {
                                                String strConcat6 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(id2));
                                                NullPointerException nullPointerException6 = new NullPointerException(strConcat6);
                                                throw nullPointerException6;
                                            }
                                            // This view has no null check, so it is optional. If
                                            // the layout lacks it, null is passed straight into
                                            // ControlsBinding. The same holds for infoButton,
                                            // progressBarLine, tvHwSw and tvNextChannelTime. Code
                                            // reading those ControlsBinding fields must tolerate
                                            // null, while the checked fields are always non-null.
                                            ImageView exoChannelLogo = (ImageView) ViewFinder.findChildById(ijkController, R.id.exoChannelLogo);
                                            ImageView ivChannelLogo = (ImageView) ViewFinder.findChildById(ijkController, R.id.exo_channel_logo);
                                            // A third checking style starts here. i holds the id
                                            // about to be resolved, and each success nests one
                                            // level deeper. A null result skips the nested branch
                                            // and falls out to the single throw after the nest,
                                            // which reports i. Example: if exo_ffwd is missing, i
                                            // was set to R.id.exo_ffwd, the exoFfwd check fails,
                                            // and control drops to that throw naming exo_ffwd.
                                            int i = R.id.exo_duration;
                                            TextView exoDuration = (TextView) ViewFinder.findChildById(ijkController, R.id.exo_duration);
                                            if (exoDuration != null) {
                                                i = R.id.exo_ffwd;
                                                ImageButton exoFfwd = (ImageButton) ViewFinder.findChildById(ijkController, R.id.exo_ffwd);
                                                if (exoFfwd != null) {
                                                    TextView exoNextChannelTime = (TextView) ViewFinder.findChildById(ijkController, R.id.exo_next_channel_time);
                                                    i = R.id.exo_play_pause;
                                                    ImageButton exoPlayPause = (ImageButton) ViewFinder.findChildById(ijkController, R.id.exo_play_pause);
                                                    if (exoPlayPause != null) {
                                                        i = R.id.exo_position;
                                                        TextView exoPosition = (TextView) ViewFinder.findChildById(ijkController, R.id.exo_position);
                                                        if (exoPosition != null) {
                                                            i = R.id.exo_progress;
                                                            // The IJK controller uses the media3 DefaultTimeBar
                                                            // class, so this layout depends on the media3 UI
                                                            // library even though playback in this path goes
                                                            // through the IJK view.
                                                            DefaultTimeBar exoProgress = (DefaultTimeBar) ViewFinder.findChildById(ijkController, R.id.exo_progress);
                                                            if (exoProgress != null) {
                                                                i = R.id.exo_rew;
                                                                ImageButton exoRew = (ImageButton) ViewFinder.findChildById(ijkController, R.id.exo_rew);
                                                                if (exoRew != null) {
                                                                    i = R.id.exo_subtitle;
                                                                    ImageButton exoSubtitle = (ImageButton) ViewFinder.findChildById(ijkController, R.id.exo_subtitle);
                                                                    if (exoSubtitle != null) {
                                                                        i = R.id.ijkSeekBarProgress;
                                                                        // A separate IJK seek bar is required next to the
                                                                        // time bar. Both must be present, and each is
                                                                        // checked in turn through i.
                                                                        AppCompatSeekBar ijkSeekBarProgress = (AppCompatSeekBar) ViewFinder.findChildById(ijkController, R.id.ijkSeekBarProgress);
                                                                        if (ijkSeekBarProgress != null) {
                                                                            // Unchecked like the logo above. A layout without an
                                                                            // info button still binds, and ControlsBinding
                                                                            // receives null in that slot.
                                                                            ImageButton infoButton = (ImageButton) ViewFinder.findChildById(ijkController, R.id.infoButton);
                                                                            i = R.id.ivBack;
                                                                            ImageView ivBack = (ImageView) ViewFinder.findChildById(ijkController, R.id.ivBack);
                                                                            if (ivBack != null) {
                                                                                i = R.id.ivMoreFeaturesBtn;
                                                                                ImageView ivMoreFeaturesBtn = (ImageView) ViewFinder.findChildById(ijkController, R.id.ivMoreFeaturesBtn);
                                                                                if (ivMoreFeaturesBtn != null) {
                                                                                    i = R.id.ivMoveOption;
                                                                                    ImageButton ivMoveOption = (ImageButton) ViewFinder.findChildById(ijkController, R.id.ivMoveOption);
                                                                                    if (ivMoveOption != null) {
                                                                                        ImageButton ivMoveOption2 = (ImageButton) ViewFinder.findChildById(ijkController, R.id.ivMoveOption);
                                                                                        ImageView ivMoveOptions = (ImageView) ViewFinder.findChildById(ijkController, R.id.ivMoveOptions);
                                                                                        i = R.id.ivSetting;
                                                                                        ImageButton ivSetting = (ImageButton) ViewFinder.findChildById(ijkController, R.id.ivSetting);
                                                                                        if (ivSetting != null) {
                                                                                            i = R.id.liveTvControlLayout;
                                                                                            ConstraintLayout liveTvControlLayout = (ConstraintLayout) ViewFinder.findChildById(ijkController, R.id.liveTvControlLayout);
                                                                                            if (liveTvControlLayout != null) {
                                                                                                i = R.id.nextBtn;
                                                                                                ImageButton nextBtn = (ImageButton) ViewFinder.findChildById(ijkController, R.id.nextBtn);
                                                                                                if (nextBtn != null) {
                                                                                                    i = R.id.orientationButton;
                                                                                                    ImageButton orientationButton = (ImageButton) ViewFinder.findChildById(ijkController, R.id.orientationButton);
                                                                                                    if (orientationButton != null) {
                                                                                                        // This cast runs after the earlier children have
                                                                                                        // been resolved. A controller root that is not a
                                                                                                        // ConstraintLayout therefore fails with a
                                                                                                        // ClassCastException only once those children were
                                                                                                        // found. The same instance is later passed to
                                                                                                        // ControlsBinding twice: as its first argument and
                                                                                                        // again in a later position.
                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ijkController;
                                                                                                        i = R.id.prevBtn;
                                                                                                        ImageButton prevBtn = (ImageButton) ViewFinder.findChildById(ijkController, R.id.prevBtn);
                                                                                                        if (prevBtn != null) {
                                                                                                            // Optional progress line. It is passed to
                                                                                                            // ControlsBinding as found, possibly null.
                                                                                                            ProgressBar progressBarLine = (ProgressBar) ViewFinder.findChildById(ijkController, R.id.progressBarLine);
                                                                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildById(ijkController, R.id.progress_time_line);
                                                                                                            i = R.id.relativeLayoutDuration;
                                                                                                            // The view must be declared as a ConstraintLayout
                                                                                                            // for this cast to succeed. A different layout class
                                                                                                            // with this id throws a ClassCastException before
                                                                                                            // the presence check is reached.
                                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildById(ijkController, R.id.relativeLayoutDuration);
                                                                                                            if (constraintLayout2 != null) {
                                                                                                                HorizontalScrollView scrollBottomController = (HorizontalScrollView) ViewFinder.findChildById(ijkController, R.id.scrollBottomController);
                                                                                                                i = R.id.topController;
                                                                                                                LinearLayout topController = (LinearLayout) ViewFinder.findChildById(ijkController, R.id.topController);
                                                                                                                if (topController != null) {
                                                                                                                    i = R.id.tvCurrentProgramName;
                                                                                                                    TextView tvCurrentProgramName = (TextView) ViewFinder.findChildById(ijkController, R.id.tvCurrentProgramName);
                                                                                                                    if (tvCurrentProgramName != null) {
                                                                                                                        i = R.id.tvCurrentProgramTime;
                                                                                                                        TextView tvCurrentProgramTime = (TextView) ViewFinder.findChildById(ijkController, R.id.tvCurrentProgramTime);
                                                                                                                        if (tvCurrentProgramTime != null) {
                                                                                                                            i = R.id.tvDateTime;
                                                                                                                            TextView tvDateTime = (TextView) ViewFinder.findChildById(ijkController, R.id.tvDateTime);
                                                                                                                            if (tvDateTime != null) {
                                                                                                                                // Optional label, passed through as found. Because
                                                                                                                                // no i assignment precedes it, it can never be the
                                                                                                                                // id named in a controller error.
                                                                                                                                TextView tvHwSw = (TextView) ViewFinder.findChildById(ijkController, R.id.tvHwSw);
                                                                                                                                i = R.id.tvNextChannelName;
                                                                                                                                TextView tvNextChannelName = (TextView) ViewFinder.findChildById(ijkController, R.id.tvNextChannelName);
                                                                                                                                if (tvNextChannelName != null) {
                                                                                                                                    // Also optional, and also without an i assignment. A
                                                                                                                                    // missing tvNextChannelTime neither stops binding
                                                                                                                                    // nor changes the reported id.
                                                                                                                                    TextView tvNextChannelTime = (TextView) ViewFinder.findChildById(ijkController, R.id.tvNextChannelTime);
                                                                                                                                    i = R.id.unLockButton;
                                                                                                                                    ImageButton unLockButton = (ImageButton) ViewFinder.findChildById(ijkController, R.id.unLockButton);
                                                                                                                                    if (unLockButton != null) {
                                                                                                                                        i = R.id.videoTitle;
                                                                                                                                        TextView videoTitle = (TextView) ViewFinder.findChildById(ijkController, R.id.videoTitle);
                                                                                                                                        if (videoTitle != null) {
                                                                                                                                            // Built only after every required control is
                                                                                                                                            // non-null, so its required fields hold views and
                                                                                                                                            // only the unchecked ones may be null. The argument
                                                                                                                                            // order must match the ControlsBinding constructor
                                                                                                                                            // exactly. Many neighbouring parameters share a
                                                                                                                                            // type, such as several ImageButtons and TextViews,
                                                                                                                                            // so a swap would still compile and would silently
                                                                                                                                            // bind the wrong views.
                                                                                                                                            ControlsBinding controlsBinding = new ControlsBinding(constraintLayout, aspectRatioButton, buttonChannelMenu, buttonEpg, constraintLayoutBottomControl, exoChannelLogo, exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew, exoSubtitle, ijkSeekBarProgress, infoButton, ivBack, ivMoreFeaturesBtn, ivMoveOption, ivSetting, liveTvControlLayout, nextBtn, orientationButton, constraintLayout, prevBtn, progressBarLine, constraintLayout2, tvCurrentProgramName, tvCurrentProgramTime, tvDateTime, tvHwSw, tvNextChannelName, tvNextChannelTime, unLockButton, videoTitle);
                                                                                                                                            // Root-level lookups resume here. Although this code
                                                                                                                                            // sits inside the controller section, a miss
                                                                                                                                            // executes break lookup, which targets the outer
                                                                                                                                            // labeled block. It is therefore reported through id
                                                                                                                                            // at the outer throw, not through i, and it bypasses
                                                                                                                                            // the controller throw entirely.
                                                                                                                                            id = R.id.ijkPlayerLayout;
                                                                                                                                            ConstraintLayout ijkPlayerLayout = (ConstraintLayout) ViewFinder.findChildById(rootView, R.id.ijkPlayerLayout);
                                                                                                                                            if (ijkPlayerLayout == null) {
                                                                                                                                                break lookup;
                                                                                                                                            } else {
                                                                                                                                                id = R.id.iv_backdrop;
                                                                                                                                                ImageView ivBackdrop = (ImageView) ViewFinder.findChildById(rootView, R.id.iv_backdrop);
                                                                                                                                                if (ivBackdrop == null) {
                                                                                                                                                    break lookup;
                                                                                                                                                } else {
                                                                                                                                                    id = R.id.ivBrightnessIcon;
                                                                                                                                                    ImageView ivBrightnessIcon = (ImageView) ViewFinder.findChildById(rootView, R.id.ivBrightnessIcon);
                                                                                                                                                    if (ivBrightnessIcon == null) {
                                                                                                                                                        break lookup;
                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.ivVolumeIcon;
                                                                                                                                                        ImageView ivVolumeIcon = (ImageView) ViewFinder.findChildById(rootView, R.id.ivVolumeIcon);
                                                                                                                                                        if (ivVolumeIcon == null) {
                                                                                                                                                            break lookup;
                                                                                                                                                        } else {
                                                                                                                                                            id = R.id.layoutBrightnessBox;
                                                                                                                                                            ConstraintLayout layoutBrightnessBox = (ConstraintLayout) ViewFinder.findChildById(rootView, R.id.layoutBrightnessBox);
                                                                                                                                                            if (layoutBrightnessBox == null) {
                                                                                                                                                                break lookup;
                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.layoutVolumeBox;
                                                                                                                                                                ConstraintLayout layoutVolumeBox = (ConstraintLayout) ViewFinder.findChildById(rootView, R.id.layoutVolumeBox);
                                                                                                                                                                if (layoutVolumeBox == null) {
                                                                                                                                                                    break lookup;
                                                                                                                                                                } else {
                                                                                                                                                                    id = R.id.lockButton;
                                                                                                                                                                    // The lock toggle must be an ImageButton, or a
                                                                                                                                                                    // subclass, in the layout.
                                                                                                                                                                    ImageButton ivLockUnlock = (ImageButton) ViewFinder.findChildById(rootView, R.id.lockButton);
                                                                                                                                                                    if (ivLockUnlock == null) {
                                                                                                                                                                        break lookup;
                                                                                                                                                                    } else {
                                                                                                                                                                        id = R.id.mVideoView;
                                                                                                                                                                        // The video surface in the IJK layout must be an
                                                                                                                                                                        // IJKPlayerHelper instance. This is the view passed
                                                                                                                                                                        // to PlayerBinding as the player, so a layout
                                                                                                                                                                        // declaring any other view class under this id fails
                                                                                                                                                                        // the cast before the null check.
                                                                                                                                                                        IJKPlayerHelper mVideoView = (IJKPlayerHelper) ViewFinder.findChildById(rootView, R.id.mVideoView);
                                                                                                                                                                        if (mVideoView == null) {
                                                                                                                                                                            break lookup;
                                                                                                                                                                        } else {
                                                                                                                                                                            id = R.id.p2pLayout;
                                                                                                                                                                            // Kept as a plain View because it is handed to
                                                                                                                                                                            // bindP2PStatus rather than to the binding
                                                                                                                                                                            // constructor.
                                                                                                                                                                            View p2pRoot = ViewFinder.findChildById(rootView, R.id.p2pLayout);
                                                                                                                                                                            if (p2pRoot == null) {
                                                                                                                                                                                break lookup;
                                                                                                                                                                            } else {
                                                                                                                                                                                // Runs as soon as the container is found and before
                                                                                                                                                                                // the remaining lookups. Its work on that view
                                                                                                                                                                                // therefore happens even if a later lookup fails and
                                                                                                                                                                                // invoke throws. Moving the call below the
                                                                                                                                                                                // PlayerBinding construction would make it run only
                                                                                                                                                                                // on success.
                                                                                                                                                                                ContentWarningBinding.bindP2PStatus(p2pRoot);
                                                                                                                                                                                id = R.id.progressBar;
                                                                                                                                                                                ProgressBar progressBarView = (ProgressBar) ViewFinder.findChildById(rootView, R.id.progressBar);
                                                                                                                                                                                if (progressBarView == null) {
                                                                                                                                                                                    break lookup;
                                                                                                                                                                                } else {
                                                                                                                                                                                    id = R.id.tvAspectRatioText;
                                                                                                                                                                                    TextView tvAspectRatioText = (TextView) ViewFinder.findChildById(rootView, R.id.tvAspectRatioText);
                                                                                                                                                                                    if (tvAspectRatioText == null) {
                                                                                                                                                                                        break lookup;
                                                                                                                                                                                    } else {
                                                                                                                                                                                        id = R.id.tvBrightnessPercentage;
                                                                                                                                                                                        TextView tvBrightnessPercentage = (TextView) ViewFinder.findChildById(rootView, R.id.tvBrightnessPercentage);
                                                                                                                                                                                        if (tvBrightnessPercentage == null) {
                                                                                                                                                                                            break lookup;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            id = R.id.tvBrightnessText;
                                                                                                                                                                                            TextView tvBrightnessText = (TextView) ViewFinder.findChildById(rootView, R.id.tvBrightnessText);
                                                                                                                                                                                            if (tvBrightnessText == null) {
                                                                                                                                                                                                break lookup;
                                                                                                                                                                                            } else {
                                                                                                                                                                                                id = R.id.tvCenterText;
                                                                                                                                                                                                TextView tvCenterText = (TextView) ViewFinder.findChildById(rootView, R.id.tvCenterText);
                                                                                                                                                                                                if (tvCenterText == null) {
                                                                                                                                                                                                    break lookup;
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    id = R.id.tvChannelZapping;
                                                                                                                                                                                                    // Required like its neighbours. If several of the
                                                                                                                                                                                                    // text views from here to the volume views are
                                                                                                                                                                                                    // missing, only the first one, in this order, is
                                                                                                                                                                                                    // reported.
                                                                                                                                                                                                    TextView tvChannelZapping = (TextView) ViewFinder.findChildById(rootView, R.id.tvChannelZapping);
                                                                                                                                                                                                    if (tvChannelZapping == null) {
                                                                                                                                                                                                        break lookup;
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        id = R.id.tvForwardDuration;
                                                                                                                                                                                                        TextView tvForwardDuration = (TextView) ViewFinder.findChildById(rootView, R.id.tvForwardDuration);
                                                                                                                                                                                                        if (tvForwardDuration == null) {
                                                                                                                                                                                                            break lookup;
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            id = R.id.tvForwardSeconds;
                                                                                                                                                                                                            TextView tvForwardSeconds = (TextView) ViewFinder.findChildById(rootView, R.id.tvForwardSeconds);
                                                                                                                                                                                                            if (tvForwardSeconds == null) {
                                                                                                                                                                                                                break lookup;
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                id = R.id.tvForwardTotal;
                                                                                                                                                                                                                TextView tvForwardTotal = (TextView) ViewFinder.findChildById(rootView, R.id.tvForwardTotal);
                                                                                                                                                                                                                if (tvForwardTotal == null) {
                                                                                                                                                                                                                    break lookup;
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    id = R.id.tvVolumePercentage;
                                                                                                                                                                                                                    TextView tvVolumePercentage = (TextView) ViewFinder.findChildById(rootView, R.id.tvVolumePercentage);
                                                                                                                                                                                                                    if (tvVolumePercentage == null) {
                                                                                                                                                                                                                        break lookup;
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        id = R.id.tvVolumeText;
                                                                                                                                                                                                                        TextView tvVolumeText = (TextView) ViewFinder.findChildById(rootView, R.id.tvVolumeText);
                                                                                                                                                                                                                        if (tvVolumeText == null) {
                                                                                                                                                                                                                            break lookup;
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            id = R.id.volumeProgressbar;
                                                                                                                                                                                                                            // This is the last required root-level view. The
                                                                                                                                                                                                                            // binding is built only after it is found, so a new
                                                                                                                                                                                                                            // required view must be added as another assign,
                                                                                                                                                                                                                            // look up and null-check step before the
                                                                                                                                                                                                                            // construction, inside the innermost branch.
                                                                                                                                                                                                                            ProgressBar volumeProgressbar = (ProgressBar) ViewFinder.findChildById(rootView, R.id.volumeProgressbar);
                                                                                                                                                                                                                            if (volumeProgressbar == null) {
                                                                                                                                                                                                                                break lookup;
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                // The argument order must match PlayerBinding's
                                                                                                                                                                                                                                // constructor. The controls arrive as the already
                                                                                                                                                                                                                                // built ControlsBinding, not as individual views, so
                                                                                                                                                                                                                                // PlayerBinding reaches the control bar through that
                                                                                                                                                                                                                                // nested holder. The rootView cast here is where a
                                                                                                                                                                                                                                // non-ConstraintLayout ijk_player root would finally
                                                                                                                                                                                                                                // fail.
                                                                                                                                                                                                                                PlayerBinding playerBinding = new PlayerBinding((ConstraintLayout) rootView, appVideoStatus, appVideoStatusText, fastForwardInfoLayout, controlsBinding, ijkPlayerLayout, ivVolumeIcon, layoutBrightnessBox, layoutVolumeBox, ivLockUnlock, mVideoView, tvAspectRatioText, tvCenterText, tvChannelZapping, tvVolumePercentage, volumeProgressbar);
                                                                                                                                                                                                                                return playerBinding;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when one of the i-checked controls is
                                            // null. Every fully successful path returns earlier,
                                            // and root-level misses inside this section break past
                                            // this throw to the outer one.
                                            String strConcat7 = "Missing required view with ID: ".concat(ijkController.getResources().getResourceName(i));
                                            NullPointerException nullPointerException7 = new NullPointerException(strConcat7);
                                            throw nullPointerException7;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The single exit for root-level misses in the IJK path. id is always assigned
                // here because every break follows an assignment. The exception type is
                // NullPointerException, so a caller catching it sees the same type as an ordinary
                // null dereference and must read the message to tell the two apart.
                String strConcat8 = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
                NullPointerException nullPointerException8 = new NullPointerException(strConcat8);
                throw nullPointerException8;
            // Any selector other than 0 lands here; 1, 2 and -1 all produce the Exo binding.
            default:
                // Inflated the same way as the IJK layout but from exo_player. The root is again
                // detached, and it is cast to ConstraintLayout only at construction time, so that
                // root must be a ConstraintLayout too.
                View rootView2 = this.$this$viewBinding.getLayoutInflater().inflate(R.layout.exo_player, (ViewGroup) null, false);
                // Reusing the label name is legal because this block does not nest inside the one
                // in case 0. Breaks here land on the throw after this block, not on the IJK one.
                lookup:
                {
                    // The Exo path has no separate controller section. Every lookup searches from
                    // rootView through the single id variable, so one throw site covers every miss
                    // in this arm.
                    id = R.id.appVideoStatus;
                    LinearLayout appVideoStatus2 = (LinearLayout) ViewFinder.findChildById(rootView2, R.id.appVideoStatus);
                    if (appVideoStatus2 == null) {
                        break lookup;
                    } else {
                        id = R.id.appVideoStatusText;
                        TextView appVideoStatusText2 = (TextView) ViewFinder.findChildById(rootView2, R.id.appVideoStatusText);
                        if (appVideoStatusText2 == null) {
                            break lookup;
                        } else {
                            id = R.id.backdropView;
                            RelativeLayout backdropView2 = (RelativeLayout) ViewFinder.findChildById(rootView2, R.id.backdropView);
                            if (backdropView2 == null) {
                                break lookup;
                            } else {
                                id = R.id.brightnessProgressbar;
                                ProgressBar brightnessProgressbar2 = (ProgressBar) ViewFinder.findChildById(rootView2, R.id.brightnessProgressbar);
                                if (brightnessProgressbar2 == null) {
                                    break lookup;
                                } else {
                                    id = R.id.exoPlayerLayout;
                                    // In this arm the player container is checked before
                                    // fastForwardInfoLayout. If both are missing, exoPlayerLayout
                                    // is the one reported.
                                    ConstraintLayout exoPlayerLayout = (ConstraintLayout) ViewFinder.findChildById(rootView2, R.id.exoPlayerLayout);
                                    if (exoPlayerLayout == null) {
                                        break lookup;
                                    } else {
                                        id = R.id.fastForwardInfoLayout;
                                        LinearLayout fastForwardInfoLayout2 = (LinearLayout) ViewFinder.findChildById(rootView2, R.id.fastForwardInfoLayout);
                                        if (fastForwardInfoLayout2 == null) {
                                            break lookup;
                                        } else {
                                            id = R.id.iv_backdrop;
                                            ImageView ivBackdrop2 = (ImageView) ViewFinder.findChildById(rootView2, R.id.iv_backdrop);
                                            if (ivBackdrop2 == null) {
                                                break lookup;
                                            } else {
                                                id = R.id.ivBrightnessIcon;
                                                ImageView ivBrightnessIcon2 = (ImageView) ViewFinder.findChildById(rootView2, R.id.ivBrightnessIcon);
                                                if (ivBrightnessIcon2 == null) {
                                                    break lookup;
                                                } else {
                                                    id = R.id.ivVolumeIcon;
                                                    ImageView ivVolumeIcon2 = (ImageView) ViewFinder.findChildById(rootView2, R.id.ivVolumeIcon);
                                                    if (ivVolumeIcon2 == null) {
                                                        break lookup;
                                                    } else {
                                                        id = R.id.layoutBrightnessBox;
                                                        ConstraintLayout layoutBrightnessBox2 = (ConstraintLayout) ViewFinder.findChildById(rootView2, R.id.layoutBrightnessBox);
                                                        if (layoutBrightnessBox2 == null) {
                                                            break lookup;
                                                        } else {
                                                            id = R.id.layoutVolumeBox;
                                                            ConstraintLayout layoutVolumeBox2 = (ConstraintLayout) ViewFinder.findChildById(rootView2, R.id.layoutVolumeBox);
                                                            if (layoutVolumeBox2 == null) {
                                                                break lookup;
                                                            } else {
                                                                id = R.id.lockButton;
                                                                // As in the IJK path, the lock toggle must be an
                                                                // ImageButton or a subclass.
                                                                ImageButton ivLockUnlock2 = (ImageButton) ViewFinder.findChildById(rootView2, R.id.lockButton);
                                                                if (ivLockUnlock2 == null) {
                                                                    break lookup;
                                                                } else {
                                                                    id = R.id.p2pLayout;
                                                                    View p2pRoot2 = ViewFinder.findChildById(rootView2, R.id.p2pLayout);
                                                                    if (p2pRoot2 == null) {
                                                                        break lookup;
                                                                    } else {
                                                                        // As in the IJK arm, this call runs before the
                                                                        // remaining lookups. Its effect on the p2p view
                                                                        // happens even if one of them fails afterwards.
                                                                        ContentWarningBinding.bindP2PStatus(p2pRoot2);
                                                                        id = R.id.playerView;
                                                                        // The media3 PlayerView replaces the IJK video view
                                                                        // in this arm. It must be found and castable for the
                                                                        // overlay binding to be built.
                                                                        PlayerView playerView = (PlayerView) ViewFinder.findChildById(rootView2, R.id.playerView);
                                                                        if (playerView == null) {
                                                                            break lookup;
                                                                        } else {
                                                                            id = R.id.progressBar;
                                                                            ProgressBar progressBarView2 = (ProgressBar) ViewFinder.findChildById(rootView2, R.id.progressBar);
                                                                            if (progressBarView2 == null) {
                                                                                break lookup;
                                                                            } else {
                                                                                id = R.id.tvAspectRatioText;
                                                                                TextView tvAspectRatioText2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvAspectRatioText);
                                                                                if (tvAspectRatioText2 == null) {
                                                                                    break lookup;
                                                                                } else {
                                                                                    id = R.id.tvBrightnessPercentage;
                                                                                    TextView tvBrightnessPercentage2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvBrightnessPercentage);
                                                                                    if (tvBrightnessPercentage2 == null) {
                                                                                        break lookup;
                                                                                    } else {
                                                                                        id = R.id.tvBrightnessText;
                                                                                        TextView tvBrightnessText2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvBrightnessText);
                                                                                        if (tvBrightnessText2 == null) {
                                                                                            break lookup;
                                                                                        } else {
                                                                                            id = R.id.tvCenterText;
                                                                                            TextView tvCenterText2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvCenterText);
                                                                                            if (tvCenterText2 == null) {
                                                                                                break lookup;
                                                                                            } else {
                                                                                                id = R.id.tvChannelZapping;
                                                                                                TextView tvChannelZapping2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvChannelZapping);
                                                                                                if (tvChannelZapping2 == null) {
                                                                                                    break lookup;
                                                                                                } else {
                                                                                                    id = R.id.tvForwardDuration;
                                                                                                    TextView tvForwardDuration2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvForwardDuration);
                                                                                                    if (tvForwardDuration2 == null) {
                                                                                                        break lookup;
                                                                                                    } else {
                                                                                                        id = R.id.tvForwardSeconds;
                                                                                                        TextView tvForwardSeconds2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvForwardSeconds);
                                                                                                        if (tvForwardSeconds2 == null) {
                                                                                                            break lookup;
                                                                                                        } else {
                                                                                                            id = R.id.tvForwardTotal;
                                                                                                            TextView tvForwardTotal2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvForwardTotal);
                                                                                                            if (tvForwardTotal2 == null) {
                                                                                                                break lookup;
                                                                                                            } else {
                                                                                                                id = R.id.tvVolumePercentage;
                                                                                                                TextView tvVolumePercentage2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvVolumePercentage);
                                                                                                                if (tvVolumePercentage2 == null) {
                                                                                                                    break lookup;
                                                                                                                } else {
                                                                                                                    id = R.id.tvVolumeText;
                                                                                                                    TextView tvVolumeText2 = (TextView) ViewFinder.findChildById(rootView2, R.id.tvVolumeText);
                                                                                                                    if (tvVolumeText2 == null) {
                                                                                                                        break lookup;
                                                                                                                    } else {
                                                                                                                        id = R.id.volumeProgressbar;
                                                                                                                        // Final required view in the Exo chain. Its absence,
                                                                                                                        // like every earlier one, breaks to the throw below
                                                                                                                        // with id still set to this view's id.
                                                                                                                        ProgressBar volumeProgressbar2 = (ProgressBar) ViewFinder.findChildById(rootView2, R.id.volumeProgressbar);
                                                                                                                        if (volumeProgressbar2 == null) {
                                                                                                                            break lookup;
                                                                                                                        } else {
                                                                                                                            // This holder receives brightnessProgressbar2 and
                                                                                                                            // tvBrightnessPercentage2 directly and takes no
                                                                                                                            // nested controls holder. Its argument order must
                                                                                                                            // match PlayerOverlayBinding's constructor, where
                                                                                                                            // adjacent ConstraintLayout or TextView parameters
                                                                                                                            // would still compile if swapped and would bind the
                                                                                                                            // wrong views.
                                                                                                                            PlayerOverlayBinding playerBinding2 = new PlayerOverlayBinding((ConstraintLayout) rootView2, appVideoStatus2, appVideoStatusText2, brightnessProgressbar2, exoPlayerLayout, fastForwardInfoLayout2, ivVolumeIcon2, layoutBrightnessBox2, layoutVolumeBox2, ivLockUnlock2, playerView, tvAspectRatioText2, tvBrightnessPercentage2, tvCenterText2, tvChannelZapping2, tvVolumePercentage2, volumeProgressbar2);
                                                                                                                            return playerBinding2;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The single throw site for every miss in the Exo arm. The message is built from
                // rootView2's resources, so it reads like Missing required view with ID:
                // <package>:id/playerView when the player view is absent.
                String strConcat9 = "Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id));
                NullPointerException nullPointerException9 = new NullPointerException(strConcat9);
                throw nullPointerException9;
        }
    }
}
