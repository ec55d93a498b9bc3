/*
 * Holds a result code and a nested result object carrying an int rate, an int sapphire count, two
 * text strings and a list of exchange options, each with its own day, id and amount strings and a
 * selection flag. The types only store values: nothing here checks, computes or converts them, and
 * every field keeps its Java default until its setter runs.
 */
package com.brivitor.exchange.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeSapphireBean implements Serializable {

    /**
     * Stays 0 until set, so a zero here cannot be told apart from a value that was never filled
     * in.
     */
    private int resultCode;
    /**
     * Null until setResultInfo is called, so callers must check it before reading any nested
     * field.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean implements Serializable {

        private int exchageRate;
        private int sapphireNum;
        private String whatIsExchangeCloudPhone;
        private String whatIsExchangeCloudPhoneContent;
        /**
         * getExchangeList returns this same list reference, not a copy, so adding or removing
         * options or flipping check on them through it changes what this bean holds; it is null
         * until set.
         */
        private List<ExchangeListBean> exchangeList;

        public int getExchageRate() {
            return exchageRate;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public String getWhatIsExchangeCloudPhone() {
            return whatIsExchangeCloudPhone;
        }

        public String getWhatIsExchangeCloudPhoneContent() {
            return whatIsExchangeCloudPhoneContent;
        }

        public List<ExchangeListBean> getExchangeList() {
            return exchangeList;
        }

        public void setExchageRate(int exchageRate) {
            this.exchageRate = exchageRate;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public void setWhatIsExchangeCloudPhone(String whatIsExchangeCloudPhone) {
            this.whatIsExchangeCloudPhone = whatIsExchangeCloudPhone;
        }

        public void setWhatIsExchangeCloudPhoneContent(String whatIsExchangeCloudPhoneContent) {
            this.whatIsExchangeCloudPhoneContent = whatIsExchangeCloudPhoneContent;
        }

        public void setExchangeList(List<ExchangeListBean> exchangeList) {
            this.exchangeList = exchangeList;
        }

        public static class ExchangeListBean implements Serializable {

            /**
             * Starts false, the same as the primitive default, and changes only through setCheck.
             */
            private boolean check = false;
            private String exchangeDay;
            private String exchangeId;
            /**
             * Kept as a String even though the outer sapphireNum is an int, so arithmetic on it
             * needs a parse that fails on null or non-numeric text.
             */
            private String exchangeNum;

            public String getExchangeDay() {
                return exchangeDay;
            }

            public String getExchangeId() {
                return exchangeId;
            }

            public String getExchangeNum() {
                return exchangeNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setExchangeDay(String exchangeDay) {
                this.exchangeDay = exchangeDay;
            }

            public void setExchangeId(String exchangeId) {
                this.exchangeId = exchangeId;
            }

            public void setExchangeNum(String exchangeNum) {
                this.exchangeNum = exchangeNum;
            }
        }
    }
}
