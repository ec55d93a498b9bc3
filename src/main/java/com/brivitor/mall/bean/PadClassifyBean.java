/*
 * Models a response envelope whose resultInfo is a list of classify entries. Each entry carries
 * names, descriptions, support-app text, a grade level, a recommend value and a check flag, plus
 * two nested lists. Values go in through the setters and come back out through matching getters.
 * No method checks, converts or combines a value. The nested ResultInfo owns a list of
 * PhotoUrlsBean entries, each a src and name pair, and a list of AttributeBean entries.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadClassifyBean extends BaseBean {

    /**
     * Boxed Integer, so it stays null when never set, and unboxing it to int in that state throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until setResultInfo is called; nothing here substitutes an empty list, so a caller
     * iterating it must check for null first.
     */
    private List<ResultInfo> resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public List<ResultInfo> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfo> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "PadClassifyBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One classify entry. Every field starts at its Java default: gradeLevel and recommend read 0,
     * isCheck reads false, and all object fields read null until they are set.
     */
    public static class ResultInfo extends BaseBean {

        private String classifyName;
        /**
         * Boxed like resultCode, so a missing id reads null rather than 0.
         */
        private Integer padClassifyId;
        private String classifyValue;
        private List<PhotoUrlsBean> photoUrls;
        private String classifyDesc;
        private String supportAppUrl;
        private String supportAppDesc;
        private int gradeLevel;
        /**
         * Read with isCheck() and written with setCheck(boolean); the accessors drop the field's
         * is prefix on the setter side only.
         */
        private boolean isCheck;
        private int recommend;
        private List<AttributeBean> attributes;

        public List<AttributeBean> getAttributes() {
            return attributes;
        }

        public String getClassifyDesc() {
            return classifyDesc;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public int getGradeLevel() {
            return gradeLevel;
        }

        public Integer getPadClassifyId() {
            return padClassifyId;
        }

        public List<PhotoUrlsBean> getPhotoUrls() {
            return photoUrls;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getSupportAppDesc() {
            return supportAppDesc;
        }

        public String getSupportAppUrl() {
            return supportAppUrl;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAttributes(List<AttributeBean> attributes) {
            this.attributes = attributes;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setClassifyDesc(String classifyDesc) {
            this.classifyDesc = classifyDesc;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public void setGradeLevel(int gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public void setPadClassifyId(Integer padClassifyId) {
            this.padClassifyId = padClassifyId;
        }

        public void setPhotoUrls(List<PhotoUrlsBean> photoUrls) {
            this.photoUrls = photoUrls;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setSupportAppDesc(String supportAppDesc) {
            this.supportAppDesc = supportAppDesc;
        }

        public void setSupportAppUrl(String supportAppUrl) {
            this.supportAppUrl = supportAppUrl;
        }

        /**
         * Renders the list fields through List.toString, so photoUrls prints in the form
         * photoUrls=[PhotoUrlsBean{src='a', name='b'}].
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "classifyName='" + classifyName + '\'' +
                    ", padClassifyId=" + padClassifyId +
                    ", classifyValue='" + classifyValue + '\'' +
                    ", photoUrls=" + photoUrls +
                    ", classifyDesc='" + classifyDesc + '\'' +
                    ", supportAppUrl='" + supportAppUrl + '\'' +
                    ", supportAppDesc='" + supportAppDesc + '\'' +
                    ", gradeLevel='" + gradeLevel + '\'' +
                    ", isCheck='" + isCheck + '\'' +
                    ", recommend='" + recommend + '\'' +
                    '}';
        }

        /**
         * A photo entry made of two plain strings, src and name, both null until set.
         */
        public static class PhotoUrlsBean extends BaseBean {

            private String src;
            private String name;

            public String getName() {
                return name;
            }

            public String getSrc() {
                return src;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            @Override
            public String toString() {
                return "PhotoUrlsBean{" +
                        "src='" + src + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
