/*
 * The ads global settings answer (queryAdsGlobalSetting): the ad id, whether ads show, whether
 * non-VIP users may watch ads for free pads, whether the reward tip shows, and the reward per
 * view. AdsSettingHelper stores each value; the values are "1"/"0" switches or plain text.
 */
package com.brivitor.exchangeapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class SapphireGlobalSetBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String advertiseId;
        private String advertiseShow;
        private String watchSwitch;
        private String rewardSwitch;
        private String rewardNum;

        public String getAdvertiseId() {
            return advertiseId;
        }

        public String getAdvertiseShow() {
            return advertiseShow;
        }

        public String getWatchSwitch() {
            return watchSwitch;
        }

        public String getRewardSwitch() {
            return rewardSwitch;
        }

        public String getRewardNum() {
            return rewardNum;
        }
    }
}
