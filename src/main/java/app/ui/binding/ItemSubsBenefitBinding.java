package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of five views (a root and four children), shared by the splash screen, the category
 * rows and the subscription benefit rows. Each caller reads the slots under its own names.
 */
public final class ItemSubsBenefitBinding implements ViewBinding {

    public final View rootView;
    public final View container;
    // Splash: companyName, ivAppLogo, textDevBy, tvPre
    public TextView companyName;
    public ImageView ivAppLogo;
    public TextView textDevBy;
    public TextView tvPre;
    // Category row: itemParent, numberView (tvCatNum), countView (tvCount), titleView (tvTitle)
    public View itemParent;
    public TextView numberView;
    public View countView;
    public View titleView;
    // Benefit row: ivDot, ivRightTick, layout, tvTitle
    public View ivDot;
    public ImageView ivRightTick;
    public View layout;
    public TextView tvTitle;

    public ItemSubsBenefitBinding(ConstraintLayout root, TextView companyName, ImageView ivAppLogo, TextView textDevBy, TextView tvPre) {
        this.rootView = root;
        this.container = root;
        this.companyName = companyName;
        this.ivAppLogo = ivAppLogo;
        this.textDevBy = textDevBy;
        this.tvPre = tvPre;
    }

    public ItemSubsBenefitBinding(LinearLayout root, ConstraintLayout itemParent, TextView tvCatNum, TextView tvCount, TextView tvTitle) {
        this.rootView = root;
        this.container = root;
        this.itemParent = itemParent;
        this.numberView = tvCatNum;
        this.countView = tvCount;
        this.titleView = tvTitle;
        this.tvTitle = tvTitle;
    }

    public ItemSubsBenefitBinding(ConstraintLayout root, ImageView ivDot, ImageView ivRightTick, ConstraintLayout layout, TextView tvTitle) {
        this.rootView = root;
        this.container = root;
        this.ivDot = ivDot;
        this.ivRightTick = ivRightTick;
        this.layout = layout;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
