/*
 * Binds each PadClassifyBean.ResultInfo row of a RecyclerView list: an optional clickable
 * support-app line, the classify description and a nested list of photo URLs. convert hands every
 * row to setPadGradeDesData, which fills the views and passes the photos to one PadGradeDesHelper
 * shared by all rows.
 */
package com.brivitor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.helper.WebViewHelper;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.helper.PadGradeDesHelper;

import java.util.List;

/**
 * 功能：Pad等级介绍适配器
 */
public class PadGradeFreeDesAdapter extends CommonRecyclerAdapter<PadClassifyBean.ResultInfo> {

    /**
     * Created on the first bind and reused for every later row.
     */
    private PadGradeDesHelper padGradeDesHelper;
    /**
     * Used to open the support-app link when a row's text is clicked.
     */
    private Activity mActivity;

    public PadGradeFreeDesAdapter(Activity activity, Context context, List<PadClassifyBean.ResultInfo> list, int layoutRes) {
        super(context, list, layoutRes);
        this.mActivity = activity;
    }

    @Override
    public void convert(ViewHolder holder, PadClassifyBean.ResultInfo resultInfo, int position) {
        setPadGradeDesData(holder, resultInfo);
    }

    public void setPadGradeDesData(ViewHolder holder, PadClassifyBean.ResultInfo resultInfo) {
        try {
            RecyclerView rvGradeDes = (RecyclerView) holder.getView(R.id.grade_free_des_rv);
            ViewGroup directViewGroup = (ViewGroup) holder.getView(R.id.layout_free_des_direct);
            final String supportAppUrl = resultInfo.getSupportAppUrl();
            final String supportAppDesc = resultInfo.getSupportAppDesc();
            TextView tvFreeDes = (TextView) holder.getView(R.id.tv_grade_free_indrect);
            // Visibility is set in both branches because rows are recycled, so a row reused from
            // an item with a description would otherwise stay visible.
            if (StringUtil.isEmpty(supportAppDesc)) {
                directViewGroup.setVisibility(View.GONE);
            } else {
                directViewGroup.setVisibility(View.VISIBLE);
                tvFreeDes.setText(supportAppDesc);
                tvFreeDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link opens only when isFastClick() returns false.
                        if (!isFastClick()) {
                            WebViewHelper.jumpBrowerOrWebView(mActivity, supportAppUrl, supportAppDesc);
                        }
                    }
                });
            }
            holder.setText(R.id.tv_grade_free_des,resultInfo.getClassifyDesc());
            if (padGradeDesHelper == null) {
                padGradeDesHelper = new PadGradeDesHelper();
            }
            padGradeDesHelper.initDes(getContext(), rvGradeDes, resultInfo.getPhotoUrls());
        }catch (Throwable throwable){
            // Any Throwable while binding is logged; views already set earlier in this call keep
            // their new values and the rest are left as they were.
            LoggerDebug.e(throwable.toString());
        }

    }
}
