/*
 * Holds a response whose ResultInfoBean carries a list of PadClassifyListBean entries. Each entry
 * describes one classification with an id, name, value, grade level and two icon strings, plus two
 * nested lists: HighPadClassifyDtoListBean items that repeat the same six string fields with no
 * further nesting, and RomVersionBean items. The data forms a tree three levels deep: the
 * response, the classification list, and each classification's own sub-lists. All fields are plain
 * references; getters hand back the stored lists as they are, and nothing is validated or copied.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UserGradePadBean extends BaseBean {

    /**
     * A boxed Integer; it stays null if unset, and unboxing it for an int comparison then throws
     * NullPointerException.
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
        return "UserGradePadBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * Null until set, not an empty list, so code that iterates it has to test for null first.
         */
        private List<PadClassifyListBean> padClassifyList;

        public List<PadClassifyListBean> getPadClassifyList() {
            return padClassifyList;
        }

        public void setPadClassifyList(List<PadClassifyListBean> padClassifyList) {
            this.padClassifyList = padClassifyList;
        }

        @Override
        public String toString() {
            // The output nests: the list's toString calls each PadClassifyListBean.toString, which
            // in turn prints its two sub-lists, so one call prints the whole tree.
            return "ResultInfoBean{" +
                    "padClassifyList=" + padClassifyList +
                    '}';
        }

        public static class PadClassifyListBean extends BaseBean {

            /**
             * These six fields match HighPadClassifyDtoListBean's fields one for one in name and
             * type, so copying between the two types is a field-by-field set with no conversion.
             */
            private String padClassifyId;
            private String classifyName;
            private String classifyValue;
            /**
             * A String rather than a number; no parsing or range check happens here, so any text,
             * including null, is kept as set.
             */
            private String gradeLevel;
            private String classifyIcon;
            private String classifyTasteIcon;
            /**
             * Null until set; each element is a flat record with no lists of its own, which ends
             * the nesting on this branch.
             */
            private List<HighPadClassifyDtoListBean> highPadClassifyDtoList;
            /**
             * Printed by this class's toString through the list's own toString, so its elements
             * appear however RomVersionBean renders itself.
             */
            private List<RomVersionBean> romVersionList;

            public String getClassifyIcon() {
                return classifyIcon;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public String getClassifyTasteIcon() {
                return classifyTasteIcon;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getGradeLevel() {
                return gradeLevel;
            }

            public List<HighPadClassifyDtoListBean> getHighPadClassifyDtoList() {
                return highPadClassifyDtoList;
            }

            public String getPadClassifyId() {
                return padClassifyId;
            }

            public List<RomVersionBean> getRomVersionList() {
                return romVersionList;
            }

            public void setClassifyIcon(String classifyIcon) {
                this.classifyIcon = classifyIcon;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setClassifyTasteIcon(String classifyTasteIcon) {
                this.classifyTasteIcon = classifyTasteIcon;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setGradeLevel(String gradeLevel) {
                this.gradeLevel = gradeLevel;
            }

            public void setHighPadClassifyDtoList(List<HighPadClassifyDtoListBean> highPadClassifyDtoList) {
                this.highPadClassifyDtoList = highPadClassifyDtoList;
            }

            public void setPadClassifyId(String padClassifyId) {
                this.padClassifyId = padClassifyId;
            }

            public void setRomVersionList(List<RomVersionBean> romVersionList) {
                this.romVersionList = romVersionList;
            }

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and lists are not, so a null string prints
                // as 'null' with quotes, while a null list prints as bare null.
                return "PadClassifyListBean{" +
                        "padClassifyId='" + padClassifyId + '\'' +
                        ", classifyName='" + classifyName + '\'' +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", gradeLevel='" + gradeLevel + '\'' +
                        ", classifyIcon='" + classifyIcon + '\'' +
                        ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                        ", highPadClassifyDtoList=" + highPadClassifyDtoList +
                        ", romVersionList=" + romVersionList +
                        '}';
            }

            /**
             * A static nested class, so instances exist without a PadClassifyListBean; it mirrors
             * that class's string fields but has no list fields.
             */
            public static class HighPadClassifyDtoListBean extends BaseBean {

                private String padClassifyId;
                private String classifyName;
                private String classifyValue;
                private String gradeLevel;
                private String classifyIcon;
                private String classifyTasteIcon;

                public String getClassifyIcon() {
                    return classifyIcon;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public String getClassifyTasteIcon() {
                    return classifyTasteIcon;
                }

                public String getClassifyValue() {
                    return classifyValue;
                }

                public String getGradeLevel() {
                    return gradeLevel;
                }

                public String getPadClassifyId() {
                    return padClassifyId;
                }

                public void setClassifyIcon(String classifyIcon) {
                    this.classifyIcon = classifyIcon;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public void setClassifyTasteIcon(String classifyTasteIcon) {
                    this.classifyTasteIcon = classifyTasteIcon;
                }

                public void setClassifyValue(String classifyValue) {
                    this.classifyValue = classifyValue;
                }

                public void setGradeLevel(String gradeLevel) {
                    this.gradeLevel = gradeLevel;
                }

                public void setPadClassifyId(String padClassifyId) {
                    this.padClassifyId = padClassifyId;
                }

                @Override
                public String toString() {
                    // Prints all six fields in the same order and with the same quoting as
                    // PadClassifyListBean, so lines from both types line up when compared in logs.
                    return "HighPadClassifyDtoListBean{" +
                            "padClassifyId='" + padClassifyId + '\'' +
                            ", classifyName='" + classifyName + '\'' +
                            ", classifyValue='" + classifyValue + '\'' +
                            ", gradeLevel='" + gradeLevel + '\'' +
                            ", classifyIcon='" + classifyIcon + '\'' +
                            ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                            '}';
                }
            }
        }
    }
}
