/*
 * Base of the reward list adapter (RewardListAdapter): rows of RewardBean.ResultInfoBean whose layout
 * the IntMapper picks per reward type, and the listener that a row's button reports to.
 */
package app.core;

import android.content.Context;

import com.brivitor.mall.bean.RewardBean;

import java.util.List;

public abstract class RewardAdapter extends CommonRecyclerAdapter {
    private OnRewardListener listener;

    public RewardAdapter(Context context, List<RewardBean.ResultInfoBean> dataList, int layoutId, IntMapper layoutMapper) {
        super(context, dataList, layoutId, layoutMapper);
    }

    /** Binds one reward row; subclasses fill it per reward type. */
    public void onItemBind(ViewHolder holder, RewardBean.ResultInfoBean bean, int pos) {
    }

    public OnRewardListener getListener() {
        return listener;
    }

    public void setListener(OnRewardListener listener) {
        this.listener = listener;
    }

    /** The reward screens implement onReward; the rows report a tap as onItemClick. */
    public interface OnRewardListener {
        void onReward(RewardBean.ResultInfoBean bean, int position);

        default void onItemClick(RewardBean.ResultInfoBean bean, int position) {
            onReward(bean, position);
        }
    }
}
