/*
 * Binds login-history rows in a recycler list. clientType picks the OS icon and which field fills
 * the device label. Android and iOS use the mobile model, web uses the core version, and win uses
 * the PC name. Address and time are then shown. Any empty value shows the localized "unknown"
 * text. Row clicks go to the listener given through setListener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.user.R;
import com.brivitor.user.bean.UserLoginRecordBean;

import java.util.List;

public class LoginRecordAdapter extends BaseRecyclerAdapter {
    /**
     * Null until setListener is called.
     */
    public LoginRecordClickListener listener;

    public LoginRecordAdapter(Context context, List datas, int mLayoutId) {
        super(context, datas, mLayoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindItem(holder, (UserLoginRecordBean.LoginListBean) item, position);
    }

    public void bindItem(ViewHolder holder, final UserLoginRecordBean.LoginListBean bean, final int position) {
        bindLoginInfo(holder, bean);
        // Rows bound while no listener is set get no click handler, so a listener set later only
        // affects rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(bean, position);
                }
            });
        }
    }

    public String getUnknownText() {
        return getContext().getResources().getString(R.string.unknow);
    }

    public void setListener(LoginRecordClickListener listener) {
        this.listener = listener;
    }

    public void bindLoginInfo(ViewHolder holder, UserLoginRecordBean.LoginListBean loginBean) {
        // A null bean leaves the row's views as they were.
        if (null != loginBean) {
            String loginDevice = loginBean.getClientType();
            if ("android".equals(loginDevice)) {
                holder.setImageResource(R.id.imv_login_os, R.drawable.icon_android_gray);
                String mobileBrant = loginBean.getMobileModel();
                if (StringUtils.isEmpty(mobileBrant)) {
                    holder.setText(R.id.tv_mobile_brant, getUnknownText());
                } else {
                    // The "" + concatenation only yields a String here; the value was already
                    // checked non-empty.
                    holder.setText(R.id.tv_mobile_brant, "" + mobileBrant);
                }
            } else if ("ios".equals(loginDevice)) {
                holder.setImageResource(R.id.imv_login_os, R.drawable.icon_ios_gray);
                String mobileBrant = loginBean.getMobileModel();
                if (StringUtils.isEmpty(mobileBrant)) {
                    holder.setText(R.id.tv_mobile_brant, getUnknownText());
                } else {
                    holder.setText(R.id.tv_mobile_brant, "" + mobileBrant);
                }
            } else if ("web".equals(loginDevice)) {
                holder.setImageResource(R.id.imv_login_os, R.drawable.icon_web_gray);
                String mobileBrant = loginBean.getCoreVersion();
                if (StringUtils.isEmpty(mobileBrant)) {
                    holder.setText(R.id.tv_mobile_brant, getUnknownText());
                } else {
                    holder.setText(R.id.tv_mobile_brant, "" + mobileBrant);
                }
            } else if ("win".equals(loginDevice)) {
                holder.setImageResource(R.id.imv_login_os, R.drawable.icon_pc_gray);
                String mobileBrant = loginBean.getPcName();
                if (StringUtils.isEmpty(mobileBrant)) {
                    holder.setText(R.id.tv_mobile_brant, getUnknownText());
                } else {
                    holder.setText(R.id.tv_mobile_brant, "" + mobileBrant);
                }
            }
            // Any other clientType leaves the icon and device label untouched, so a reused row
            // keeps its earlier values for those two views.
            String loginLocattion = loginBean.getLoginAddr();
            if (StringUtils.isEmpty(loginLocattion)) {
                holder.setText(R.id.tv_locattion, getUnknownText());
            } else {
                holder.setText(R.id.tv_locattion, loginLocattion);
            }
            String loginTime = loginBean.getLoginDate();
            if (StringUtils.isEmpty(loginTime)) {
                holder.setText(R.id.tv_login_time, getUnknownText());
            } else {
                holder.setText(R.id.tv_login_time, loginTime);
            }
        }
    }

    public interface LoginRecordClickListener {
        void onItemClick(UserLoginRecordBean.LoginListBean bean, int position);
    }
}
