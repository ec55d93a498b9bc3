/*
 * A LinearLayout that shows one property group's attribute options in a two-column grid and keeps
 * them single-select. bindData stores the group and listener, loads the group's attributes into
 * the adapter, and records whether any option is pre-flagged. The adapter reports taps through
 * onPropertySelected, which updates check states on the group and its options, redraws, and
 * forwards the choice to the listener. onFinishInflate must run before bindData, or the adapter is
 * null and nothing is loaded.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.List;

import app.core.AppLogger;
import app.core.PadPropertyAdapter;

public class UpdatePadGroupPropertyLayout extends LinearLayout implements PadPropertyAdapter.OnPropertySelectListener {
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public PadPropertyAdapter adapter;
    /**
     * An empty list handed to the adapter when it is created.
     */
    public List attributes = new ArrayList();
    public PropertyChangeListener listener;
    public PadPropertyBean.ResultInfoBean resultInfo;

    public interface PropertyChangeListener {
        void onValueSelected(int position, PadPropertyBean.ResultInfoBean resultInfo, String value);

        void onClassifyValueSelected(int position, PadPropertyBean.ResultInfoBean resultInfo);
    }

    public UpdatePadGroupPropertyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatePadGroupPropertyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child rv_property. The adapter and grid are built here, once, after
        // inflation.
        recyclerView = (RecyclerView) findViewById(R.id.rv_property);
        initAdapter();
    }

    public void initAdapter() {
        adapter = new PadPropertyAdapter(getContext(), attributes, R.layout.device_item_update_pad_property, this);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setOnPropertyChangeListener(PropertyChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定属性数据
     *
     * @param info     属性信息
     * @param listener 属性变化监听
     */
    public void bindData(PadPropertyBean.ResultInfoBean info, PropertyChangeListener listener) {
        // The listener and group are stored before the null checks, so they change even when no
        // attributes are loaded.
        this.listener = listener;
        this.resultInfo = info;
        if (null == adapter || null == info || null == info.getAttributes()) {
            return;
        }
        List<PadPropertyBean.ResultInfoBean.AttributesBean> infos = info.getAttributes();
        adapter.clearData();
        adapter.addAllData(infos);
        // needCheck becomes true when at least one option has check flag "1". An empty or all-null
        // list leaves it false.
        boolean hasFlag = false;
        for (int j = 0; j < infos.size(); j++) {
            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = infos.get(j);
            if (attributesBean != null) {
                if ("1".equals(attributesBean.getCheckFlag())) {
                    hasFlag = true;
                    break;
                }
            }
        }
        info.setNeedCheck(hasFlag);
    }


    public PadPropertyAdapter getPadPropertyAdapter() {
        return adapter;
    }

    @Override
    public void onPropertySelected(int positionGroup, PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        AppLogger.log("PadGroupPropertyLayout", "响应了：" + attributesBean.getName());
        boolean groupHasCheck = false;
        // Example: with three options and positionGroup 1, options 0 and 2 are unchecked and the
        // tapped bean is checked. A positionGroup outside 0..2 unchecks all of them and leaves the
        // group unchecked.
        for (int j = 0; j < adapter.getData().size(); j++) {
            if (positionGroup == j) {
                groupHasCheck = true;
                attributesBean.setCheck(true);
            } else {
                ((PadPropertyBean.ResultInfoBean.AttributesBean) adapter.getData().get(j)).setCheck(false);
            }
        }
        if (resultInfo != null) {
            resultInfo.setCheck(groupHasCheck);
        }
        adapter.notifyDataSetChanged();
        // onValueSelected fires on every selection. onClassifyValueSelected follows only when the
        // bound group's options type is classify_value. resultInfo is null in the first call if
        // bindData was never called.
        if (null != listener) {
            listener.onValueSelected(positionGroup, resultInfo, attributesBean.getAttributeValue());
            PadPropertyBean.ResultInfoBean resultInfoBean = this.resultInfo;
            if (null != resultInfoBean && "classify_value".equals(resultInfoBean.getOptionsType())) {
                listener.onClassifyValueSelected(positionGroup, resultInfoBean);
            }
        }
    }
}
