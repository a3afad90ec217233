/*
 * Inflates the multi-user activity layout into an ActivityMultiUserBinding, exposed as a
 * one-argument function object through INSTANCE. invoke looks up each required child by id in a
 * fixed order, nesting each lookup under the success of the one before. A few ids are looked up
 * without being required. The variable i holds the id of the latest required lookup, so when a
 * required view is absent, control falls out of the nesting and the exception names that first
 * missing id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import app.ui.binding.ActivityMultiUserBinding;
import app.ui.binding.DialogButtonsBinding;
import app.util.ViewBindings;
import app.util3.app.CoreUtils;

public final class MultiUserBindingFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * The arity of 1 and the signature string describe the inflate(LayoutInflater) reference that
     * this object represents.
     */
    public static final MultiUserBindingFunction INSTANCE = new MultiUserBindingFunction(1, ActivityMultiUserBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityMultiUserBinding;", 0);

    public MultiUserBindingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        // Throws when the inflater is null, before any inflation happens.
        CoreUtils.checkParameterIsNotNull(((LayoutInflater) p1), "p0");

        // Inflated with no parent and not attached, so the returned root has no parent.
        View root = ((LayoutInflater)p1).inflate(R.layout.activity_multi_user, null, false);
        View view = root;

        int i = R.id.addUserView;
        LinearLayout addUserView = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (addUserView != null) {
            i = R.id.appbarView;
            View appbarView = ViewBindings.findChildViewById(view, i);
            if(appbarView != null) {
                i = R.id.emptyView;
                LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (emptyView != null) {
                    i = R.id.includeCircle;
                    View includeCircle = ViewBindings.findChildViewById(view, i);
                    if(includeCircle != null) {

                        // The included layout is passed to DialogButtonsBinding.bindImages before
                        // the remaining lookups.
                        DialogButtonsBinding.bindImages(includeCircle);
                        i = R.id.ivAdd;

                        ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (ivAdd != null) {
                            // Optional views: looked up but not required.
                            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);

                            i = R.id.llAdd;
                            LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (llAdd != null) {
                                // ll_date_time may be null without stopping the binding.
                                LinearLayout llDateTime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_date_time);

                                i = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.restoreBackupView;
                                    LinearLayout restoreBackupView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreBackupView);
                                    if (restoreBackupView != null) {
                                        i = R.id.tvAdd;
                                        TextView tvAdd = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (tvAdd != null) {

                                            // tvDate and tvTime may be null and are passed into
                                            // the binding as they are.
                                            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvTime);


                                            i = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (tvTitle != null) {

                                                // The root is cast to RelativeLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException here.
                                                ActivityMultiUserBinding multiUserBinding =
                                                        new ActivityMultiUserBinding((RelativeLayout) view,
                                                                addUserView,
                                                                appbarView,
                                                                emptyView,
                                                                llAdd,
                                                                recyclerView,
                                                                restoreBackupView,
                                                                tvAdd,
                                                                tvDate, tvTime, tvTitle);
                                                return  multiUserBinding;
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


        // Reached only when a required lookup returned null. getResourceName gives a name such as
        // package:id/tvTitle, so a missing tvTitle produces the message followed by that name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
