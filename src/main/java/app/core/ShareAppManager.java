/*
 * Builds the fixed list of share targets (four app entries, a copy-link entry and a "more" entry)
 * and binds it to a RecyclerView as a four-column grid. setupShareView calls buildShareApps, which
 * refills the shared appList field and returns that same list. Filtering in dialog mode therefore
 * also changes the field. The type code set on each entry drives isExtraType, which drops types 0
 * and 2 when the list is shown as a dialog.
 */
package app.core;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basicshare.R;
import com.brivitor.basicshare.bean.ShareAppBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAppManager {
    public ShareAppAdapter adapter;
    public GridLayoutManager layoutManager;
    public List<ShareAppBean> appList = new ArrayList<>();

    public void setupShareView(Activity activity, RecyclerView recyclerView,
                               boolean isDialog, ShareAppAdapter.OnShareAppClickListener listener) {
        if (activity == null || recyclerView == null || appList == null) {
            // 添加空值检查，避免空指针异常
            return;
        }
        // The local name hides the field but holds the same list object that buildShareApps fills,
        // so the removeIf below shrinks the field list too.
        List<ShareAppBean> appList = buildShareApps(activity);
        if (isDialog) {
            // In dialog mode only the four type-1 entries remain; for example, the six built
            // entries become four.
            appList.removeIf(shareAppBean -> isExtraType(shareAppBean));
        }
        adapter = new ShareAppAdapter(activity, appList, R.layout.basic_share_app_item, listener);
        // Four spans per row, so the six built entries lay out as a row of four and a row of two.
        layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);  // 设置 layoutManager
        recyclerView.setAdapter(adapter);
    }


    // 辅助方法，检查是否为复制链接或更多类型
    public static boolean isExtraType(ShareAppBean appBean) {
        // Type 0 is set only on the copy-link entry and type 2 only on the "more" entry in
        // buildShareApps; the app entries use type 1.
        return appBean.getType() == ShareAppBean.COPY_URL_TYPE || appBean.getType() == ShareAppBean.SHARE_MORE_TYPE;
    }

    // 构建分享应用列表
    public List<ShareAppBean> buildShareApps(Activity activity) {
        // 清空列表，防止重复数据
        appList.clear();

        // Facebook分享
        ShareAppBean f = new ShareAppBean();
        f.setType(ShareAppBean.SHARE_TYPE);
        f.setPk(ShareApp.FACEBOOK.getPackageName());
        f.setLabel(activity.getResources().getString(R.string.basecomp_share_facebook_label));
        f.setIcon(R.drawable.icon_share_facebook_new);
        appList.add(f);

        // Twitter分享
        ShareAppBean t = new ShareAppBean();
        t.setType(ShareAppBean.SHARE_TYPE);
        t.setPk(ShareApp.TWITTER.getPackageName());
        t.setLabel(activity.getResources().getString(R.string.basecomp_share_twitter_label));
        t.setIcon(R.drawable.icon_share_twitter_new);
        appList.add(t);

        // Line分享
        ShareAppBean l = new ShareAppBean();
        l.setType(ShareAppBean.SHARE_TYPE);
        l.setPk(ShareApp.LINE_SHARE.getPackageName());
        l.setLabel(activity.getResources().getString(R.string.basecomp_share_Line_label));
        l.setIcon(R.drawable.icon_share_line_new);
        appList.add(l);

        // WhatsApp分享
        ShareAppBean w = new ShareAppBean();
        w.setType(ShareAppBean.SHARE_TYPE);
        w.setPk(ShareApp.WHATSAPP.getPackageName());
        w.setLabel(activity.getResources().getString(R.string.basecomp_share_whatsapp_label));
        w.setIcon(R.drawable.icon_share_whatsapp_new);
        appList.add(w);

        // 复制链接
        ShareAppBean c = new ShareAppBean();
        c.setType(ShareAppBean.COPY_URL_TYPE);
        c.setIcon(R.drawable.icon_share_copy);
        c.setLabel(activity.getResources().getString(R.string.basecomp_share_copy_url));
        appList.add(c);

        // 更多分享
        ShareAppBean m = new ShareAppBean();
        m.setType(ShareAppBean.SHARE_MORE_TYPE);
        m.setLabel(activity.getResources().getString(R.string.basecomp_share_more_label));
        m.setIcon(R.drawable.icon_share_more);
        appList.add(m);

        return appList;
    }



}
