/*
 * View binding of the tools sheet (layout device_dialog_tools_bottom): the area around the panel,
 * the close icon and the tools grid, found by ID; bind throws naming the first one that is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DialogToolsBottomBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View outsideArea;

    @NonNull
    public final View closeIcon;

    @NonNull
    public final RecyclerView toolGrid;

    private DialogToolsBottomBinding(@NonNull View rootView, @NonNull View outsideArea, @NonNull View closeIcon,
                                     @NonNull RecyclerView toolGrid) {
        this.rootView = rootView;
        this.outsideArea = outsideArea;
        this.closeIcon = closeIcon;
        this.toolGrid = toolGrid;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToolsBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_dialog_tools_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToolsBottomBinding bind(@NonNull View rootView) {
        View outsideArea = ViewBindings.findChildViewById(rootView, R.id.outside_area);
        if (outsideArea == null) {
            throw missingView(rootView, R.id.outside_area);
        }
        View closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
        if (closeIcon == null) {
            throw missingView(rootView, R.id.close_icon);
        }
        RecyclerView toolGrid = ViewBindings.findChildViewById(rootView, R.id.tool_grid);
        if (toolGrid == null) {
            throw missingView(rootView, R.id.tool_grid);
        }
        return new DialogToolsBottomBinding(rootView, outsideArea, closeIcon, toolGrid);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
