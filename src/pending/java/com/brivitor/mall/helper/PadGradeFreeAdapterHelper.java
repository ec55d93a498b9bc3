/*
 * Binds items taken from a GradeItemBean to a horizontal RecyclerView that the user cannot swipe,
 * and lets other code move it to an item by position. init copies the items into a list this
 * helper owns, builds the adapter and a layout manager that refuses horizontal scrolling, and
 * attaches both. scrollToPosition only acts after init has attached an adapter.
 */
package com.brivitor.mall.helper;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeFreeDesAdapter;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class PadGradeFreeAdapterHelper {
    private RecyclerView mGradeDesRv;
    private PadGradeFreeDesAdapter mPadGradeFreeDesAdapter;
    /**
     * Cleared and refilled on each init, so a repeated init replaces the items rather than
     * appending to them; the adapter is built on this list.
     */
    private List<PadClassifyBean.ResultInfo> mDatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * 当数据不为空时初始化adapter并绑定到RecyclerView
     */
    public void init(Activity activity, Context context, final RecyclerView grade_des_rv, GradeItemBean gradeItemBean) {
        // With null item data nothing is assigned, so after a first such call mGradeDesRv stays
        // null and scrollToPosition does nothing.
        if (gradeItemBean.getAllItemData() != null) {
            mDatas.clear();
            mDatas.addAll(gradeItemBean.getAllItemData());

            mPadGradeFreeDesAdapter = new PadGradeFreeDesAdapter(activity,context, mDatas,R.layout.mall_free_des_item);

            // 禁止用户横向滑动，只能通过代码滚动
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mGradeDesRv = grade_des_rv;
            mGradeDesRv.setLayoutManager(layoutManager);
            mGradeDesRv.setAdapter(mPadGradeFreeDesAdapter);
        }
    }


    public void scrollToPosition(int index) {
        // Only positions below the item count pass. For example, with 3 items index 3 is skipped,
        // while index 2 scrolls to the last item.
        if (mGradeDesRv != null && mGradeDesRv.getAdapter() != null && index < mGradeDesRv.getAdapter().getItemCount()) {
            try {
                mGradeDesRv.scrollToPosition(index);
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }
}
