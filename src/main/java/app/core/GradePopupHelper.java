/*
 * Shows a dropdown list of grades below an anchor view. It inflates the popup layout, binds the
 * grades to a vertical RecyclerView through GradeAdapter, and wraps the content in an
 * AnchoredPopupWindow as wide as the anchor. The fields keep the latest adapter, list and window,
 * so dismissPopup closes the popup shown last.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;

import java.util.List;

public class GradePopupHelper {

    public GradeAdapter adapter;
    public RecyclerView recyclerView;
    public AnchoredPopupWindow popupWindow;
    public LinearLayoutManager layoutManager;

    /**
     * 关闭popWindow
     */
    public void dismissPopup() {
        // Safe to call before any popup was shown; it then does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showGradePopup(Context context, List grades, View anchorView, GradeAdapter.GradeListener listener) {
        // Because the field is reset here, the null check below always passes and every call
        // builds a new window; the earlier window is not dismissed.
        popupWindow = null;
        // 加载弹窗布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.device_update_grade_pop_layout, null);
        recyclerView = contentView.findViewById(R.id.grade_rv);

        // ✅ 初始化
        adapter = new GradeAdapter(context, grades,
                R.layout.device_item_choose_update_grade, listener);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 创建弹出窗口
        if (popupWindow == null) {
            // Lists of more than five grades get a fixed height of 740 and scroll: six grades give
            // 740, while five grades wrap their content.
            if (grades.size() > 5) {
                popupWindow = new AnchoredPopupWindow(
                        contentView,
                        anchorView.getWidth(),
                        740
                );
            } else {
                popupWindow = new AnchoredPopupWindow(
                        contentView,
                        anchorView.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        }

        // 设置背景和点击外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setListener(new AnchoredPopupWindow.Listener() {
            @Override
            public void onShown() {

            }
        });

        // Together with the background set above, focusable plus outside-touchable lets a tap
        // outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // 显示在按钮下方
        popupWindow.showAsDropDown(anchorView, 0, 0);

    }

}
