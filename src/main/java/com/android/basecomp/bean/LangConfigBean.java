/*
 * Models a language configuration response: a boxed result code, a message, and a result info
 * holding a list of code/value pairs. Data flows one way, from the outer bean through
 * getResultInfo to getSysConfigLangVoList and then to each pair's getConfigCode and
 * getConfigValue. The list reference is stored as given, and nothing here looks entries up by
 * code, sorts them or removes duplicate codes.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class LangConfigBean extends BaseBean {

    /**
     * A boxed Integer, unlike the int codes in the other response beans. An absent code therefore
     * reads as null, and unboxing it without a check throws NullPointerException.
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

    public static class ResultInfoBean extends BaseBean {
        private List<SysConfigLangVoListBean> sysConfigLangVoList;

        public List<SysConfigLangVoListBean> getSysConfigLangVoList() {
            return sysConfigLangVoList;
        }

        public void setSysConfigLangVoList(List<SysConfigLangVoListBean> sysConfigLangVoList) {
            this.sysConfigLangVoList = sysConfigLangVoList;
        }

        public static class SysConfigLangVoListBean extends BaseBean {

            private String configCode;
            private String configValue;

            public String getConfigCode() {
                return configCode;
            }

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigCode(String configCode) {
                this.configCode = configCode;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }
        }
    }
}
