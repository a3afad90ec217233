package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.CategoryFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** CategoryFragmentBinding::inflate as the fragments' binding inflater. */
public final class CategoryBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final CategoryBindingInflater INSTANCE = new CategoryBindingInflater();

    public CategoryBindingInflater() {
        super(3, CategoryFragmentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/ui/binding/CategoryFragmentBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attach) {
        return CategoryFragmentBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
