/*
 * Shows a drop-down list of regions under an anchor view. show inflates the list layout, binds the
 * regions to a RegionAdapter in a vertical RecyclerView, sizes a new AnchoredPopupWindow to the
 * anchor's width and opens it below the anchor. The caller's RegionSelectListener is handed to the
 * adapter. dismiss closes the last shown popup if there is one.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.CountryCodeBean;

import java.util.List;

/**
 * @Description 区号列表PopupWindow
 */
public class RegionPickerPopup {
    public AnchoredPopupWindow popupWindow;
    public RecyclerView recyclerView;
    public RegionAdapter adapter;
    public LinearLayoutManager layoutManager;
    public interface RegionSelectListener {
        void onRegionSelected(CountryCodeBean.ResultInfoBean.RegionsBean region);
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }

    }

    public void show(Context context, List<CountryCodeBean.ResultInfoBean.RegionsBean> data, View anchorView, RegionSelectListener listener) {
        // popupWindow is cleared first, so each show builds a new window and an earlier one can no
        // longer be closed through dismiss.
        popupWindow = null;
        View view = LayoutInflater.from(context).inflate(R.layout.mall_pop_region_layout, null);
        recyclerView = view.findViewById(R.id.region_rv);
        //新建适配器
        adapter = new RegionAdapter(context, data, R.layout.mall_item_region, listener);
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);

        if (popupWindow == null) {
            // More than five regions gets a fixed height of 740 so the list scrolls; e.g. six
            // entries give 740, while five wrap their content.
            if (data.size()>5){
                popupWindow = new AnchoredPopupWindow(view, anchorView.getWidth(), 740);
            }else {
                popupWindow = new AnchoredPopupWindow(view, anchorView.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setListener(new AnchoredPopupWindow.Listener() {
            @Override
            public void onShown() {
            }
        });
        // 点击外部可消失
        popupWindow.setFocusable(true);
        // Together with the transparent background set above, a touch outside the popup dismisses
        // it.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }
}
