/*
 * Grid of selectable options for one pad property, backed by an OptionsPadPropertyAdapter that sends its
 * clicks back to this layout. bindOptions builds the grid, fills the adapter from the property's
 * attributes and keeps the property as selectedInfo. A click then marks a single option checked
 * and passes its attribute value to the PropertyChangeListener. For an idc_code property that is
 * not auto-matched, it also pings the listed options, and when results arrive it refreshes the
 * grid and calls onChanged.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.List;

import app.core.AppLogger3;
import app.core.DividerItemDecoration;
import app.core.IdcPingHelper;
import app.core.OptionsPadPropertyAdapter;

public class OptionsPadPropertyLayout extends LinearLayout implements OptionsPadPropertyAdapter.OnAttributeClickListener {
    public RecyclerView recyclerView;
    public OptionsPadPropertyAdapter adapter;
    public PadPropertyBean.ResultInfoBean selectedInfo;
    public final List options = new ArrayList();
    public PropertyChangeListener propertyChangeListener;
    public IdcPingHelper pinger = new IdcPingHelper();

    public OptionsPadPropertyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsPadPropertyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.rv_property);
    }

    public void setOnPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeListener = listener;
    }

    @Override
    public void onAttributeClick(int position, PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        AppLogger3.log("OptionsPadPropertyLayout", "响应了：" + attributesBean.getName());
        // Becomes true only when position falls within the adapter's data; an out-of-range
        // position unchecks every row and marks selectedInfo unchecked.
        boolean aChecked = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (position == i) {
                aChecked = true;
                // The checked flag goes on the clicked bean passed in, while every other row is
                // unchecked through the adapter's own list.
                attributesBean.setCheck(true);
            } else {
                ((PadPropertyBean.ResultInfoBean.AttributesBean) adapter.getData().get(i)).setCheck(false);
            }
        }
        if (selectedInfo != null) {
            selectedInfo.setCheck(aChecked);
        }
        adapter.notifyDataSetChanged();
        if (propertyChangeListener != null) {
            propertyChangeListener.onOptionSelected(position, selectedInfo, attributesBean.getAttributeValue());
        }
    }

    /**
     * Needs recyclerView from onFinishInflate, so it must not run before inflation finishes; each
     * call creates a new adapter.
     */
    public void setupRecycler(int column) {
        adapter = new OptionsPadPropertyAdapter(getContext(), options, R.layout.mall_item_option_pad_property, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), column);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.mall_pad_property_item_divider));
        }
        recyclerView.setAdapter(adapter);
    }

    public void bindOptions(PadPropertyBean.ResultInfoBean info, PropertyChangeListener listener) {
        if (info == null) return;
        // Three columns for three or more attributes, otherwise two: 5 attributes give 3 columns,
        // and 2 attributes or none give 2.
        int columnCount = info.getAttributes() != null && info.getAttributes().size() >= 3 ? 3 : 2;
        setupRecycler(columnCount);
        this.propertyChangeListener = listener;
        this.selectedInfo = info;
        boolean hasDefaultCheck = false;
        if (adapter != null && info.getAttributes() != null) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = info.getAttributes();
            adapter.setTagIndex(info.getType());
            adapter.setOptionType(info.getOptionsType());
            adapter.clearData();
            adapter.addAllData(attributes);
            // Because setupRecycler always creates the adapter just above, this is true whenever
            // the attributes list is non-null.
            hasDefaultCheck = true;
        }
        info.setNeedCheck(hasDefaultCheck);
        if ("idc_code".equals(info.getOptionsType()) && !info.isAutoMatch()) {
            LoggerDebug.i("OptionsPadPropertyLayout", "开始ping机房：" + info);
            pingIdc(info);
        }
    }

    public void pingIdc(PadPropertyBean.ResultInfoBean requires) {
        pinger.startPing(getContext(), 0, requires.getAttributes(), new IdcPingHelper.OnPingListener() {
            @Override
            public void onResult(List pinglist) {
                LoggerDebug.i("IdcPingHelper", "ping结束，选择最优的机房");
                adapter.notifyDataSetChanged();
                // This is the listener given to bindOptions, unless setOnPropertyChangeListener
                // replaced it later.
                propertyChangeListener.onChanged();
            }
        });
    }

    public OptionsPadPropertyAdapter getPadPropertyAdapter() {
        return adapter;
    }

    public interface PropertyChangeListener {
        void onOptionSelected(int index, PadPropertyBean.ResultInfoBean info, String tag);

        void onChanged();
    }
}
