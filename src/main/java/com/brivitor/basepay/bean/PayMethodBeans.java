/*
 * Models the list of payment methods offered to the user. The outer bean holds a string result
 * code and message plus a ResultInfoBean, which in turn holds a list of PayModeListBean entries.
 * Each entry describes one method by its code, name, image URL, channel code and a selection flag.
 * Callers reach an entry through getResultInfo() and then getPayModeList(), and either returns
 * null when it was never set. The classes only store and print values; no method here checks or
 * changes them.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PayMethodBeans extends BaseBean {

    /**
     * Typed as String here, whereas the callback bean keeps its result code as an Integer, so code
     * comparing the two must convert one side.
     */
    private String resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public String getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    /**
     * Returns the String field with the static type Object, so a caller that needs a String must
     * cast it or call toString().
     */
    public Object getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "PayMethodBeans{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean{
        /**
         * Null until setPayModeList runs; the setter stores the reference it is given, so later
         * changes to that list show through getPayModeList().
         */
        private List<PayModeListBean> payModeList;

        public List<PayModeListBean> getPayModeList() {
            return payModeList;
        }

        public void setPayModeList(List<PayModeListBean> payModeList) {
            this.payModeList = payModeList;
        }

        @Override
        public String toString() {
            // Printing the list calls each PayModeListBean's toString in turn, giving for example
            // "ResultInfoBean{payModeList=[PayModeListBean{...}, ...]}", or "payModeList=null"
            // when unset.
            return "ResultInfoBean{" +
                    "payModeList=" + payModeList +
                    '}';
        }

        public static class PayModeListBean extends BaseBean{

            private String payModeCode;
            private String payModeImageUrl;
            /**
             * Defaults to false, so no entry is selected until setChoice(true) is called; nothing
             * here keeps at most one entry of the list selected.
             */
            private boolean isChoice;
            private String payModeName;
            private String payChannelCode;

            public String getPayChannelCode() {
                return payChannelCode;
            }

            public String getPayModeCode() {
                return payModeCode;
            }

            public String getPayModeImageUrl() {
                return payModeImageUrl;
            }

            public String getPayModeName() {
                return payModeName;
            }

            public boolean isChoice() {
                return isChoice;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public void setPayChannelCode(String payChannelCode) {
                this.payChannelCode = payChannelCode;
            }

            public void setPayModeCode(String payModeCode) {
                this.payModeCode = payModeCode;
            }

            public void setPayModeImageUrl(String payModeImageUrl) {
                this.payModeImageUrl = payModeImageUrl;
            }

            public void setPayModeName(String payModeName) {
                this.payModeName = payModeName;
            }

            @Override
            public String toString() {
                return "PayModeListBean{" +
                        "payModeCode='" + payModeCode + '\'' +
                        ", payModeImageUrl='" + payModeImageUrl + '\'' +
                        ", isChoice=" + isChoice +
                        ", payModeName='" + payModeName + '\'' +
                        ", payChannelCode='" + payChannelCode + '\'' +
                        '}';
            }
        }
    }
}
