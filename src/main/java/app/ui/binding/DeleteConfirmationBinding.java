/*
 * Fills one set of fields from either of two layouts: a delete confirmation alert and a profile
 * list item. Each factory inflates its layout and walks the required views through nested null
 * checks, updating id before each one. It then returns through the constructor overload that
 * matches that layout. Any null falls out of the labelled block to a NullPointerException naming
 * the last id tried. Which factory built an instance decides what outerLayout and includeButton
 * hold, so callers must know the source before casting either.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.velbevel.iptvxtreamplayer.R;

import androidx.viewbinding.ViewBinding;
import app.iptv.dialog.ViewFinder;

/**
 * View binding for delete_conformation_alert; {@link #inflateProfileItem} fills the
 * same fields from profile_fragment_adapter.
 */
final public class DeleteConfirmationBinding implements ViewBinding {
    public final ImageView iconImage;
    public final RelativeLayout root;
    public final RelativeLayout rootLayout;
    /**
     * Holds a CardView for a profile item and the topImageBackground RelativeLayout for the alert.
     */
    public final ViewGroup outerLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Typed Object because the alert factory stores a DialogButtonsBinding here and the profile
     * factory stores the arrow ImageView; check the runtime type before casting.
     */
    public final Object includeButton;

    /**
     * Profile-item overload, selected by the CardView second argument; the card goes into
     * outerLayout and the arrow image into includeButton.
     */
    public DeleteConfirmationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CardView cardOuter,
            @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage,
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.root = rootView;
        this.outerLayout = cardOuter;
        this.iconImage = iconImage;
        this.includeButton = arrowImage;
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static DeleteConfirmationBinding inflateProfileItem(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        // Inflated without attaching; a non-null parent only provides layout params.
        View root = inflater.inflate(R.layout.profile_fragment_adapter, parent, false);
        int id;
        missingId:
        {
            id = R.id.cardOuter;
            CardView cardOuter = (CardView) ViewFinder.findChildView(root, id);
            if (cardOuter != null) {
                id = R.id.icon;
                ImageView iconImage = (ImageView) ViewFinder.findChildView(root, id);
                if (iconImage != null) {
                    id = R.id.iv_arrow;
                    ImageView arrowImage = (ImageView) ViewFinder.findChildView(root, id);
                    if (arrowImage != null) {
                        // The item's top view becomes both root and rootLayout; the cast throws
                        // ClassCastException if the layout's root is not a RelativeLayout.
                        RelativeLayout rootOfItem = (RelativeLayout) root;
                        id = R.id.text;
                        // Here primaryText is the view with id text and secondaryText is tvCount,
                        // whereas the alert factory puts tvDescription and tvTitle into the same
                        // fields.
                        TextView primaryText = (TextView) ViewFinder.findChildView(root, id);
                        if (primaryText != null) {
                            id = R.id.tvCount;
                            TextView secondaryText = (TextView) ViewFinder.findChildView(root, id);
                            if (secondaryText != null) {
                                return new DeleteConfirmationBinding(
                                        rootOfItem,
                                        cardOuter, iconImage,
                                        arrowImage,
                                        rootOfItem,
                                        primaryText,
                                        secondaryText
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static DeleteConfirmationBinding inflateDeleteConfirmation(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent the inflater creates no layout params for the top view, so its own
        // layout width and height attributes take effect only once it is placed in a container.
        View view = inflater.inflate(R.layout.delete_conformation_alert, null, false);
        int id;
        missingId:
        {
            id = R.id.includeButton;
            View includeButtonView = ViewFinder.findChildView(view, id);
            if (includeButtonView != null) {
                // Built as soon as the include is found, before the remaining views are checked.
                DialogButtonsBinding includeButtonBinding = DialogButtonsBinding.bindButtons(includeButtonView);
                id = R.id.iv_title_image;
                ImageView iconImage = (ImageView) ViewFinder.findChildView(view, id);
                if (iconImage != null) {
                    // The cast throws ClassCastException if the alert's top view is not a
                    // RelativeLayout.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    id = R.id.topImageBackground;
                    RelativeLayout topImageBackground = (RelativeLayout) ViewFinder.findChildView(view, id);
                    if (topImageBackground != null) {
                        id = R.id.tvDescription;
                        TextView primaryText = (TextView) ViewFinder.findChildView(view, id);
                        if (primaryText != null) {
                            id = R.id.tvTitle;
                            TextView secondaryText = (TextView) ViewFinder.findChildView(view, id);
                            if (secondaryText != null) {
                                // Resolves to the DialogButtonsBinding overload; rootLayout fills
                                // both the root and rootLayout parameters.
                                return new DeleteConfirmationBinding(
                                        rootLayout,
                                        includeButtonBinding, iconImage,
                                        rootLayout, topImageBackground, primaryText,
                                        secondaryText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so a missing title gives a message ending
        // in ":id/tvTitle".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Alert overload; topImageBackground is stored in outerLayout, so that field's name does not
     * describe its content for this layout.
     */
    public DeleteConfirmationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull DialogButtonsBinding includeButton,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout topImageBackground,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.root = rootView;
        this.includeButton = includeButton;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.outerLayout = topImageBackground;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
