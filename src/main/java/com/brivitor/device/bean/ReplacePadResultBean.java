/*
 * Models a pad-replacement result as a code, a message and a nested info object, and is
 * Serializable so it can be passed as a whole. The nested ResultInfoBean holds a tip text, an int
 * result code and a list of ReplaceSuccessPadInfo entries.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ReplacePadResultBean implements Serializable {

    /**
     * Boxed Integer, so it stays null when the field is absent, unlike resultPadCode below.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;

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

    public static class ResultInfoBean extends BaseBean {

        private String tips;
        /**
         * Primitive int, so if it is never set it reads as 0, and callers cannot tell that from a
         * real 0.
         */
        private int resultPadCode;
        private List<ReplaceSuccessPadInfo> resultPadInfos;

        public String getTips() {
            return tips;
        }

        public int getResultPadCode() {
            return resultPadCode;
        }

        public List<ReplaceSuccessPadInfo> getResultPadInfos() {
            return resultPadInfos;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setResultPadCode(int resultPadCode) {
            this.resultPadCode = resultPadCode;
        }

        public void setResultPadInfos(List<ReplaceSuccessPadInfo> resultPadInfos) {
            this.resultPadInfos = resultPadInfos;
        }
    }


}
