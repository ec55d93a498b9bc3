package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class ReadInfoBean extends BaseBean{

    /**
     * Null until set, since it is a boxed Integer; unboxing it in that state throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // String concatenation prints a null resultInfo as "null" instead of throwing.
        return "ReadInfoBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean{
        private List<UnreadInfoListBean> unreadInfoList;

        public List<UnreadInfoListBean> getUnreadInfoList() {
            return unreadInfoList;
        }

        public void setUnreadInfoList(List<UnreadInfoListBean> unreadInfoList) {
            this.unreadInfoList = unreadInfoList;
        }

        @Override
        public String toString() {
            // The list's own toString renders each entry through UnreadInfoListBean.toString, so
            // one entry with type "a" and flag "1" gives
            // ResultInfoBean{unreadInfoList=[UnreadInfoListBean{type='a', unreadFlag='1'}]}.
            return "ResultInfoBean{" +
                    "unreadInfoList=" + unreadInfoList +
                    '}';
        }

        public static class UnreadInfoListBean extends BaseBean{

            private String type;
            /**
             * A string, not a boolean, so what it holds is whatever text the caller set.
             */
            private String unreadFlag;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnreadFlag() {
                return unreadFlag;
            }

            public void setUnreadFlag(String unreadFlag) {
                this.unreadFlag = unreadFlag;
            }

            @Override
            public String toString() {
                return "UnreadInfoListBean{" +
                        "type='" + type + '\'' +
                        ", unreadFlag='" + unreadFlag + '\'' +
                        '}';
            }
        }
    }
}
