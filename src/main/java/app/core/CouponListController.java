/*
 * Binds a list of reward beans to a RecyclerView with a vertical LinearLayoutManager. The adapter
 * and layout manager are kept in fields, so repeated calls reuse them.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;

import java.util.List;

public class CouponListController {
    public SysRewardAdapter adapter;
    public LinearLayoutManager layoutManager;

    public void setupCouponList(Context context, RecyclerView recyclerView, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewards) {
        // A missing argument or an empty reward list leaves the RecyclerView untouched.
        if (context == null || recyclerView == null || rewards == null || rewards.size() <= 0) {
            return;
        }

        // The adapter is created only on the first successful call. Later calls only reattach the
        // existing adapter and never pass their rewards list to it.
        if (adapter == null) {
            adapter = new SysRewardAdapter(
                    context,
                    rewards,
                    R.layout.coupon_item_sys_coupon,
                    new IntMapper() {
                        @Override
                        public int apply(Object value, int position) {
                            String rewardType = ((SysSenRewardBean.ResultInfoBean.RewardInfoListBean) value).getRewardType();
                            if ("1".equals(rewardType)) {
                                return R.layout.coupon_item_sys_coupon;
                            } else if ("2".equals(rewardType)) {
                                return R.layout.coupon_item_sys_sapphire;
                            } else if ("3".equals(rewardType)) {
                                return R.layout.coupon_item_sys_pad;
                            }
                            return R.layout.coupon_item_sys_sapphire; // 默认
                        }
                    }
            );
        }

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
