package app.databinding;

/** Listener a binding keeps per observed field of its view model. */
public interface BindingListener {
}
