/*
 * Maps layout ids to data binding objects, for one root view or several, and layout tags to layout
 * ids; subclasses supply the mapping. collectDependencies returns no other mappers unless it is
 * overridden.
 */
package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component,
                                                  View[] views,
                                                  int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component,
                                                  View view,
                                                  int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
