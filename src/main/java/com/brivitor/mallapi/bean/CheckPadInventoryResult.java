/*
 * Holds the result of an inventory check: a result code and message plus a nested count and ipNum,
 * readable through getters and printed by toString for logs.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 功能 检测库存
 */
public class CheckPadInventoryResult extends BaseBean {

    /**
     * Boxed, so it may be null; unboxing it for an int comparison would then throw.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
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
        return "CheckPadInventoryResult{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * count and ipNum are primitive longs, so an unset value reads 0 and cannot be told apart from
     * a real zero.
     */
    public static class ResultInfoBean extends BaseBean {

        private long count;
        private long ipNum;

        public long getCount() {
            return count;
        }

        public long getIpNum() {
            return ipNum;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setIpNum(long ipNum) {
            this.ipNum = ipNum;
        }

        @Override
        public String toString() {
            // Example: count 5 and ipNum 2 print as ResultInfoBean{count=5, ipNum=2}.
            return "ResultInfoBean{" +
                    "count=" + count +
                    ", ipNum=" + ipNum +
                    '}';
        }
    }
}
