/*
 * Models a wallet response: an outer envelope with a nullable code, message and result info, where
 * the result info holds an id, currency codes and an amount. The outer class has only getters, so
 * none of its own methods can assign its fields, while ResultInfoBean has both getters and
 * setters. Every field is marked nullable.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WalletInfo extends BaseBean {
    @Nullable
    private Integer resultCode;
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

    @Override
    @NotNull
    public String toString() {
        // String concatenation prints any null field as the text null instead of throwing.
        // resultInfo is rendered through its own toString.
        return "WalletInfo(resultCode=" + this.resultCode + ", resultMsg=" + this.resultMsg + ", resultInfo=" + this.resultInfo + ")";
    }

    public static final class ResultInfoBean extends BaseBean {
        @Nullable
        private String amount;
        @Nullable
        private String currencyCode;
        @Nullable
        private String currencyDisplayCode;
        @Nullable
        private String id;

        @Nullable
        public final String getAmount() {
            return this.amount;
        }

        @Nullable
        public final String getCurrencyCode() {
            return this.currencyCode;
        }

        @Nullable
        public final String getCurrencyDisplayCode() {
            return this.currencyDisplayCode;
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        public final void setAmount(@Nullable String amount) {
            this.amount = amount;
        }

        public final void setCurrencyCode(@Nullable String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public final void setCurrencyDisplayCode(@Nullable String currencyDisplayCode) {
            this.currencyDisplayCode = currencyDisplayCode;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        @Override
        @NotNull
        public String toString() {
            // Lists id first although amount is declared first; the order here is independent of
            // field order.
            return "ResultInfoBean(id=" + this.id + ", currencyCode=" + this.currencyCode + ", currencyDisplayCode=" + this.currencyDisplayCode + ", amount=" + this.amount + ")";
        }

    }
}
