/*
 * Keeps a process-wide list of chosen soft items, ignoring duplicates, and joins their game IDs
 * into one comma-separated string. getInstance creates the shared instance lazily inside a lock;
 * from then on every caller works on the same lists.
 */
package app.core;

import com.brivitor.userapi.bean.PreInsallChooseBean;

import java.util.ArrayList;
import java.util.List;

public class SoftItemSelection {
    public List<PreInsallChooseBean.ResultInfoBean.SoftItemsBean> selectedItems;
    public List<PreInsallChooseBean.ResultInfoBean.SoftItemsBean> pendingItems;
    public static SoftItemSelection instance;


    public static SoftItemSelection getInstance() {
        if (null == instance) {
            synchronized (SoftItemSelection.class) {
                if (null == instance) {
                    instance = new SoftItemSelection();
                }
            }
        }
        return instance;
    }

    public SoftItemSelection() {
        this.selectedItems = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
    }

    public void addSelectedItem(PreInsallChooseBean.ResultInfoBean.SoftItemsBean item) {
        // contains uses the bean's equals, so adding an equal item twice keeps only one entry.
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    public void clearSelectedItems() {
        selectedItems.clear();
    }

    /**
     * Returns the live list, so changes a caller makes affect the stored selection.
     */
    public List<PreInsallChooseBean.ResultInfoBean.SoftItemsBean> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Joins IDs in selection order with commas between them and none at the end: IDs 12 and 34
     * give "12,34".
     */
    public String getSelectedGameIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            stringBuilder.append(selectedItems.get(i).getGameId());
            if (i != selectedItems.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void removeSelectedItem(PreInsallChooseBean.ResultInfoBean.SoftItemsBean item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        }
    }

}
