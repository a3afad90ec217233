/*
 * Inflates the activity_welcome layout into a WelcomeBinding and is exposed as a singleton
 * Function1 taking a LayoutInflater. invoke passes ids in order with the inflated root to
 * e6.a_2.c, requiring seven of them and reading two more without a check. The binding receives the
 * root, the VPN button, the logo, the unchecked back image, the ads container and three action
 * buttons. The first required id with a null result throws a NullPointerException naming it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.WelcomeBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1; WelcomeBinding is given as the owner of the referenced inflate
     * taking a LayoutInflater.
     */
    public static final WelcomeBindingInflater INSTANCE =
            new WelcomeBindingInflater(1, WelcomeBinding.class,
                    "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityWelcomeBinding;",
                    0);

    public WelcomeBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.activity_welcome, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.buttonVpn;
        Button buttonVpn = (Button) e6.a_2.c(view, R.id.buttonVpn);
        if (buttonVpn != null) {
            id = R.id.includeCircle;
            View includeCircle = e6.a_2.c(view, R.id.includeCircle);
            if (includeCircle != null) {
                DialogButtonsBinding.bindImages(includeCircle);
                id = R.id.ivAppLogo;
                ImageView ivAppLogo = (ImageView) e6.a_2.c(view, R.id.ivAppLogo);
                if (ivAppLogo != null) {
                    // ivBack is optional: it is read without a check and id is not moved to it, so
                    // a null value passes into the binding instead of throwing.
                    ImageView ivBack = (ImageView) e6.a_2.c(view, R.id.ivBack);
                    id = R.id.rlAds;
                    RelativeLayout rlAds = (RelativeLayout) e6.a_2.c(view, R.id.rlAds);
                    if (rlAds != null) {
                        // Like ivBack, text is read without a null check and id skips it, so its
                        // absence never throws.
                        TextView text = (TextView) e6.a_2.c(view, R.id.text);
                        id = R.id.tvLoadYourPlaylistUrl;
                        Button tvLoadYourPlaylistUrl = (Button) e6.a_2.c(view, R.id.tvLoadYourPlaylistUrl);
                        if (tvLoadYourPlaylistUrl != null) {
                            id = R.id.tvLocalMedia;
                            Button tvLocalMedia = (Button) e6.a_2.c(view, R.id.tvLocalMedia);
                            if (tvLocalMedia != null) {
                                id = R.id.tvLoginWithXtreamCodeApi;
                                Button tvLoginWithXtreamCodeApi = (Button) e6.a_2.c(view, R.id.tvLoginWithXtreamCodeApi);
                                if (tvLoginWithXtreamCodeApi != null) {
                                    return new WelcomeBinding(view, buttonVpn, ivAppLogo, ivBack, rlAds,
                                            tvLoadYourPlaylistUrl, tvLocalMedia, tvLoginWithXtreamCodeApi);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a required check fails. For example, a null rlAds leaves id at
        // R.id.rlAds, even though ivBack was read in between.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
