/*
 * Inflates the theme selection layout and builds an ActivityThemeBinding from it, as a
 * one-argument function reference invoked with a LayoutInflater. Nine views are required and
 * checked in order: the included ad layout, the included app bar, the radio group and six theme
 * radio buttons. The two includes are turned into their own bindings as they are found. The first
 * missing view stops the walk with a NullPointerException naming its resource, and the root is
 * passed on as a plain View with no type cast.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActivityThemeBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;

/**
 * <p>Function reference to <code>ActivityThemeBinding::inflate</code>, used for view binding.</p>
 * <p>{@link #invoke} throws a NullPointerException if a required view is missing from the layout.</p>
 * @see androidx.viewbinding.ViewBinding
 */

    public final class ThemeBindingFactory extends FunctionReferenceImpl implements Function1 {

        /**
         * Single shared instance with arity 1; the class, name and signature are
         * function-reference metadata and are not read by invoke.
         */
        public static final ThemeBindingFactory INSTANCE = new ThemeBindingFactory(1, ActivityThemeBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityThemeBinding;", 0);

        public ThemeBindingFactory(int arity, Class owner, String name, String signature, int flags) {

            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object invoke(Object input) {
            // A wrong argument type fails the cast and a null inflater fails the check, before
            // inflation.
            LayoutInflater p0 = (LayoutInflater)input;
            Intrinsics.checkNotNullParameter(p0, "p0");
            // Inflated without a parent and not attached, so the caller places the root.
            View root = p0.inflate(R.layout.activity_theme, null, false);
            // Each required lookup first moves missingId to its own ID; if radioTheme4 is missing,
            // the first six checks pass and the message names radioTheme4.
            int missingId = R.id.includeAdLayout;
            View adLayout = ViewBindings.findChildViewById(root, R.id.includeAdLayout);
            if (adLayout != null) {
                // The two includes go through different binders: the ad layout through
                // IncludeLayoutBinding.bindAdLayout and the app bar through
                // SortAlertBoxBinding.bindHeader.
                IncludeLayoutBinding adLayoutBinding = IncludeLayoutBinding.bindAdLayout(adLayout);
                missingId = R.id.includeAppBar;
                View appBar = ViewBindings.findChildViewById(root, R.id.includeAppBar);
                if (appBar != null) {
                    SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
                    missingId = R.id.radioGroup;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.radioGroup);
                    if (radioGroup != null) {
                        missingId = R.id.radioTheme1;
                        RadioButton theme1 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme1);
                        if (theme1 != null) {
                            missingId = R.id.radioTheme2;
                            RadioButton theme2 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme2);
                            if (theme2 != null) {
                                missingId = R.id.radioTheme3;
                                RadioButton theme3 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme3);
                                if (theme3 != null) {
                                    missingId = R.id.radioTheme4;
                                    RadioButton theme4 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme4);
                                    if (theme4 != null) {
                                        missingId = R.id.radioTheme5;
                                        RadioButton theme5 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme5);
                                        if (theme5 != null) {
                                            missingId = R.id.radioTheme6;
                                            RadioButton theme6 = (RadioButton) ViewBindings.findChildViewById(root, R.id.radioTheme6);
                                            if (theme6 != null) {
                                                // Reached only when the group and all six buttons
                                                // exist; the root goes in uncast, so any root view
                                                // type is accepted.
                                                return new ActivityThemeBinding(root, adLayoutBinding, appBarBinding, radioGroup,
                                                        theme1, theme2, theme3, theme4, theme5, theme6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Turns the failing ID into a resource name for the exception message.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
