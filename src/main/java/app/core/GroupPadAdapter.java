/*
 * Binds cloud-phone list rows. Each row gets a check icon, a name, an IDC prefix, a ROM version, a
 * grade image, and either an expiry countdown or a remaining-time countdown. Rows of the tiktok
 * channel hide the IDC and ROM fields. Remaining time comes from getLeftTimeParts, which picks the
 * two largest non-zero units and a mode code that buildLeftTimeText switches on. Row clicks go to
 * the registered PadClickListener.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class GroupPadAdapter extends CommonRecyclerAdapter {
    /**
     * item点击事件
     */
    private PadClickListener itemClickListener;
    public GroupPadAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> data, int layoutId) {
        super(context, data,layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindItem(holder, (PadGroupBean.GroupListBean.PadListBean) item, position);
    }

    /**
     * 填充item的值
     *
     * @param itemBean 数据bean
     */
    public void bindItem(ViewHolder holder, final PadGroupBean.GroupListBean.PadListBean itemBean, final int position) {
        boolean tiktok = PadStatusUtil.isTiktokChannel(itemBean.getSimulationType());
        holder.setImageResource(R.id.imv_check,itemBean.isCheck()?R.drawable.icon_choice_y:R.drawable.icon_choice_n);

        String userPadName = itemBean.getUserPadName();// 云手机名称
        String idcCode = getIdcPrefix(itemBean);// 机房code

        // Falls back to the pad code when the user has not named the pad.
        holder.setText(R.id.tv_pad_name, StringUtils.isEmpty(userPadName) ? itemBean.getPadCode() : userPadName)
                .setText(R.id.idc_code, idcCode)
                .setVisibility(R.id.idc_code, tiktok ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.tv_room_version, tiktok ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_room_version, itemBean.getRomVersion());

        TextView tvPadLeftTime = holder.getView(R.id.tv_pad_time);
        TextView tvPadStatus = holder.getView(R.id.tv_pad_status);
        // This one flag picks both the text builder and the colour: red for the recycle countdown,
        // blue for the remaining time.
        boolean isExpire = PadStatusUtil.isEnabledFlag(itemBean.getExpireFlag());
        // Both views are null-checked, so layouts without these views still bind.
        if(null != tvPadLeftTime){
            tvPadLeftTime.setText(isExpire ? buildExpireText(itemBean) : buildLeftTimeText(itemBean));
            tvPadLeftTime.setTextColor(isExpire ? getContext().getColor(R.color.red): getContext().getColor(R.color.color_ff227bff));
        }

        if(null != tvPadStatus){
            tvPadStatus.setBackground(isExpire ? getContext().getDrawable(R.drawable.res_pad_expired_status_on_list_pad_mode) : null);
            tvPadStatus.setVisibility(isExpire ? View.VISIBLE: View.GONE);
            tvPadStatus.setText(getContext().getString(R.string.basecomp_pad_expired_status));
            tvPadStatus.setTextColor(getContext().getColor(R.color.white));
        }

        // 设置板卡等级
        ImageView view = holder.getView(R.id.imv_pad_grade);
        loadGrade(view, itemBean.getPadGrade(), itemBean.getPadClassify());

        holder.itemView.setOnClickListener(v -> onItemClicked(itemBean, position, v));
    }

    public String getIdcPrefix(PadGroupBean.GroupListBean.PadListBean itemBean){
        // Keeps the part before the first underscore: "GZ_01" gives "GZ". A code with no
        // underscore is returned whole, and an empty code gives "".
        return !StringUtils.isEmpty(itemBean.getIdcCode()) ? itemBean.getIdcCode().split("_")[0] : "";
    }

    public void loadGrade(ImageView imageView, String padGrade, String padClassify){
        PadTimeFormatter.loadImage(imageView, padGrade, padClassify);
    }

    private void onItemClicked(PadGroupBean.GroupListBean.PadListBean itemBean, int position, View v){
        // Clicks are ignored when no listener is set or when isFastClick() reports true.
        if(null != itemClickListener && !isFastClick()){
            itemClickListener.onItemClick(itemBean, position);
        }
    }

    /**
     * Returns {major, minor, mode}. Mode 1 is days and hours, 2 is hours and minutes, 3 is minutes
     * and seconds, 4 is seconds only (held in index 1). Mode 0 means a null bean or all values
     * zero. Example: 0 days, 3 hours, 15 minutes gives {3, 15, 2}.
     */
    public long[] getLeftTimeParts(PadGroupBean.GroupListBean.PadListBean itemBean){
        long[] result = new long[3];
        if(null == itemBean){
            return result;
        }

        // 获取天时分秒
        long dayLong = itemBean.getLeftOnlineTime();
        long hourLong = itemBean.getLeftTimeInHour();
        long minuteLong = itemBean.getLeftTimeInMinute();
        long secondLong = itemBean.getLeftTimeInSecond();
        if (dayLong > 0) { // 显示天 小时
            result[0] = dayLong;
            result[1] = hourLong;
            result[2] = 1;
        } else if (hourLong > 0) {//显示小时
            result[0] = hourLong;
            result[1] = minuteLong;
            result[2] = 2;
        } else if (minuteLong > 0) {//显示分
            result[0] = minuteLong;
            result[1] = secondLong;
            result[2] = 3;
        } else if (secondLong > 0) {//显示秒
            result[1] = secondLong;
            result[2] = 4;
        }
        return result;
    }

    /**
     * 设置item的点击事件
     *
     * @param pclickListener 自定义事件
     */
    public void setOnItemClickListener(PadClickListener pclickListener){
        this.itemClickListener = pclickListener;
    }

    public interface PadClickListener {
        void onItemClick(PadGroupBean.GroupListBean.PadListBean item, int position);
    }

    public String buildExpireText(PadGroupBean.GroupListBean.PadListBean itemBean){
        // Any locale without "zh_" counts as non-Chinese and gets spaces between the number
        // groups.
        boolean isEn = !DeviceInfo.getLocale().contains("zh_");
        String space = isEn ? " " : "";
        long day = 0;
        if (!TextUtils.isEmpty(itemBean.getExpireDisableInDay())) {
            // Long.parseLong throws NumberFormatException on non-numeric text; nothing here
            // catches it.
            day = Long.parseLong(itemBean.getExpireDisableInDay());
        }
        long hour = 0;
        if (!TextUtils.isEmpty(itemBean.getExpireDisableInHour())) {
            hour = Long.parseLong(itemBean.getExpireDisableInHour());
        }

        long minute = 0;
        if (!TextUtils.isEmpty(itemBean.getExpireDisableInMinute())) {
            minute = Long.parseLong(itemBean.getExpireDisableInMinute());
        }

        long second = 0;
        if (!TextUtils.isEmpty(itemBean.getExpireDisableInSecond())) {
            second = Long.parseLong(itemBean.getExpireDisableInSecond());
        }

        // Example: 1 day, 2 hours, 0 minutes, 5 seconds gives 86400000 + 7200000 + 5000 = 93605000
        // ms. Large day counts can overflow long arithmetic.
        long totalMillis = day  * 24 * 3600 * 1000 + hour * 3600 * 1000 + minute * 60 * 1000 + second * 1000;

        String messageWithDays = getContext().getResources().getString(R.string.basecomp_pad_recycle_time) + space;
        // The parts are read by position as days, hours, minutes and seconds of the total.
        long[] parts = TimeFormatter.splitMillis(totalMillis);
        long countDays = parts[0];
        long countHours = parts[1];
        long countMinutes = parts[2];
        long countSeconds = parts[3];

        // The days branch is chosen by the raw day field, while the hours branch is chosen by the
        // computed hour part.
        if(day > 0){
            messageWithDays += countDays + getContext().getResources().getString(R.string.day_new) + space + countHours + getContext().getResources().getString(R.string.hours_new);
        }else if(countHours > 0){
            messageWithDays += countHours + getContext().getResources().getString(R.string.hours_new) + space + countMinutes + getContext().getResources().getString(R.string.minute_new);
        }else {
            messageWithDays += countMinutes + getContext().getResources().getString(R.string.minute_new) + space + countSeconds + getContext().getResources().getString(R.string.second_new);
        }
        return messageWithDays;
    }

    public String buildLeftTimeText(PadGroupBean.GroupListBean.PadListBean itemBean){
        long[] parts = getLeftTimeParts(itemBean);

        String content = getContext().getResources().getString(R.string.basecomp_pad_left);
        if ( 1 == parts[2] ) {
            content += parts[0] + getContext().getResources().getString(R.string.day_new) + " " +parts[1]+getContext().getResources().getString(R.string.hours_new);
        } else if ( 2 == parts[2] ) {
            content += parts[0] + getContext().getResources().getString(R.string.hours_new) + " " +parts[1]+getContext().getResources().getString(R.string.minute_new);
        } else if ( 3 == parts[2] ) {
            content += parts[0] + getContext().getResources().getString(R.string.minute_new) + " " +parts[1]+getContext().getResources().getString(R.string.second_new);
        } else if ( 4 == parts[2] ) {
            // In mode 4 only the seconds held in parts[1] are shown.
            content +=parts[1]+getContext().getResources().getString(R.string.second_new);
        } else if ( 0 == parts[2] ) {
            // In mode 0, parts[1] is 0, so the text is the prefix, then "0", then the
            // switch_cloud_will_be_expire string.
            content +=parts[1]+getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
        }
        return content;
    }
}
