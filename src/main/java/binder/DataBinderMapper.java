package binder;

import android.view.View;

import java.util.List;

/** Picks the binding class of an inflated data-binding layout. */
public abstract class DataBinderMapper {

    /** The mappers this one falls back on. */
    public abstract List<DataBinderMapper> collectDependencies();

    /** The binding of view, or null when this mapper does not know its layout. */
    public abstract ViewDataBinding createBinding(View view);
}
