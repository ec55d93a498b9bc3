/*
 * The name under which the mall and pay adapters of app.core extend the list adapter: it is
 * BaseRecyclerAdapter (convertItem, getData, clearData, addAllData, getContext, isFastClick).
 */
package app.core;

import android.content.Context;

import java.util.List;

public abstract class CommonRecyclerAdapter extends BaseRecyclerAdapter {

    public CommonRecyclerAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public CommonRecyclerAdapter(Context context, List dataList, int layoutId, IntMapper multiItemTypeSupport) {
        super(context, dataList, layoutId, multiItemTypeSupport);
    }
}
