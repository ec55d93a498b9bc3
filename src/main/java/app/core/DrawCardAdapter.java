/*
 * Binds the day cards of the draw list. Each card gets its position and the grid animation
 * listener, then shows either the hour value or the day value with a unit string. On click, if
 * isFastClick() reports false, the adapter first notifies the draw callback and then the day-click
 * listener, in that order.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.UserDrawDataBean;
import com.brivitor.mall.widget.DrawCardLinearLayout;

import java.util.List;

/**
 * 抽奖天数卡片的RecyclerView适配器
 *
 */
public class DrawCardAdapter extends CommonRecyclerAdapter {

    private DayClickListener clickListener;
    /**
     * 抽奖监听器
     *
     */
    private DrawCallback drawListener;

    private FirstChargeDialogHelper.GridAnimationListener animationListener;
    /**
     * 创建对象，同时保存构造函数传递进来的值
     *
     * @param viewLists      集合数据源
     * @param drawListener   抽奖监听器
     * @param clickListener  卡片点击监听器
     */
    public DrawCardAdapter(Context mContext, List<UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean> viewLists, int layoutId, DrawCallback drawListener, DayClickListener clickListener, FirstChargeDialogHelper.GridAnimationListener animationListener) {
        super(mContext, viewLists,layoutId);
        this.drawListener = drawListener;
        this.clickListener = clickListener;
        this.animationListener = animationListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindItem(holder, (UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean) item, position);
    }

    /**
     * 绑定数据
     *
     * @param itemBean 实体类 bean
     */
    public void bindItem(ViewHolder holder, final UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean itemBean, int position) {
        // The row root view is cast to DrawCardLinearLayout, so the item layout must use that view
        // as its root or a ClassCastException follows.
        DrawCardLinearLayout layout = (DrawCardLinearLayout) holder.itemView;
        if(null != layout){
            // The card keeps its adapter position so the animation listener can tell which card
            // fired.
            layout.setPosition(position);// 设置下标
            layout.setCardAnimationListener(animationListener);
        }
        // This one flag picks both the number (hourVal when non-empty, otherwise dayVal) and the
        // unit string.
        boolean isMinute = !TextUtils.isEmpty(itemBean.getHourVal());
        holder.setText(R.id.puls_day, isMinute ? itemBean.getHourVal() : itemBean.getDayVal())
                .setText(R.id.unit_tv, isMinute ? getContext().getResources().getString(R.string.hours_new) : getContext().getResources().getString(R.string.basecomp_coupon_day));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    // 回调接口，让外界动画来处理
                    if (drawListener != null) {
                        // The draw callback runs before the click listener; both are optional and
                        // skipped when null.
                        drawListener.onDayDrawn(itemBean);
                    }

                    if(null != clickListener){
                        clickListener.onDayClick(itemBean);
                    }
                }
            }
        });
    }

    /**
     * 天数卡片点击回调接口
     *
     */
    public interface DayClickListener {
        void onDayClick(UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean dayBean);
    }
}
