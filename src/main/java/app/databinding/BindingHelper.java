package app.databinding;

import com.velbevel.DataBinderMapperImpl;

/** The app's data-binding mapper, shared by the screens that bind a layout to a view model. */
public final class BindingHelper {

    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private BindingHelper() {
    }
}
