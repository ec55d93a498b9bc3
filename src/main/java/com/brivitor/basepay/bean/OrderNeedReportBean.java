/*
 * Wraps a result code, a message and a nested ResultInfoBean whose only content is a list of
 * OrderReportItemBean entries, the same envelope shape as OrderDetailBean with a different
 * payload.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class OrderNeedReportBean extends BaseBean {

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

    /**
     * Distinct from OrderDetailBean.ResultInfoBean despite the same name; its list is null until
     * set and is returned by reference.
     */
    public static class ResultInfoBean extends BaseBean {
        private List<OrderReportItemBean> list;

        public List<OrderReportItemBean> getList() {
            return list;
        }

        public void setList(List<OrderReportItemBean> list) {
            this.list = list;
        }
    }


}
