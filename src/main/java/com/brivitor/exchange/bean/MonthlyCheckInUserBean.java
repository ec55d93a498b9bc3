/*
 * Holds a check-in response: a result code and message, a user summary with counters, a money
 * amount, a server time and a list of per-day records. Each day record mixes primitive flags that
 * default to false with boxed fields that stay null when unset. Both nested classes override
 * toString, and the summary's output embeds the list, so printing it prints every day record
 * through DaySign's own toString.
 */
package com.brivitor.exchange.bean;

import java.io.Serializable;
import java.util.List;

public class MonthlyCheckInUserBean implements Serializable {

    private int resultCode;
    private CheckInUserInfo resultInfo;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public CheckInUserInfo getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(CheckInUserInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public  static class CheckInUserInfo implements Serializable{

        /**
         * Every counter in this class is a boxed Integer or Long, so any may be null; unboxing one
         * in arithmetic or a comparison without a null check throws NullPointerException.
         */
        private Integer continuousDays;
        private Long currentServerTime;
        /**
         * Stored as a Double, so it carries binary floating-point rounding; for example 0.1 plus
         * 0.2 does not equal 0.3 exactly.
         */
        private Double dollar;
        private Integer gemTotal;
        private Integer reSignatureTotal;
        private Integer reSignatureUsed;
        /**
         * Reached as getDaySings and setDaySings; the getter hands back this list itself rather
         * than a copy, so edits through it change the bean.
         */
        private List<DaySign> daySings;

        public Integer getContinuousDays() {
            return continuousDays;
        }

        public Long getCurrentServerTime() {
            return currentServerTime;
        }

        public List<DaySign> getDaySings() {
            return daySings;
        }

        public Double getDollar() {
            return dollar;
        }

        public Integer getGemTotal() {
            return gemTotal;
        }

        public Integer getReSignatureTotal() {
            return reSignatureTotal;
        }

        public Integer getReSignatureUsed() {
            return reSignatureUsed;
        }

        public void setContinuousDays(Integer continuousDays) {
            this.continuousDays = continuousDays;
        }

        public void setCurrentServerTime(Long currentServerTime) {
            this.currentServerTime = currentServerTime;
        }

        public void setDaySings(List<DaySign> daySings) {
            this.daySings = daySings;
        }

        public void setDollar(Double dollar) {
            this.dollar = dollar;
        }

        public void setGemTotal(Integer gemTotal) {
            this.gemTotal = gemTotal;
        }

        public void setReSignatureTotal(Integer reSignatureTotal) {
            this.reSignatureTotal = reSignatureTotal;
        }

        public void setReSignatureUsed(Integer reSignatureUsed) {
            this.reSignatureUsed = reSignatureUsed;
        }

        @Override
        public String toString() {
            // Field order here differs from declaration order; a null field prints as the text
            // null instead of failing, and a non-null list prints as its elements' DaySign strings
            // in brackets.
            return "CheckInUserInfo{" +
                    "gemTotal=" + gemTotal +
                    ", dollar=" + dollar +
                    ", continuousDays=" + continuousDays +
                    ", reSignatureTotal=" + reSignatureTotal +
                    ", reSignatureUsed=" + reSignatureUsed +
                    ", currentServerTime=" + currentServerTime +
                    ", daySings=" + daySings +
                    '}';
        }
    }

    public  static class DaySign implements Serializable{

        private String signDate;
        private Integer day;
        private Integer dayOfWeek;
        private String dayNameCn;
        /**
         * Primitive, so an unset value reads as false, unlike canRepair and canCheckIn, which stay
         * null.
         */
        private boolean checked;
        private Integer canGetGems;
        /**
         * A boxed Boolean, so null, true and false are three separate states, and using it
         * directly in an if without a null check throws NullPointerException.
         */
        private Boolean canRepair;
        private Boolean canCheckIn;
        /**
         * Defaults to false; nothing in this class checks that only one record in a list has it
         * set.
         */
        private boolean today;

        public Boolean getCanCheckIn() {
            return canCheckIn;
        }

        public Integer getCanGetGems() {
            return canGetGems;
        }

        public Boolean getCanRepair() {
            return canRepair;
        }

        public Integer getDay() {
            return day;
        }

        public String getDayNameCn() {
            return dayNameCn;
        }

        public Integer getDayOfWeek() {
            return dayOfWeek;
        }

        public String getSignDate() {
            return signDate;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isToday() {
            return today;
        }

        public void setCanCheckIn(Boolean canCheckIn) {
            this.canCheckIn = canCheckIn;
        }

        public void setCanGetGems(Integer canGetGems) {
            this.canGetGems = canGetGems;
        }

        public void setCanRepair(Boolean canRepair) {
            this.canRepair = canRepair;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDay(Integer day) {
            this.day = day;
        }

        public void setDayNameCn(String dayNameCn) {
            this.dayNameCn = dayNameCn;
        }

        public void setDayOfWeek(Integer dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so an empty signDate prints as
            // signDate='' while a null one prints as signDate='null'.
            return "DaySign{" +
                    "signDate='" + signDate + '\'' +
                    ", day=" + day +
                    ", dayOfWeek=" + dayOfWeek +
                    ", dayNameCn='" + dayNameCn + '\'' +
                    ", checked=" + checked +
                    ", canGetGems=" + canGetGems +
                    ", canRepair=" + canRepair +
                    ", canCheckIn=" + canCheckIn +
                    ", today=" + today +
                    '}';
        }
    }
}
