/*
 * Callback that receives a string together with a PadReplaceStatusBean.
 */
package app.core;

import com.brivitor.device.bean.PadReplaceStatusBean;

public interface PadReplaceListener {
    void onReplaceStatus(String str, PadReplaceStatusBean padReplaceStatusBean);
}
