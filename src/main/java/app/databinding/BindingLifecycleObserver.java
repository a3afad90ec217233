package app.databinding;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import binder.ViewDataBinding;

/** Runs a binding's pending bind pass when its lifecycle owner starts. */
public final class BindingLifecycleObserver implements DefaultLifecycleObserver {

    public final ViewDataBinding binding;

    public BindingLifecycleObserver(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        binding.requestRebind();
    }
}
