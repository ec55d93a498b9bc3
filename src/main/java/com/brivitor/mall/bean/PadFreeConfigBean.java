/*
 * Models a response whose resultInfo wraps a list of experienceInfo entries. Each entry pairs a
 * configCode string with a configValue string. No lookup by code exists here, so a reader finds a
 * value by scanning the list and comparing configCode. Duplicate codes, if present, stay in list
 * order. Unlike the outer class, the two nested classes do not extend BaseBean.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadFreeConfigBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until set, so reading experienceInfo requires checking this reference first.
     */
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
        return "PadFreeConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * A single-field wrapper. Its toString prints the list through List.toString, giving output
     * such as experienceInfo=[ExperienceInfoBean{configCode='a', configValue='b'}].
     */
    public static class ResultInfoBean {
        private List<ExperienceInfoBean> experienceInfo;

        public List<ExperienceInfoBean> getExperienceInfo() {
            return experienceInfo;
        }

        public void setExperienceInfo(List<ExperienceInfoBean> experienceInfo) {
            this.experienceInfo = experienceInfo;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "experienceInfo=" + experienceInfo +
                    '}';
        }

        public static class ExperienceInfoBean {

            private String configCode;
            /**
             * Kept as a String even when it holds a number, so callers parse it themselves and
             * must handle null or non-numeric text.
             */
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

            @Override
            public String toString() {
                return "ExperienceInfoBean{" +
                        "configCode='" + configCode + '\'' +
                        ", configValue='" + configValue + '\'' +
                        '}';
            }
        }
    }
}
