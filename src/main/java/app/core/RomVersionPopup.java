/*
 * The ROM version pop-up of the batch renewal chooser (CommonPadGradeFragment): a drop-down list of
 * the classification's ROM versions below the anchor; a pick closes it and goes to the caller's
 * RomSelectListener. It keeps the version the fragment has chosen (setRomVersion), whose machine
 * rooms RomSelectPopup then offers.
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
import com.brivitor.deviceapi.bean.RomVersionBean;

import java.util.List;

public class RomVersionPopup {
    public RomVersionBean romVersion;

    public void showPopup(Context context, List<RomVersionBean> romVersions, View anchor, final RomSelectListener<RomVersionBean> listener) {
        if (romVersions == null || romVersions.isEmpty()) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(context);
        View mainLayout = LayoutInflater.from(context).inflate(R.layout.device_select_rom_layout, null);
        popupWindow.setContentView(mainLayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        RecyclerView romRv = mainLayout.findViewById(R.id.rom_rv);
        RomVersionAdapter adapter = new RomVersionAdapter(context, romVersions, R.layout.pad_item_rom_item,
                data -> {
                    if (listener != null) {
                        listener.onSelected((RomVersionBean) data);
                    }
                },
                itemBean -> {
                    try {
                        popupWindow.dismiss();
                    } catch (Throwable e) {
                        LoggerDebug.e(e.getMessage());
                    }
                });
        romRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        romRv.setAdapter(adapter);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void setRomVersion(RomVersionBean romVersion) {
        this.romVersion = romVersion;
    }

    public RomVersionBean getRomVersion() {
        return romVersion;
    }

    /**
     * True when the given version has the value of the one already chosen.
     */
    public boolean isCurrent(RomVersionBean romVersionBean) {
        return romVersion != null && romVersionBean != null && romVersion.getValue() != null
                && romVersion.getValue().equals(romVersionBean.getValue());
    }
}
