package app.ui2;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * A fragment that lists categories whose lock the user toggles: the row click reads its view model
 * and raises lockStateChanged.
 */
public abstract class CategoryHost extends BaseFragment implements ChannelCallback {
    /** Raised when a category was locked or unlocked, so the caller reloads its lists. */
    public static boolean lockStateChanged;

    public ViewModelLazy viewModelLazy;

    public CategoryHost(Function3<? super android.view.LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater, int index) {
        super(bindingInflater, index);
    }
}
