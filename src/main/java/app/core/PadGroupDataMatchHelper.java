/*
 * Used by PadGroupPresenterImp when pads are chosen by group (operation types 10 and 11): each pad
 * carries the id of the group it belongs to (userPadGroupId), and the groups are rebuilt so that
 * every group lists exactly the pads that name it. A pad whose group id matches no group stays in
 * the group that delivered it. The matched list is handed to the callback at once.
 */
package app.core;

import android.content.Context;

import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PadGroupDataMatchHelper {

    public interface Callback {
        void onMatched(List<PadGroupBean.GroupListBean> groupList);
    }

    public void match(Context context, List<PadGroupBean.GroupListBean> groups, Callback callback) {
        List<PadGroupBean.GroupListBean> matched = new ArrayList<>();
        Map<String, List<PadGroupBean.GroupListBean.PadListBean>> padsByGroup = new LinkedHashMap<>();
        if (groups != null) {
            for (PadGroupBean.GroupListBean group : groups) {
                if (group != null) {
                    matched.add(group);
                    padsByGroup.put(group.getUserPadGroupId(), new ArrayList<>());
                }
            }
            for (PadGroupBean.GroupListBean group : matched) {
                if (group.getPadList() == null) {
                    continue;
                }
                for (PadGroupBean.GroupListBean.PadListBean pad : group.getPadList()) {
                    List<PadGroupBean.GroupListBean.PadListBean> target = padsByGroup.get(pad.getUserPadGroupId());
                    if (target == null) {
                        target = padsByGroup.get(group.getUserPadGroupId());
                    }
                    target.add(pad);
                }
            }
            for (PadGroupBean.GroupListBean group : matched) {
                group.setPadList(padsByGroup.get(group.getUserPadGroupId()));
            }
        }
        if (callback != null) {
            callback.onMatched(matched);
        }
    }
}
