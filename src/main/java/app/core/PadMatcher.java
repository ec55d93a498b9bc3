/*
 * Marks the pads that the batch renewal chooser opens with (CommonPadGradeFragment: the default
 * pad's code) in the groups of one classification. On a worker thread it checks each pad whose code
 * is among the codes, expands the groups that hold one and checks a group whose pads are all
 * checked; with removeEmpty, groups without pads are left out. The groups then go to the callback
 * on the main thread, through ItemLoader, unless the chooser has closed and cleared it since.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class PadMatcher {

    public void matchByPadCodes(Context context, final List<PadGroupBean.GroupListBean> groups, final List<String> padCodes,
                                final boolean removeEmpty, final MatchCallback callback) {
        ItemLoader.getInstance().setCallback(callback);
        new Thread(() -> {
            final List<PadGroupBean.GroupListBean> matched = match(groups, padCodes, removeEmpty);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ItemLoader.getInstance().getCallback() == callback && callback != null) {
                    callback.onMatched(matched);
                }
            });
        }).start();
    }

    public static List<PadGroupBean.GroupListBean> match(List<PadGroupBean.GroupListBean> groups, List<String> padCodes, boolean removeEmpty) {
        List<PadGroupBean.GroupListBean> result = new ArrayList<>();
        for (PadGroupBean.GroupListBean group : groups) {
            List<PadGroupBean.GroupListBean.PadListBean> pads = group.getPadList();
            if (pads == null || pads.isEmpty()) {
                if (!removeEmpty) {
                    result.add(group);
                }
                continue;
            }
            int checked = 0;
            for (PadGroupBean.GroupListBean.PadListBean pad : pads) {
                if (padCodes != null && padCodes.contains(pad.getPadCode())) {
                    pad.setCheck(true);
                    group.setExpansion(true);
                }
                if (pad.isCheck()) {
                    checked++;
                }
            }
            group.setCheck(checked == pads.size());
            result.add(group);
        }
        return result;
    }

    public interface MatchCallback {
        void onMatched(List<PadGroupBean.GroupListBean> matchedGroups);
    }
}
