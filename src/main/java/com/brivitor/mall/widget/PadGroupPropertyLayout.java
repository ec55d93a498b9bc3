/*
 * Shows one group of selectable product attributes as a two-column grid and reports taps to a host
 * listener. Once inflation has found the RecyclerView, bindProperty builds a fresh adapter for the
 * group and loads its attributes. For an idc_code group of type 0 without auto-match, it also
 * starts a ping whose result redraws the grid. Taps come back through onAttributeSelected, which
 * checks the tapped row, clears the rest and forwards the choice.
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

import app.core.AppLogger;
import app.core.DividerItemDecoration;
import app.core.IdcPingHelper;
import app.core.PadGroupPropertyItemAdapter;

/**
 * 属性选择控件
 */
public class PadGroupPropertyLayout extends LinearLayout implements PadGroupPropertyItemAdapter.AttributeSelectListener {

    /**
     * Found in onFinishInflate; setupRecyclerView dereferences it, so binding before inflation
     * finishes throws a NullPointerException.
     */
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public PadGroupPropertyItemAdapter adapter;
    public List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes;
    public OnPropertyChangeListener listener;
    public DividerItemDecoration itemDecoration;
    /**
     * Group from the last bindProperty call; selection updates its check flag and passes it to the
     * listener.
     */
    public PadPropertyBean.ResultInfoBean propertyBean;
    public IdcPingHelper pingHelper;

    public PadGroupPropertyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGroupPropertyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attributes = new ArrayList<>();
        pingHelper = new IdcPingHelper();
    }


    /**
     * 绑定属性数据。
     * <p>
     * 外部传入PropertyBean。PadGroupPropertyLayout根据bean类型分别进行展示。
     */
    public void bindProperty(PadPropertyBean.ResultInfoBean propertyBean, OnPropertyChangeListener listener) {
        // Null input returns early, keeping the previous adapter, listener and group.
        if (propertyBean == null) {
            return;
        }
        boolean hasSelectedItem = false;
        /*是否有默认选中的属性*/
        if (propertyBean.getAttributes() != null) {
            // Becomes true at the first defaultSelectFlag equal to "1"; e.g. flags [null, "0",
            // "1"] stop at index 2, while an empty or null list leaves it false.
            for (int i = 0; i < propertyBean.getAttributes().size(); i++) {
                if ("1".equals(propertyBean.getAttributes().get(i).getDefaultSelectFlag())) {
                    hasSelectedItem = true;
                    break;
                }
            }
        }
        int size = propertyBean.getAttributes() == null ? 0 : propertyBean.getAttributes().size();
        int spanCount = 2;
        // Must run before the adapter calls below: it replaces adapter with a new instance, so any
        // settings applied earlier would be lost.
        setupRecyclerView(propertyBean.getType(), spanCount);
        if (adapter != null) {
            adapter.setLimitEnabled(hasSelectedItem);
        }
        this.listener = listener;
        this.propertyBean = propertyBean;
        boolean needUpdateGroup = false;
        if (adapter != null && propertyBean.getAttributes() != null) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> list = propertyBean.getAttributes();
            adapter.setViewStyle(propertyBean.getType());
            adapter.setOptionType(propertyBean.getOptionsType());
            adapter.clearData();
            adapter.addAllData(list);
            needUpdateGroup = true;
        }
        // True only when a non-null attribute list was loaded into the adapter.
        propertyBean.setNeedCheck(needUpdateGroup);
        // 机房属性且未自动匹配时开始ping
        if ("idc_code".equals(propertyBean.getOptionsType()) && 0 == propertyBean.getType() && !propertyBean.isAutoMatch()) {
            LoggerDebug.i("PadGroupPropertyLayout", "-------startPing-------");
            startIdcPing(propertyBean);
        }
    }

    public void startIdcPing(PadPropertyBean.ResultInfoBean bean) {
        // The callback reads adapter and listener when the result arrives, so it redraws whatever
        // adapter the latest bind created, then reports completion.
        pingHelper.startPing(getContext(), 0, bean.getAttributes(), new IdcPingHelper.OnPingListener() {
            @Override
            public void onResult(List attributes) {
                LoggerDebug.i("IdcPingHelper", "ping 完成 notifyDataSetChanged 更新ping值：" + attributes);
                adapter.notifyDataSetChanged();
                listener.onPingFinished();
            }
        });
    }

    /**
     * 初始化RecyclerView
     *
     * @param viewStyle 为0时使用商品样式的条目布局
     */
    public void setupRecyclerView(int viewStyle, int spanCount) {
        // viewStyle 0 picks the goods-style row layout and any other value picks the plain one;
        // each call builds a new adapter and layout manager.
        adapter = new PadGroupPropertyItemAdapter(getContext(), attributes, viewStyle == 0 ? R.layout.item_pad_property_goods : R.layout.item_pad_property, this);
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(getContext(), R.drawable.mall_pad_property_item_divider);
        }
        // The single decoration is removed before being added, so repeated setups do not stack
        // duplicate dividers on the same RecyclerView.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

    }

    public PadGroupPropertyItemAdapter getPadPropertyAdapter() {
        return adapter;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Stays null if the inflated layout has no view with id rv_property.
        recyclerView = findViewById(R.id.rv_property);
    }

    public void setOnPropertyChangeListener(OnPropertyChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 属性被点击后更新选中状态并回调
     */
    @Override
    public void onAttributeSelected(int position, PadPropertyBean.ResultInfoBean.AttributesBean attrBean) {
        AppLogger.log("PadGroupPropertyLayout", "响应了：" + attrBean.getName());
        boolean hasCheck = false;
        // Example: 3 rows and position 1 check attrBean, clear rows 0 and 2, and set hasCheck; a
        // position outside 0..2 clears every row and leaves hasCheck false.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (position == i) {
                hasCheck = true;
                attrBean.setCheck(true);
            } else {
                ((PadPropertyBean.ResultInfoBean.AttributesBean) adapter.getData().get(i)).setCheck(false);
            }
        }
        if (null != propertyBean) {
            propertyBean.setCheck(hasCheck);
        }
        adapter.notifyDataSetChanged();

        // Without a listener the on-screen selection still changes; only the callbacks are
        // skipped.
        if (listener == null) {
            return;
        }
        listener.onAttributeSelected(position, propertyBean, attrBean.getAttributeValue());
        // classify_value groups get this second callback after the general one.
        if (propertyBean != null && "classify_value".equals(propertyBean.getOptionsType())) {
            listener.onClassifyValueSelected(position, propertyBean);
        }
    }

    public interface OnPropertyChangeListener {
        void onAttributeSelected(int position, PadPropertyBean.ResultInfoBean propertyBean, String attributeValue);

        void onClassifyValueSelected(int position, PadPropertyBean.ResultInfoBean propertyBean);

        void onPingFinished();
    }
}
