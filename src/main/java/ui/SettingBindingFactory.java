package ui;

import android.view.LayoutInflater;

import app.ui.binding.SettingBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to SettingBinding.inflate, handed to BaseBindingActivity by SettingActivity.
 */
public final class SettingBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final SettingBindingFactory INSTANCE = new SettingBindingFactory();

    public SettingBindingFactory() {
        super(1, SettingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/SettingBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater) {
        return SettingBinding.inflate((LayoutInflater) inflater);
    }
}
