/*
 * Told by AppSelectAdapter when an app row is checked (onAdd) or unchecked (onRemove).
 */
package app.core;

import com.android.baselibrary.bean.AppInfoBean;

public interface AppSelectListener {
    void onAdd(AppInfoBean appBean, int position);

    void onRemove(AppInfoBean appBean, int position);
}
