/*
 * A LinearLayout that lists the pads of one group in a vertical RecyclerView and toggles each
 * pad's check state on tap. onFinishInflate builds the adapter, so bindGroup, refreshPads and item
 * clicks depend on inflation having finished. The stored group lets refreshPads rebuild the list
 * when the group is expanded or collapsed. Each tap is passed on to the DataChangeListener after
 * the pad's check state flips.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.GroupPadAdapter;

public class UpdatePadListLinearLayout extends LinearLayout implements GroupPadAdapter.PadClickListener {
    public GroupPadAdapter adapter;
    public PadGroupBean.GroupListBean groupBean;
    public final List padList = new ArrayList();
    public DataChangeListener listener;

    public void setPadGroupBean(PadGroupBean.GroupListBean padGroupBean) {
        this.groupBean = padGroupBean;
    }

    /**
     * A null or collapsed group empties the list. An expanded group replaces the list with its
     * pads.
     */
    public void bindGroup(PadGroupBean.GroupListBean padGroupBean) {
        this.setPadGroupBean(padGroupBean);
        if (null == padGroupBean || !padGroupBean.isExpansion()) {
            adapter.clearData();
            return;
        }
        adapter.clearData();
        adapter.appendAllData(padGroupBean.getPadList());
    }

    public interface DataChangeListener {
        void onPadClicked(PadGroupBean.GroupListBean.PadListBean padListBean, int position);
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.listener = dataChangeListener;
    }

    public UpdatePadListLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatePadListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView rv_pad = (RecyclerView) findViewById(R.id.rv_pad);
        padList.clear();
        LinearLayoutManager padListLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new GroupPadAdapter(getContext(), padList, R.layout.device_item_pad_group_item_pad);
        adapter.setOnItemClickListener(this);
        rv_pad.setLayoutManager(padListLayout);
        rv_pad.setAdapter(adapter);
    }

    public void refreshPads(boolean isExpansion) {
        // Nothing changes when no group is stored or the group has no pad list. Otherwise,
        // collapsing clears the list and expanding reloads the pads.
        if (null == groupBean || null == groupBean.getPadList()) {
            return;
        }
        adapter.clearData();
        if (isExpansion) {
            adapter.appendAllData(groupBean.getPadList());
        }
    }

    @Override
    public void onItemClick(PadGroupBean.GroupListBean.PadListBean padBean, int position) {
        // The pad bean's check flag is flipped in place and only that row is redrawn, before the
        // listener hears of the click.
        if (null != adapter) {
            padBean.setCheck(!padBean.isCheck());
            adapter.notifyItemChanged(position);
        }
        if (null != listener) {
            listener.onPadClicked(padBean, position);
        }
    }

    public void notifyAdapterChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
