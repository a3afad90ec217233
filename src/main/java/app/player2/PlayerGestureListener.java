/*
 * Turns touch gestures on the player into brightness and volume changes: vertical drags on the
 * left half of the screen adjust the window brightness, and drags on the right half step the music
 * stream volume. onDown clears the scrollDistanceY accumulator shared in PlayerControls, and
 * onScroll adds to it. onScroll acts only on a mainly vertical drag that started away from the
 * screen edges and has built up more than 50 pixels, then clears the accumulator again. Results
 * are shown in the overlay binding's bars, labels and icon. Double taps are left unconsumed and
 * single tap-ups are reported as handled.
 */
package app.player2;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.PlayerOverlayBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerControls controls;

    public PlayerGestureListener(PlayerControls playerControls) {
        this.controls = playerControls;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Returning false leaves double taps unconsumed.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // scrollDistanceY accumulates vertical scroll distance. It starts from zero at each touch down
        // and after each applied step.
        this.controls.scrollDistanceY = 0.0f;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // A null start event skips all handling and goes straight to the superclass.
        if (e1 != null) {
            this.controls.scrollDistanceY += distanceY;
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            // Density is truncated to an int before scaling, so a density of 2.75 gives 2 and a
            // 200 px margin, while a density of 0.75 gives a 0 px margin.
            int margin = 100 * ((int) Resources.getSystem().getDisplayMetrics().density);

        // Ignore touches in the outer margin
            if (e1.getX() >= margin && e1.getY() >= margin && e1.getX() <= widthPixels - margin && e1.getY() <= heightPixels - margin) {
            // Check dominant gesture direction
                if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(this.controls.scrollDistanceY) > 50.0f) {
                    // The side is chosen by where the drag started (e1), not by where the finger
                    // is now.
                    if (e1.getX() < widthPixels / 2) {
                        // Left side → brightness
                        float gestureY = (e1.getY() - e2.getY()) / heightPixels;
                        // gestureY is measured from the start point e1, so the offset covers the
                        // whole drag rather than the latest step: dragging up by half the screen
                        // height gives 0.5 and an offset of +0.05, and dragging down gives a
                        // negative offset.
                        float brightness = 0.1f * gestureY;

                        // A negative baseBrightness means the base brightness is
                        // not yet captured. Window brightness at or below 0, including the -1 "no
                        // override" value, becomes 0.5.
                        if (this.controls.baseBrightness < 0.0f) {
                            Activity activity = this.controls.activity;
                            if (activity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            this.controls.baseBrightness = activity.getWindow().getAttributes().screenBrightness;
                            float currentBrightness = this.controls.baseBrightness;
                            if (currentBrightness <= 0.0f) {
                                this.controls.baseBrightness = 0.5f;
                            } else if (currentBrightness < 0.01f) {
                                this.controls.baseBrightness = 0.01f;
                            }
                        }

                        Activity activity2 = this.controls.activity;
                        if (activity2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        WindowManager.LayoutParams attributes = activity2.getWindow().getAttributes();
                        // Within this listener baseBrightness is written only while it is
                        // negative, so every step adds its offset to the same captured base
                        // instead of building on earlier steps.
                        attributes.screenBrightness = this.controls.baseBrightness + brightness;

                        if (attributes.screenBrightness > 1.0f) {
                            attributes.screenBrightness = 1.0f;
                        } else if (attributes.screenBrightness < 0.01f) {
                            attributes.screenBrightness = 0.01f;
                        }

                        // Truncated to a whole percent, so 0.555 becomes 55.
                        int brightnessPercent = (int) (attributes.screenBrightness * 100);
                        PlayerOverlayBinding binding2 = this.controls.binding;
                        if (binding2 != null) {
                            TextView brightnessText = binding2.brightnessText;
                            brightnessText.setText(brightnessPercent + " %");
                            com.bumptech.glide.c_2.o0(binding2.brightnessLayout, true);
                            binding2.brightnessBar.setProgress(brightnessPercent);
                        }

                        Activity activity4 = this.controls.activity;
                        if (activity4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        // This changes only this window's brightness attribute, not the system
                        // brightness setting.
                        activity4.getWindow().setAttributes(attributes);
                    } else {
                        // Right side → volume
                        boolean isScrollingUp = distanceY > 0.0f;

                        // Direction comes only from the sign of the latest distanceY, and each
                        // accepted step moves the volume by one unit. Stream 3 is
                        // AudioManager.STREAM_MUSIC, and flags 0 asks for no system volume UI.
                        AudioManager audioManager = this.controls.audioManager;
                        if (audioManager != null) {
                            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                            int streamVolume = audioManager.getStreamVolume(3);
                            int newVolume = isScrollingUp ? streamVolume + 1 : streamVolume - 1;

                            if (audioManager != null) {
                                audioManager.setStreamVolume(3, newVolume, 0);
                            }

                            // Compute volume percentage
                            int volumePercent = (int) (((float) audioManager.getStreamVolume(3) / streamMaxVolume) * 100);

                            // Update UI
                            PlayerOverlayBinding binding = this.controls.binding;
                            // The percentage is computed from the volume read back after setting
                            // it, so it shows the level actually applied: 7 of 15 gives 46 (7/15 =
                            // 0.466…, times 100, truncated).
                            if (binding != null) {
                                binding.volumeBar.setProgress(volumePercent);
                                String volumeText = volumePercent + "%";
                                // A volume of 0 shows the text off and the mute icon.
                                if (volumePercent == 0) volumeText = "off";
                                binding.volumeText.setText(volumeText);
                                int icon = (volumePercent == 0) ? R.drawable.ic_volume_mute : R.drawable.ic_volume;
                                binding.volumeIcon.setImageResource(icon);
                                com.bumptech.glide.c_2.o0(binding.volumeLayout, true);
                            }
                        }
                    }
                    // Clearing after each applied step means the next volume step needs another 50
                    // px of vertical travel; brightness is unaffected because its offset is always
                    // taken from e1.
                    this.controls.scrollDistanceY = 0.0f;
                }
            }
        }
        // SimpleOnGestureListener's onScroll returns false, so scrolls are never reported as
        // consumed.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Returning true reports every single tap-up as handled.
        return true;
    }
}
