/*
 * Reply of the pad configuration request: a result code and message, and the icon of each pad
 * class (grade) that the pad list draws.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadConfigBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<PadClassifyIconDtoListBean> padClassifyIconDtoList;

        public List<PadClassifyIconDtoListBean> getPadClassifyIconDtoList() {
            return padClassifyIconDtoList;
        }

        public static class PadClassifyIconDtoListBean extends BaseBean {
            private String classifyValue;
            private String classifyIcon;
            private String classifyTasteIcon;
            private int gradeLevel;
            private String status;
            private String version;

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getClassifyIcon() {
                return classifyIcon;
            }

            public String getClassifyTasteIcon() {
                return classifyTasteIcon;
            }

            public int getGradeLevel() {
                return gradeLevel;
            }

            public String getStatus() {
                return status;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
