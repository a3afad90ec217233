// Stand-in for the data-binding base-adapters mapper: it knows no layouts and binds nothing.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import binder.DataBinderMapper;
import binder.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding createBinding(View view) {
        return null;
    }
}
