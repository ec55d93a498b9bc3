/*
 * Gives pad-function fragments one shared final item list, which is replaced in place rather than
 * reassigned.
 */
package com.brivitor.device.fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePadFunctionFragment extends BaseMVPFragment {

    public final List items = new ArrayList<>();

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        replaceItems(items);
    }

    public void replaceItems(List items) {
        // A null argument keeps the current items, while any other list, even an empty one,
        // replaces them all.
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * The pads chosen again in the function screen; a fragment that shows one pad overrides it.
     */
    public void onChoosePadBack(List<ChoosePadEntity> pads) {
    }
}
