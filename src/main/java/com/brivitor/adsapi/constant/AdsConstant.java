/*
 * Constants shared by the ads module: platform names, placement position keys for each
 * distribution channel, extra-parameter keys, switch values, error codes and pop-up type values.
 * Position keys are short numeric strings that AdsPosKeyHelper compares with String.equals, so
 * each placement needs its own distinct value.
 */
package com.brivitor.adsapi.constant;

/**
 * Describe:广告常量
 */

public class AdsConstant {
    //    广告渠道
    public static final String PLATFORM_GOOGLE = "google";
    public static final String PLATFORM_PANGLE = "pangle";
    public static final String PLATFORM_UNITY = "unity";

    //    广告占位Key
    public static final String ADS_REWARD_ON_PAD_SCREEN_TYPE_GOOGLE = "4";//试玩机阅读奖励GP渠道posKey
    public static final String ADS_REWARD_ON_PAD_SCREEN_TYPE_OFFICIALSITE = "3";//试玩机阅读奖励官方网站渠道posKey
    public static final String ADS_REWARD_ON_VIP_PAD_SCREEN_POS_KEY_GOOGLE = "7";//付费机阅读奖励GP渠道posKey
    public static final String ADS_REWARD_ON_VIP_PAD_SCREEN_POS_KEY_OFFICIALSITE = "8";//付费机阅读奖励官方网站渠道posKey


    public static final String ADS_REWARD_ON_FREE_TRIAL_POSK_GOOGLE = "6";//申请试玩机PosKey GP
    public static final String ADS_REWARD_ON_FREE_TRIAL_POSK_GOOGLEOFFICIALSITE = "5";//申请试玩机PosKey 官方网站
    /**
     * Unlike the other placements, this key has one value for every channel.
     */
    public static final String ADS_REWARD_ON_PAD_EXPIRED_POSK = "0";//试玩机到期时，显示*分钟广告奖励PosQkey


    //    广告平台key
    public static final String AD_PLATFORM_KEY = "ad_platform";

    //    广告SDK初始化状态
    public static final String AD_SWITCH_OPEN = "1";
    public static final String AD_SWITCH_CLOSE = "0";

    /**
     * Error codes run consecutively from 10001 to 10005.
     */
    public static final int ADS_SDK_INIT_FAIL_CODE = 10001;//sdk初始化失败
    public static final int ADS_PLAY_FAIL_CODE = 10002;//广告播放失败
    public static final int ADS_LOAD_FAIL_CODE = 10003;//广告加载失败
    public static final int ADS_RESOURCE_EMPTY_CODE = 10004;//广告资源为空
    public static final int ADS_NETWORK_CODE = 10005;
    //    广告reward参数类型key
    public static final String AD_ACTIVITY_REWARD_TYEP_KEY = "ad_reward_type";
    //    广告reward参数类型值
    public static final String AD_ACTIVITY_REWARD_VIDEO_TYEP_KEY = "1";
    public static final String AD_ACTIVITY_REWARD_NORMAL_TYEP_KEY = "0";

    //    奖励广告要传的pad_id key
    public static final String AD_PAD_ID_KEY = "ad_pad_id";


    //    试玩弹窗提示类型
    public static final String POP_PAD_EXPIRED_UNTIP_ = "0";
    public static final String POP_PAD_EXPIRED_TIP = "1";

    //    试玩机过期弹窗类型
    public static final String POP_EXPIRED_FREE_TYPE="0";//正在试玩中
    public static final String POP_EXPIRED_UNFREE_TYPE="1";//未申请过试玩机

}
