/*
 * Shared base for the reward list fragments that gives them the host activity's UTM arguments,
 * which they pass on to RewardDispatcher.
 */
package com.brivitor.mall.fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.mall.activity.RewardHomeActivity;

public abstract class ParentRewardFragment extends BaseMVPFragment {
    public PageUtmArgBean getPageUtmArg(){
        try {
            return ((RewardHomeActivity)getActivity()).getPageUtmArgBean();
        }catch (Throwable throwable){
            return null;
        }
    }
}
