package ui;

import android.view.LayoutInflater;

import app.ui.binding.ActivityImportBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** ActivityImportBinding::inflate, the binding of the import screens (Xtream, M3U, EPG). */
public final class ImportM3uBindingFactory extends FunctionReferenceImpl implements Function1 {

    public static final ImportM3uBindingFactory INSTANCE = new ImportM3uBindingFactory();

    public ImportM3uBindingFactory() {
        super(1, ActivityImportBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/ActivityImportBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater) {
        return ActivityImportBinding.inflate((LayoutInflater) inflater);
    }
}
