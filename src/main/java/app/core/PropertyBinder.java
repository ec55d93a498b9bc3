/*
 * Binds a property group row of the goods plan list to its PadGroupPropertyLayout.
 */
package app.core;

import android.content.Context;

import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

public class PropertyBinder {
    public void bind(Context context, PadGroupPropertyLayout layout, PadPropertyBean.ResultInfoBean property,
                     PadGroupPropertyLayout.OnPropertyChangeListener listener) {
        layout.bindProperty(property, listener);
    }
}
