/*
 * Base adapter for lists of cloud pads: convert records the holder, delegates drawing to the
 * subclass through setPad, and tells the PadListener when the last row is bound. Subclasses also
 * supply screenshot updates, timed refreshes and release. The adapter holds the Activity, an
 * optional Fragment and the RecyclerView, which must be given through setRecyclerView before
 * deleteAllData clears its views or firstView is called. unScreenRecycle frees the screenshot
 * bitmaps of all pads except one and then redraws the list.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public abstract class PadParentAdapter extends CommonRecyclerAdapter<PadEntity> {

    private PadListener padListener;

    /**
     * Only stored and returned here; subclasses or callers decide what it means.
     */
    private boolean isReFresh = false;

    /**
     * Public, so subclasses read it directly when new-pad or free-pad actions happen.
     */
    public OnNewFreeListener onNewFreeListener;

    public PadParentAdapter(Activity activity, Context context, Fragment fragment, List<PadEntity> datas, int layoutId, MultiTypeSupport<PadEntity> support) {
        super(context, datas, layoutId, support);
        mActivity = activity;
        mFragment = fragment;

    }

    /**
     * No Fragment is kept here, so getFragment throws for adapters built this way.
     */
    public PadParentAdapter(Activity activity, Context context, List<PadEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public void convert(ViewHolder holder, PadEntity itemData, int position) {
        // Returns only when both are null; if just one is null it still reaches setPad.
        if (holder == null && itemData == null) {
            return;
        }
        // Keeps the most recently bound holder, which getViewHolder returns.
        this.viewHolder = holder;
        setPad(holder, itemData, position);
        // Fires each time the last row is bound, for example at position 9 in a list of 10, so it
        // can repeat as that row scrolls back into view.
        if (position == getDatas().size() - 1) {
            if (padListener != null) {
                padListener.onLoadLastOne();
            }
        }
    }

    public abstract void setPad(ViewHolder holder, PadEntity itemData, int position);

    public abstract void setScreen(final String padCode, final Bitmap bitmap);

    private RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public abstract void padDataRefreshByTime(PadEntity padEntity);

    private final Activity mActivity;

    private Fragment mFragment;

    public Activity getActivity() {
        if (mActivity == null) {
            // IllegalAccessError is an Error, not an Exception, so a catch of Exception will not
            // stop it; it happens only when a null Activity was passed in.
            throw new IllegalAccessError("没调用PadParentAdapter的构造方法");
        } else {
            return mActivity;
        }

    }

    public Fragment getFragment() {
        if (mFragment == null) {
            // Thrown when the constructor without a Fragment was used or a null Fragment was
            // passed.
            throw new IllegalAccessError("Fragment 为 null");
        } else {
            return mFragment;
        }

    }

    public void setReFresh(boolean reFresh) {
        isReFresh = reFresh;
    }

    public boolean isReFresh() {
        return isReFresh;
    }

    /**
     * 刷新整个列表
     */
    public void screenRecycle() {
        notifyDataSetChanged();
    }

    /**
     * 回收除当前位置外其他云机的截图
     */
    public void unScreenRecycle(int currentScreenNow) {
        // Indexes at or past the end skip this check, and then every pad is treated as "other". A
        // negative index passes the check and makes get throw.
        if (currentScreenNow < this.getDatas().size()) {
            // If the current pad has no padCode, the list is only redrawn and no bitmap is freed.
            if (StringUtil.isEmpty(getDatas().get(currentScreenNow).getPadCode())) {
                screenRecycle();
                return;
            }
        }
        // notifyDataSetChanged sits inside the loop, so a list of 5 pads triggers 5 full
        // refreshes.
        for (int i = 0; i < this.getDatas().size(); i++) {
            if (currentScreenNow != i) {
                PadEntity padEntity = getDatas().get(i);
                //只处理有padCode的云机
                if (!StringUtil.isEmpty(padEntity.getPadCode())) {
                    Bitmap smallBitmap = padEntity.getBitmap();
                    if (smallBitmap != null) {
                        // Recycling frees the pixel memory; the reference is cleared afterwards
                        // because drawing a recycled bitmap throws.
                        smallBitmap.recycle();
                    }
                    padEntity.setBitmap(null);
                }

            }
            notifyDataSetChanged();

        }
    }

    public void setPadListener(PadListener padListener) {
        this.padListener = padListener;
    }

    public PadListener getPadListener() {
        return padListener;
    }

    public interface PadListener {
        void onPadOnClick(int position, PadEntity padEntity);

        void onAdsClick(PadEntity padEntity);

        void onRefresh();

        void onLoadLastOne();

        void onCallPadOperationFunctionUI(int operationType, PadEntity padEntity);

        void onPadOperator(PadEntity padEntity, String timeStamp, int position);

    }

    public interface OnNewFreeListener {
        void onApplyFreePad();

        void onAddPadOnClick(int position, PadEntity padEntity);
    }

    public void setOnNewFreeListener(OnNewFreeListener listener) {
        this.onNewFreeListener = listener;
    }

    public abstract void release();

    /**
     * Only stored and returned here.
     */
    private int mModel;

    public void setModel(int mModel) {
        this.mModel = mModel;
    }

    public int getModel() {
        return this.mModel;
    }

    private ViewHolder viewHolder;

    /**
     * Replaces the list contents without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void addPads(List<PadEntity> datas) {
        this.getDatas().clear();
        this.getDatas().addAll(datas);
    }

    @Override
    public void deleteAllData() {
        super.deleteAllData();
        if (mRecyclerView != null) {
            // The child views are removed from the RecyclerView before the notify, so no stale
            // rows stay on screen.
            mRecyclerView.removeAllViews();
        }
        notifyDataSetChanged();
        LoggerDebug.i("在删除了啊啊啊啊");
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Gives the first attached child view, which need not be position 0 after scrolling, or null
     * when no child is attached; setRecyclerView must have been called or this throws
     * NullPointerException.
     */
    public View firstView(){
        return this.mRecyclerView.getChildAt(0);
    }
}
