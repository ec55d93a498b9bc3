/*
 * Lists the community entries of the community dialog: icon, title and subtitle. Tapping an entry
 * opens its url, in the app's web page when its openType is "WEBVIEW" and in the browser
 * otherwise, then tells the optional item listener.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.info.R;
import com.brivitor.info.bean.CommuntiyInfoBean;

import java.util.List;

public class CommunityAdapter extends CommonRecyclerAdapter {
    private final Activity activity;
    private final boolean openOnClick;
    private Runnable onItemClickListener;

    public CommunityAdapter(Activity activity, List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean> list, int layoutId, boolean openOnClick) {
        super(activity, list, layoutId);
        this.activity = activity;
        this.openOnClick = openOnClick;
    }

    public void setOnItemClickListener(Runnable listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        final CommuntiyInfoBean.ResultInfoBean.CommunityListBean bean = (CommuntiyInfoBean.ResultInfoBean.CommunityListBean) data;
        holder.setText(R.id.community_title, bean.getTitle());
        holder.setText(R.id.community_sub_title, bean.getSubTitle());
        ImageView icon = (ImageView) holder.getView(R.id.community_icon);
        if (bean.getLocalIcon() != 0) {
            icon.setImageResource(bean.getLocalIcon());
        } else {
            ImageLoader.INSTANCE.load(icon, bean.getIcon());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (openOnClick && !TextUtils.isEmpty(bean.getUrl())) {
                    if ("WEBVIEW".equals(bean.getOpenType())) {
                        WebJumpManager.jumpToUrl(activity, bean.getUrl(), bean.getTitle());
                    } else {
                        WebJumpManager.openInBrowserChooser(activity, bean.getUrl());
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.run();
                }
            }
        });
    }
}
