/*
 * Shows login history records in a RecyclerView, one row per record with a client icon, a device
 * or client name, a location and a login time. The adapter keeps the caller's list itself, so
 * addItems and clearItems change that same list. onBindViewHolder passes each position to
 * bindItem, which fills the row through LoginViewHolder.bind and, when a listener is set, wires a
 * click that returns the record and its position. Empty text fields show the unknow string from
 * resources.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.SignRecordBean;

import java.util.List;

import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

public class SignRecordAdapter extends RecyclerView.Adapter<SignRecordAdapter.LoginViewHolder> {
    /**
     * The caller's list, not a copy. When it is null, getItemCount returns 0 and addItems and
     * clearItems do nothing.
     */
    public List<SignRecordBean.ResultInfoBean.LoginListBean> items;

    public interface OnLoginItemClickListener {
        /**
         * 登录记录列表item的点击
         */
        void onItemClick(SignRecordBean.ResultInfoBean.LoginListBean loginListBean, int position);
    }

    public OnLoginItemClickListener listener;

    public Context context;

    public SignRecordAdapter(Context context, List<SignRecordBean.ResultInfoBean.LoginListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void addItems(List<SignRecordBean.ResultInfoBean.LoginListBean> items) {
        // New items are appended only when a list exists; with a null list they are dropped and
        // nothing is notified.
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without notifying, so callers that need the screen to change must notify
     * afterwards.
     */
    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    /**
     * Returns the live list, so changes made through it show in the adapter after a notify.
     */
    public List<SignRecordBean.ResultInfoBean.LoginListBean> getItemList() {
        return this.items;
    }

    @Override
    public SignRecordAdapter.LoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout params come from the
        // parent and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_device_sign_record, parent, false);
        return new SignRecordAdapter.LoginViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignRecordAdapter.LoginViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * 绑定item数据及点击事件
     */
    public void bindItem(final LoginViewHolder holder, final int position) {
        holder.bind(position);
        // The click handler is attached only if a listener is already set when the row is bound,
        // so a listener set later reaches a row only when it is bound again. The click reads items
        // at the position captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignRecordBean.ResultInfoBean.LoginListBean deviceItem = items.get(position);
                    listener.onItemClick(deviceItem, position);
                }
            });
        }
    }

    public void setListener(OnLoginItemClickListener listener) {
        this.listener = listener;
    }

    public class LoginViewHolder extends RecyclerView.ViewHolder {

        public ImageView osIcon;

        public TextView mobileText;

        public TextView locationText;

        public TextView timeText;

        public LoginViewHolder(View itemView) {
            super(itemView);
            osIcon = itemView.findViewById(com.brivitor.mall.R.id.imv_login_os);
            mobileText = itemView.findViewById(com.brivitor.mall.R.id.tv_mobile_brant);
            locationText = itemView.findViewById(com.brivitor.mall.R.id.tv_locattion);
            timeText = itemView.findViewById(com.brivitor.mall.R.id.tv_login_time);
        }

        /**
         * Reads the placeholder text from com.brivitor.ads.R each time it is needed.
         */
        public String unknowStr() {
            return context.getResources().getString(com.brivitor.ads.R.string.unknow);
        }

        public void bind(int position) {
            SignRecordBean.ResultInfoBean.LoginListBean loginInfo = items.get(position);
            // A null entry clears the icon and shows the unknow string in all three text views.
            if (loginInfo != null) {
                // The client type picks the icon and the name shown: android and ios show the
                // phone model, web the core version, and win the PC name. Any other type clears
                // the icon and shows the unknow string as the name. Matching is exact and
                // case-sensitive, so "Android" matches no branch.
                String clientType = loginInfo.getClientType();
                if ("android".equals(clientType)) {
                    osIcon.setImageDrawable(context.getResources().getDrawable(com.brivitor.mall.R.drawable.icon_android_gray));
                    if (StringUtil.isEmpty(loginInfo.getMobileModel())) {
                        mobileText.setText(unknowStr());
                    } else {
                        mobileText.setText("" + loginInfo.getMobileModel());
                    }
                    LoggUtils.i("设备：" + loginInfo.getMobileModel());
                } else if ("ios".equals(clientType)) {
                    osIcon.setImageDrawable(context.getResources().getDrawable(com.brivitor.mall.R.drawable.icon_ios_gray));
                    if (StringUtil.isEmpty(loginInfo.getMobileModel())) {
                        mobileText.setText(unknowStr());
                    } else {
                        mobileText.setText("" + loginInfo.getMobileModel());
                    }
                } else if ("web".equals(clientType)) {
                    osIcon.setImageDrawable(context.getResources().getDrawable(com.brivitor.mall.R.drawable.icon_web_gray));
                    if (StringUtil.isEmpty(loginInfo.getCoreVersion())) {
                        mobileText.setText(unknowStr());
                    } else {
                        mobileText.setText("" + loginInfo.getCoreVersion());
                    }
                } else if ("win".equals(clientType)) {
                    osIcon.setImageDrawable(context.getResources().getDrawable(com.brivitor.mall.R.drawable.icon_pc_gray));
                    if (StringUtil.isEmpty(loginInfo.getPcName())) {
                        mobileText.setText(unknowStr());
                    } else {
                        mobileText.setText("" + loginInfo.getPcName());
                    }
                } else {
                    osIcon.setImageDrawable(null);
                    mobileText.setText(unknowStr());
                }
                // Location and time fall back to the unknow string when empty; prefixing "" turns
                // the value into a String before setText.
                if (StringUtil.isEmpty(loginInfo.getLoginAddr())) {
                    locationText.setText(unknowStr());
                } else {
                    locationText.setText("" + loginInfo.getLoginAddr());
                }
                if (StringUtil.isEmpty(loginInfo.getLoginDate())) {
                    timeText.setText(unknowStr());
                } else {
                    timeText.setText("" + loginInfo.getLoginDate());
                }

            } else {
                osIcon.setImageDrawable(null);
                mobileText.setText(unknowStr());
                locationText.setText(unknowStr());
                timeText.setText(unknowStr());
            }
        }
    }
}
