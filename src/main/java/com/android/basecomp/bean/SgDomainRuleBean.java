/*
 * Models a response made of resultCode, resultMsg and a nested resultInfo that names a domain
 * together with three integer settings: errorInterval, errorNum and recoverTime. Both classes are
 * final, mutable beans extending BaseBean. The outer fields are nullable, so a missing code,
 * message or info stays null rather than taking a default.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SgDomainRuleBean extends BaseBean {

    /**
     * Boxed so an absent code stays null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    @Nullable
    private Integer resultCode;

    /**
     * Null when the response carries no info block, so reading the domain needs a check on this
     * first.
     */
    @Nullable
    private ResultInfoBean resultInfo;

    @Nullable
    private String resultMsg;

    @Nullable
    public final Integer getResultCode() {
        return this.resultCode;
    }

    @Nullable
    public final ResultInfoBean getResultInfo() {
        return this.resultInfo;
    }

    @Nullable
    public final String getResultMsg() {
        return this.resultMsg;
    }

    public final void setResultCode(@Nullable Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultInfo(@Nullable ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public final void setResultMsg(@Nullable String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Prints the nested ResultInfoBean through its own toString, giving the whole response on one
     * line.
     */
    @Override
    @NotNull
    public String toString() {
        return "SgDomainRuleBean(resultCode=" + this.resultCode + ", resultMsg=" + this.resultMsg + ", resultInfo=" + this.resultInfo + ")";
    }

    public static final class ResultInfoBean extends BaseBean {

        /**
         * The only nullable field in the nested bean.
         */
        @Nullable
        private String domain;
        /**
         * The three int settings default to 0 when absent. The code attaches no unit to them and
         * does not check their range.
         */
        private int errorInterval;
        private int errorNum;
        private int recoverTime;

        @Nullable
        public final String getDomain() {
            return this.domain;
        }

        public final int getErrorInterval() {
            return this.errorInterval;
        }

        public final int getErrorNum() {
            return this.errorNum;
        }

        public final int getRecoverTime() {
            return this.recoverTime;
        }

        public final void setDomain(@Nullable String domain) {
            this.domain = domain;
        }

        public final void setErrorInterval(int errorInterval) {
            this.errorInterval = errorInterval;
        }

        public final void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        public final void setRecoverTime(int recoverTime) {
            this.recoverTime = recoverTime;
        }

        @Override
        @NotNull
        public String toString() {
            return "ResultInfoBean(domain=" + this.domain + ", errorInterval=" + this.errorInterval + ", errorNum=" + this.errorNum + ", recoverTime=" + this.recoverTime + ")";
        }
    }
}
