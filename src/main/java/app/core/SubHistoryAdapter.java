/*
 * Shows subscription-history rows in a recycler list. Each item is cast to an ObjectsBean and
 * bound: a grade/classify icon, pad name, region name parsed from the IDC code, goods name, and a
 * remaining-time label. The remaining-time label shows only the two largest non-zero units. Taps
 * on the row's sub button are throttled by isFastClick and passed to the listener with the bean
 * and its position.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.SubHistoryBean;

import java.util.List;

public class SubHistoryAdapter extends CommonRecyclerAdapter {
    public SubHistoryClickListener listener;

    public SubHistoryAdapter(Context context, List datas, int mLayoutId, SubHistoryClickListener listener) {
        super(context, datas, mLayoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Every list item must be an ObjectsBean, or the cast throws.
        bindItem(holder, (SubHistoryBean.ResultInfoBean.ObjectsBean) item, position);
    }

    public void bindItem(ViewHolder holder, final SubHistoryBean.ResultInfoBean.ObjectsBean bean, final int position) {
        ImageView iconImg = (ImageView) holder.getView(R.id.pad_icon);
        String classify = bean.getPadGrade();
        String category = bean.getPadClassify();
        String productName = bean.getGoodsName();
        String idc = PadTimeFormatter.parseIdcRegion(bean.getIdcCode()); //区域
        // Indexes 0–3 are read below as days, hours, minutes and seconds.
        long timeArr[] = TimeFormatter.split(bean.getLeftTimeInMilliSecond());
        // Chinese locales join numbers and units with no space; other locales use one space.
        String str = DeviceInfo.getLanguage().contains("zh_") ? "" : " ";
        String timeStr = getContext().getResources().getString(R.string.basecomp_sub_left_time) + str;
        // Example: a split of 1 day, 5 hours, 30 minutes gives the prefix plus "1<day> 5<hours>".
        // Minutes and seconds are dropped.
        if (timeArr[0] > 0) {//剩余时长存在天数：展示天数和小时数
            timeStr += timeArr[0] + getContext().getResources().getString(R.string.day_new) + str + timeArr[1] + getContext().getResources().getString(R.string.hours_new);
        } else if (timeArr[1] > 0) {//天数为0，则展示小时数和分钟数
            timeStr += timeArr[1] + getContext().getResources().getString(R.string.hours_new) + str + timeArr[2] + getContext().getResources().getString(R.string.minute_new);
        } else {//展示分钟数和秒数
            timeStr += timeArr[2] + getContext().getResources().getString(R.string.minute_new) + str + timeArr[3] + getContext().getResources().getString(R.string.second_new);
        }
        PadTimeFormatter.loadImage(iconImg, classify, category);
        holder.setText(R.id.pad_nickname_tv, bean.getUserPadName())
                .setText(R.id.idc_tv, idc)//服务器节点
                .setText(R.id.goods_type_tv, productName)
                .setText(R.id.tv_date, timeStr);//剩余时长

        // The listener is attached on every bind and captures the position current at bind time.
        holder.getView(R.id.sub_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    public interface SubHistoryClickListener {
        void onItemClick(SubHistoryBean.ResultInfoBean.ObjectsBean bean, int position);
    }
}
