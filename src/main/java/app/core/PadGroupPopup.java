/*
 * Shows a drop-down PopupWindow that lists pad groups in a RecyclerView, with a half-transparent
 * black mask laid over the activity's decor view while it is open. The popup and the mask live in
 * static fields, so only one of each is tracked at a time. showGroupPopup closes the filter popup,
 * builds the list, adds the mask and then shows the popup. The dismiss listener and dismissPopup
 * both remove the mask, and removeMask clears the field so repeated calls do nothing.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe Pad分组
 */

public abstract class PadGroupPopup {

    /**
     * popupWindow keeps the last popup that was built; only mask is reset to null, and only by
     * removeMask.
     */
    public static PopupWindow popupWindow;
    public static View mask;

    public static void onPopupDismissed() {
        removeMask();
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            try {
                // dismiss also fires the OnDismissListener set in showGroupPopup, which calls
                // removeMask. The removeMask call below then finds mask null and returns.
                popupWindow.dismiss();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
        // Runs even when dismiss throws or no popup exists, so the mask is always gone after this
        // call.
        removeMask();
    }

    public static void removeMask() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof FrameLayout) {
            ((FrameLayout) mask.getParent()).removeView(mask);
        }
        mask = null;
    }

    public static void addMask(Activity activity) {
        // Returns early when a mask already exists, so repeated calls never stack masks.
        if (mask != null || activity == null) {
            return;
        }
        if (!(activity.getWindow().getDecorView() instanceof FrameLayout)) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        mask = new View(activity);
        // Alpha 128 out of 255 gives black at about half opacity.
        mask.setBackgroundColor(Color.argb(128, 0, 0, 0));
        mask.setClickable(false);
        decor.addView(mask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void showGroupPopup(Activity act, View anchor, List<PadGroupBean.GroupListBean> groups, PadGroupPopupAdapter.OnGroupClickListener listener, int currentGroupID, String type) {
        // Closes the filter popup first so it is not left open beneath this one.
        FilterPopupHelper.INSTANCE.dismissPopup();
        popupWindow = new PopupWindow(act);
        popupWindow.setWidth(ScreenUtils.dpToPx(act, 160.0F));
        View contentView = LayoutInflater.from(act).inflate(R.layout.pad_group_pop_layout,null);
        popupWindow.setContentView(contentView);
        // Replaces the 160dp width set above, so the popup's final width follows its content.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.rv_pad_group);
        List<PadGroupBean.GroupListBean> simpleAdapterBeanList;
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list shows an empty popup.
        if (groups == null) {
            simpleAdapterBeanList = new ArrayList<>();
        } else {
            simpleAdapterBeanList = new ArrayList<>(groups);
        }
        PadGroupPopupAdapter mPadGroupAdapter = new PadGroupPopupAdapter(act,
                simpleAdapterBeanList,
                R.layout.pad_group_pop_item, new IntMapper() {
            @Override
            public int apply(Object obj, int index) {
                return layoutFor((PadGroupBean.GroupListBean) obj, index);
            }
            public int layoutFor(PadGroupBean.GroupListBean bean, int index) {
                // Rows of type 17 and type 51 each get their own layout; every other type uses the
                // default item layout.
                if (bean.getType() == 17) {
                    return R.layout.pad_group_manager_pop_item;
                } else if (bean.getType()==51){
                    return R.layout.device_group_all_pop_item;
                }
                return R.layout.pad_group_pop_item;
            }
        }, currentGroupID);
        mPadGroupAdapter.setListener(listener);
        mPadGroupAdapter.setSelectedGroupId(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(act, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mPadGroupAdapter);
        AppLogger.log("PadGroupHelper", "设备分组：" + simpleAdapterBeanList.size());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismissed();
            }
        });
        // Nothing is shown for a finishing activity, and no mask is added, but the new popup is
        // still stored in popupWindow.
        if (act.isFinishing()) {
            return;
        }
        addMask(act);
        // Shows the popup just below the anchor, shifted 8dp to the left of the anchor's left
        // edge.
        popupWindow.showAsDropDown(anchor, -ScreenUtils.dpToPx(act, 8.0F), 0);
    }
}
