/*
 * The IDC (line) list reply: result code, message and a list of lines, each with its code, name,
 * whether the user already has a pad there, and the selection flag the list screen sets.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class IdcBean extends BaseBean {

    private Integer resultCode;
    private List<ResultInfoBean> resultInfo;
    private String resultMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public static class ResultInfoBean extends BaseBean {
        private String idcCode;
        private String idcName;
        private String isExistPad;
        private boolean check;

        public String getIdcCode() {
            return idcCode;
        }

        public String getIdcName() {
            return idcName;
        }

        public String getIsExistPad() {
            return isExistPad;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
