/*
 * Inflates fragment_profile and turns it into a FragmentProfileBinding holding the root
 * LinearLayout, ivNext, the RecyclerView and the three header TextViews. INSTANCE is the Function3
 * that ManageProfileFragment passes to its base class. Each child is looked up in a fixed order,
 * and the first one missing stops the build with a NullPointerException naming it.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.FragmentProfileBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProfileBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The owner class, method name and signature describe the referenced inflate function to
     * Kotlin reflection; invoke performs the actual inflation.
     */
    public static final ProfileBindingInflater INSTANCE = new ProfileBindingInflater(3, FragmentProfileBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentProfileBinding;", 0);

    public ProfileBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        // Inflated without attaching, so the attach flag below, not the inflater, decides whether
        // the parent receives the view; a true flag with a null parent throws NullPointerException
        // at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // Checks run in the order ivNext, profileImage, recyclerView, tvExpiryDate, tvName,
        // tvUsername. If both tvName and tvUsername are missing, the message names tvName, because
        // the nested checks stop at the first null.
        int missingId = R.id.ivNext;
        ImageView imageView = (ImageView) e6.a_2.c(inflate, R.id.ivNext);
        if (imageView != null) {
            int profileImageId = R.id.profileImage;
            ImageView imageView2 = (ImageView) e6.a_2.c(inflate, R.id.profileImage);
            if (imageView2 != null) {
                int recyclerViewId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerView);
                if (recyclerView != null) {
                    int expiryDateId = R.id.tvExpiryDate;
                    TextView textView = (TextView) e6.a_2.c(inflate, R.id.tvExpiryDate);
                    if (textView != null) {
                        int nameId = R.id.tvName;
                        TextView textView2 = (TextView) e6.a_2.c(inflate, R.id.tvName);
                        if (textView2 != null) {
                            int usernameId = R.id.tvUsername;
                            TextView textView3 = (TextView) e6.a_2.c(inflate, R.id.tvUsername);
                            if (textView3 != null) {
                                // The root is cast to LinearLayout, so the layout's top element
                                // must be one, or a ClassCastException is thrown.
                                return new FragmentProfileBinding((LinearLayout) inflate, imageView, recyclerView, textView, textView2, textView3);
                            }
                            missingId = usernameId;
                        } else {
                            missingId = nameId;
                        }
                    } else {
                        missingId = expiryDateId;
                    }
                } else {
                    missingId = recyclerViewId;
                }
            } else {
                missingId = profileImageId;
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the missing view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
