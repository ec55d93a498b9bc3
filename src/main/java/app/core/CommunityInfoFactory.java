/*
 * Builds the community tab data from local values with no network call. createCommunityInfo
 * combines a localized title with the share list from getCommunityShareList.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.info.R;
import com.brivitor.info.bean.CommuntiyInfoBean;

import java.util.ArrayList;
import java.util.List;

public abstract class CommunityInfoFactory {
    public static List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean> getCommunityShareList() {
        ArrayList list = new ArrayList();
        // Only when ChannelManager reports isVietnamCps are two fixed entries added, each with a
        // local icon and opened in the browser; every other channel gets an empty list, never
        // null.
        if (ChannelManager.getInstance().isVietnamCps()) {
            CommuntiyInfoBean.ResultInfoBean.CommunityListBean facebookItem = new CommuntiyInfoBean.ResultInfoBean.CommunityListBean();
            facebookItem.setTitle("Facebook");
            facebookItem.setSubTitle("");
            facebookItem.setLocalIcon(R.drawable.icon_share_facebook);
            facebookItem.setUrl("https://facebook.com/groups/example-community");
            facebookItem.setOpenType("BROWSER");
            CommuntiyInfoBean.ResultInfoBean.CommunityListBean telegramItem = new CommuntiyInfoBean.ResultInfoBean.CommunityListBean();
            telegramItem.setTitle("Telegram");
            telegramItem.setSubTitle("");
            telegramItem.setLocalIcon(R.drawable.icon_tg);
            telegramItem.setUrl("https://t.me/example_community");
            telegramItem.setOpenType("BROWSER");
            // Adding order sets list order: the first entry built comes first, then the second.
            list.add(facebookItem);
            list.add(telegramItem);
        }
        return list;
    }

    public static CommuntiyInfoBean.ResultInfoBean createCommunityInfo(Context context) {
        CommuntiyInfoBean.ResultInfoBean info = new CommuntiyInfoBean.ResultInfoBean();
        // Needs a Context only for this string lookup; the list itself is built without one.
        info.setTitle(context.getString(R.string.basecomp_communtify_tab));
        info.setCommunityList(getCommunityShareList());
        return info;
    }
}
