/*
 * Inflates the main screen's layout with no parent and builds a MainBinding whose navigation part
 * is itself a NavigationBinding. invoke checks the outer views by id in a fixed order, then looks
 * up six navigation children inside the navigation view rather than the whole layout. Two id
 * variables track progress: id_ for lookups in the root and childId for lookups in the navigation
 * view. Each level has its own throw, so the message names the first view that was missing at that
 * level.
 */
package app.main;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.MainBinding;
import app.ui.binding.NavigationBinding;

import app.util3.app.CoreUtils;
import app.util.ViewBindings;

public final class MainBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final MainBindingInflater INSTANCE = new MainBindingInflater(1, MainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityMainBinding;", 0);

    public MainBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        ViewGroup viewGroup = null;
        int i = R.layout.activity_main;
        // The root returned here is cast to RelativeLayout when the binding is built, so the
        // layout's root must be of that type.
        View viewInflate = layoutInflater.inflate(i, viewGroup, false);

        // The two buttons are looked up first; if buttonGrant is missing, the exception names it
        // and nothing further is checked.
        int id_ = R.id.buttonGrant;
        Button button = (Button) ViewBindings.findRequiredChildView(viewInflate, id_);
        if (button != null) {
            id_ = R.id.buttonOk;
            Button button2 = (Button) ViewBindings.findRequiredChildView(viewInflate, id_);
            if (button2 != null) {
                id_ = R.id.container;
                // The container view must exist, but its reference is not kept and is not passed
                // to MainBinding.
                if (((LinearLayout) ViewBindings.findRequiredChildView(viewInflate, id_)) != null) {
                    id_ = R.id.llPermissionRequired;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findRequiredChildView(viewInflate, id_);
                    if (linearLayout != null) {
                        id_ = R.id.llSettingPermission;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findRequiredChildView(viewInflate, id_);
                        if (linearLayout2 != null) {
                            id_ = R.id.navigation;
                            // The navigation view is treated as the root of an included layout;
                            // the lookups below use it as their parent, so the ids inside it are
                            // resolved only within that subtree.
                            View ids = ViewBindings.findRequiredChildView(viewInflate, id_);
                            if (ids != null) {
                                int childId = R.id.audioView;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findRequiredChildView(ids, childId);
                                if (linearLayout3 != null) {
                                    childId = R.id.ivAudio;
                                    ImageView imageView = (ImageView) ViewBindings.findRequiredChildView(ids, childId);
                                    if (imageView != null) {
                                        childId = R.id.ivVideo;
                                        ImageView imageView2 = (ImageView) ViewBindings.findRequiredChildView(ids, childId);
                                        if (imageView2 != null) {
                                            // The navigation root must be a LinearLayout; it is
                                            // passed as both the first and the fifth
                                            // NavigationBinding argument.
                                            LinearLayout linearLayout4 = (LinearLayout) ids;
                                            childId = R.id.tvAudio;
                                            TextView textView = (TextView) ViewBindings.findRequiredChildView(ids, childId);
                                            if (textView != null) {
                                                childId = R.id.tvVideo;
                                                TextView textView2 = (TextView) ViewBindings.findRequiredChildView(ids, childId);
                                                if (textView2 != null) {
                                                    childId = R.id.videoView;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findRequiredChildView(ids, childId);
                                                    if (linearLayout5 != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // argument order must match the MainBinding and
                                                        // NavigationBinding constructors.
                                                        return new MainBinding(
                                                                (RelativeLayout) viewInflate,
                                                                button,
                                                                button2,
                                                                linearLayout,
                                                                linearLayout2,
                                                                new NavigationBinding(
                                                                        linearLayout4,
                                                                        linearLayout3,
                                                                        imageView,
                                                                        imageView2,
                                                                        linearLayout4,
                                                                        textView,
                                                                        textView2,
                                                                        linearLayout5
                                                                )
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A missing navigation child is reported here with childId, read
                                // through the navigation view's resources; in that case control
                                // never reaches the outer throw.
                                String resourceName = ids.getResources().getResourceName(childId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached when one of the six root-level lookups returns null; id_ names the first one
        // that did.
        String resourceName = viewInflate.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
