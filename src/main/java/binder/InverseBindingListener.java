package binder;

/** Called when a two-way bound view changes, to copy its value back into the model. */
public interface InverseBindingListener {
    void onChange();
}
