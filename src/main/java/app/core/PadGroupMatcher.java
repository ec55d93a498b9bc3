/*
 * Marks the pads with which the batch list is opened (BatchControlActivity's pre_choose_pads, the
 * pad ids that BatchPadOperation hands over) in the user's groups: on a worker thread each pad
 * whose id is among them is checked and flagged as checked by default, the groups that hold one
 * are expanded, and a group whose pads are all checked is checked. The groups then go to the
 * callback on the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupMatcher {

    public void matchByPadIds(Context context, final List groups, final List padIds, final MatchCallback callback) {
        new Thread(() -> {
            for (Object item : groups) {
                PadGroupBean.GroupListBean group = (PadGroupBean.GroupListBean) item;
                List<PadGroupBean.GroupListBean.PadListBean> pads = group.getPadList();
                if (pads == null || pads.isEmpty() || padIds == null) {
                    continue;
                }
                int checked = 0;
                for (PadGroupBean.GroupListBean.PadListBean pad : pads) {
                    if (padIds.contains(pad.getPadId())) {
                        pad.setCheck(true);
                        pad.setDefacutCheck(true);
                        group.setExpansion(true);
                    }
                    if (pad.isCheck()) {
                        checked++;
                    }
                }
                group.setCheck(checked == pads.size());
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onMatched(groups);
                }
            });
        }).start();
    }

    public interface MatchCallback {
        void onMatched(List matchedGroups);
    }
}
