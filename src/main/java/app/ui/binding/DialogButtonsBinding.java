/*
 * Binds two small layouts through one class. bindButtons takes a LinearLayout root with required
 * buttonNegative and buttonPositive children. bindImages takes a ConstraintLayout root whose
 * ivImage child is required and whose ivBottomCircle child is optional. The variant field records
 * which factory built the object, and getRoot uses it to pick the root's cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.R;

public final class DialogButtonsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * bindButtons sets 0 and bindImages sets 2; getRoot treats 0 and 1 as LinearLayout roots and
     * every other value as a ConstraintLayout root.
     */
    public final int variant;

    public final ViewGroup rootLayout;

    /**
     * The negative button for variant 0; the bottom-circle image for variant 2, which may be null
     * there.
     */
    public final View firstChild;

    public final View secondChild;

    public DialogButtonsBinding(@NonNull ViewGroup root, @Nullable View firstChild,
            @NonNull View secondChild, int field) {
        this.variant = field;
        this.rootLayout = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    public static DialogButtonsBinding bindButtons(@NonNull View rootView) {
        int childId = R.id.buttonNegative;
        Button buttonNegative = (Button) e6.a_2.c(rootView, childId);
        if (buttonNegative != null) {
            childId = R.id.buttonPositive;
            Button buttonPositive = (Button) e6.a_2.c(rootView, childId);
            if (buttonPositive != null) {
                return new DialogButtonsBinding((LinearLayout) rootView, buttonNegative,
                        buttonPositive, 0);
            }
        }
        // childId still holds the id that failed, so a missing buttonPositive is named even though
        // buttonNegative was found.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogButtonsBinding bindImages(@NonNull View rootView) {
        ImageView ivBottomCircle = (ImageView) e6.a_2.c(rootView, R.id.ivBottomCircle);
        int childId = R.id.ivImage;
        ImageView ivImage = (ImageView) e6.a_2.c(rootView, childId);
        if (ivImage != null) {
            // ivBottomCircle may be null here because only ivImage was checked.
            return new DialogButtonsBinding((ConstraintLayout) rootView, ivBottomCircle, ivImage, 2);
        }
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        ViewGroup root =rootLayout;
        // The cast must match the root stored by the factory; a direct constructor call with
        // variant 2 and a LinearLayout root would throw ClassCastException here.
        switch (variant) {
            case 0:
                switch (variant) {
                    case 0:
                        root = (LinearLayout) root;
                        break;
                    default:
                        root = (LinearLayout) root;
                        break;
                }
                return root;
            case 1:
                switch (variant) {
                    case 0:
                        root = (LinearLayout) root;
                        break;
                    default:
                        root = (LinearLayout) root;
                        break;
                }
                return root;
            default:
                return (ConstraintLayout) root;
        }
    }
}
