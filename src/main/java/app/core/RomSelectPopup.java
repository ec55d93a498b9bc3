/*
 * Shows a drop-down list of IdcsBean entries in a PopupWindow anchored below a given view. The
 * list is a vertical RecyclerView backed by RomAdapter. RomAdapter receives the caller's
 * RomSelectListener plus an internal click listener that dismisses the popup once an item is
 * selected. setIdcs only stores a value in the public idcs field.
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

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.IdcsBean;

import java.util.List;

public class RomSelectPopup {
    public IdcsBean idcs;

    public void showRomPopup(Context activity, final List<IdcsBean> idcsList, View anchor, final RomSelectListener listener) {
        // A null or empty list shows nothing and registers no listener.
        if (idcsList == null) {
            return;
        }
        if (idcsList.isEmpty()) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(activity);
        // Inflated with no parent, so the root's layout parameters are ignored; the popup size is
        // set explicitly below.
        View mainLayout = LayoutInflater.from(activity).inflate(com.brivitor.device.R.layout.device_select_rom_layout, null);
        popupWindow.setContentView(mainLayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focus lets the popup receive key events and be
        // dismissed by back or by an outside touch.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        RecyclerView romRv = mainLayout.findViewById(com.brivitor.device.R.id.rom_rv);
        RomAdapter adapter = new RomAdapter(activity, idcsList, com.brivitor.device.R.layout.pad_item_rom_item, listener, new RomAdapter.RomItemClickListener() {
            @Override
            public void onRomSelected(IdcsBean idcsBean) {
                try {
                    // Any error from dismissing is logged by its message only and does not reach
                    // the adapter.
                    popupWindow.dismiss();
                } catch (Throwable e) {
                    LoggerDebug.e( e.getMessage());
                }
            }
        });
        romRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        romRv.setAdapter(adapter);

        // 显示窗口
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void setIdcs(IdcsBean idcs) {
        this.idcs = idcs;
    }
}
