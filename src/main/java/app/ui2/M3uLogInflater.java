/*
 * Supplies M3uLogBinding.inflate as a three-argument Kotlin function taking an inflater, a parent
 * and an attachToRoot flag, shared through the INSTANCE singleton. invoke inflates
 * fragment_m3u_log, adds the view to the parent when asked, then looks up every required child
 * view and wraps them in an M3uLogBinding. If any lookup comes back null, it throws a
 * NullPointerException naming the first view it could not find.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.M3uLogBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class M3uLogInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 and flags 0 are passed to FunctionReferenceImpl together with the target class, the
     * method name and its signature string.
     */
    public static final M3uLogInflater INSTANCE = new M3uLogInflater(3, M3uLogBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentM3uLogBinding;",
            0);

    public M3uLogInflater(int arity, Class c, String name, String signature, int flags) {
        super(arity, c, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attachToRoot) {
        LayoutInflater localLayoutInflater = (LayoutInflater) inflater;
        ViewGroup localViewGroup = (ViewGroup) parent;
        boolean bool = (Boolean) attachToRoot;
        Intrinsics.checkNotNullParameter(localLayoutInflater, "p0");
        // Inflation never attaches directly; the view is added by hand afterwards, so attachToRoot
        // true needs a non-null parent or addView fails.
        View root = localLayoutInflater.inflate(R.layout.fragment_m3u_log, localViewGroup, false);
        if (bool) {
            localViewGroup.addView(root);
        }
        // i always holds the ID of the lookup in progress, so when a check fails the exception
        // below names exactly that view. For example, a missing etP3 leaves i at R.id.etP3.
        int i = R.id.etEPG;
        EditText epgText = (EditText) e6.a_2.c(root, R.id.etEPG);
        if (epgText != null) {
            i = R.id.etName;
            EditText nameText = (EditText) e6.a_2.c(root, R.id.etName);
            if (nameText != null) {
                i = R.id.etP3;
                EditText p3Text = (EditText) e6.a_2.c(root, R.id.etP3);
                if (p3Text != null) {
                    i = R.id.includeButtons;
                    View buttonsView = e6.a_2.c(root, R.id.includeButtons);
                    if (buttonsView != null) {
                        // The included button row is wrapped in its own DialogButtonsBinding
                        // before being handed to the main binding.
                        DialogButtonsBinding localDialogButtonsBinding = DialogButtonsBinding.bindButtons(buttonsView);
                        i = R.id.ivAppLogo;
                        ImageView appLogo = (ImageView) e6.a_2.c(root, R.id.ivAppLogo);
                        if (appLogo != null) {
                            i = R.id.ivImage;
                            // ivImage must be found for binding to succeed, but it is only checked
                            // and is not kept in the binding.
                            if ((ImageView) e6.a_2.c(root, R.id.ivImage) != null) {
                                i = R.id.rlAds;
                                RelativeLayout adsLayout = (RelativeLayout) e6.a_2.c(root, R.id.rlAds);
                                if (adsLayout != null) {
                                    i = R.id.textEpgUrl;
                                    TextView epgUrlText = (TextView) e6.a_2.c(root, R.id.textEpgUrl);
                                    if (epgUrlText != null) {
                                        return new M3uLogBinding(root, epgText, nameText, p3Text, localDialogButtonsBinding, appLogo, adsLayout, epgUrlText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded ID into its
        // resource name for the exception message.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
