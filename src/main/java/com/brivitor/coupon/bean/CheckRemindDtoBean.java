/*
 * Holds the make-up sign-in reminder state, with every value kept as a String. That covers the
 * reward type code, the reward value and its display text, the day to make up, the show-reminder
 * and signed-in flags, the last sign-in time and day, and a no-reminder day. The getters and
 * setters only read and write these fields, and nothing is parsed or checked here. toString wraps
 * each value in single quotes, so an unset field prints as 'null' rather than being left out.
 */
package com.brivitor.coupon.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * A SysSenRewardBean result carries this class as ResultInfoBean.checkRemindDto, so it serves both
 * on its own and nested inside that result.
 */
public class CheckRemindDtoBean extends BaseBean{
    /**
     * desireRewardType:补签的奖励类型，0是时长，1是优惠券 2是蓝宝石 3是免费云机
     */
    private String desireRewardType;
    /**
     * desireRewardVal: 补签的奖励值，如果是蓝宝石则是蓝宝石数量。
     */
    private String desireRewardVal;
    /**
     * desireRewardValText: 补签的奖励值文本，如果是蓝宝石则是”描述“，如“蓝宝石*2”
     */
    private String desireRewardValText;
    /**
     * desireDay:补签日期
     */
    private String desireDay;
    /**
     * checkRemind: 是否要显示补签。Y是要
     */
    private String checkRemind;
    /**
     * checkFlag:是否是签到状态，Y是N否
     */
    private String checkFlag;
    /**
     * Both are plain strings with no format enforced, so any date or time parsing and its failure
     * cases belong to the caller.
     */
    private String lastCheckTime;
    private String lastCheckDay;
    /**
     * noRemindDay:不提醒补签日期
     */
    private String noRemindDay;

    /**
     * The flags are strings, so test them as "Y".equals(getCheckFlag()), which returns false
     * instead of throwing when the field is null.
     */
    public String getCheckFlag() {
        return checkFlag;
    }

    public String getCheckRemind() {
        return checkRemind;
    }

    public String getDesireDay() {
        return desireDay;
    }

    /**
     * The codes 0 to 3 listed above match the constants in SysSenRewardBean, such as
     * SAPPHIRE_REWARD_TYPE, so compare this value against those constants with equals.
     */
    public String getDesireRewardType() {
        return desireRewardType;
    }

    public String getDesireRewardVal() {
        return desireRewardVal;
    }

    public String getDesireRewardValText() {
        return desireRewardValText;
    }

    public String getLastCheckDay() {
        return lastCheckDay;
    }

    public String getLastCheckTime() {
        return lastCheckTime;
    }

    public String getNoRemindDay() {
        return noRemindDay;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setCheckRemind(String checkRemind) {
        this.checkRemind = checkRemind;
    }

    public void setDesireDay(String desireDay) {
        this.desireDay = desireDay;
    }

    public void setDesireRewardType(String desireRewardType) {
        this.desireRewardType = desireRewardType;
    }

    public void setDesireRewardVal(String desireRewardVal) {
        this.desireRewardVal = desireRewardVal;
    }

    public void setDesireRewardValText(String desireRewardValText) {
        this.desireRewardValText = desireRewardValText;
    }

    public void setLastCheckDay(String lastCheckDay) {
        this.lastCheckDay = lastCheckDay;
    }

    public void setLastCheckTime(String lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setNoRemindDay(String noRemindDay) {
        this.noRemindDay = noRemindDay;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an empty bean prints
        // desireRewardType='null' and so on for all nine fields.
        return "CheckRemindDtoBean{" +
                "desireRewardType='" + desireRewardType + '\'' +
                ", desireRewardVal='" + desireRewardVal + '\'' +
                ", desireRewardValText='" + desireRewardValText + '\'' +
                ", desireDay='" + desireDay + '\'' +
                ", checkRemind='" + checkRemind + '\'' +
                ", checkFlag='" + checkFlag + '\'' +
                ", lastCheckTime='" + lastCheckTime + '\'' +
                ", lastCheckDay='" + lastCheckDay + '\'' +
                ", noRemindDay='" + noRemindDay + '\'' +
                '}';
    }
}
