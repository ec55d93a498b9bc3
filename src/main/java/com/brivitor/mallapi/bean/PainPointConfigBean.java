/*
 * Holds a response whose result info is a list of PainPointBean entries, each with display texts,
 * a url, a type, an id and a reorder value. The root, the list holder and each entry are plain
 * mutable holders: setters store references and getters return them unchanged. Printing the root
 * prints the entire list through the nested toString calls.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PainPointConfigBean extends BaseBean {

    /**
     * A boxed Integer that is null until set, so unboxing it in a comparison throws
     * NullPointerException when it is absent.
     */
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

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PainPointConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean{
        /**
         * Null when unset and distinct from an empty list. The getter returns the stored list
         * itself, so sorting or filtering the result in place changes this bean.
         */
        private List<PainPointBean> painPointList;

        public List<PainPointBean> getPainPointList() {
            return painPointList;
        }

        public void setPainPointList(List<PainPointBean> painPointList) {
            this.painPointList = painPointList;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "painPointList=" + painPointList +
                    '}';
        }

        public static class PainPointBean extends BaseBean{

            private String content;
            private String subContent;
            private String url;
            /**
             * Only stored. No code here orders painPointList by it, so any ordering is up to the
             * caller. It defaults to 0, as does id.
             */
            private int reorder;
            private String type;
            private int id;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public int getReorder() {
                return reorder;
            }

            public String getSubContent() {
                return subContent;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setReorder(int reorder) {
                this.reorder = reorder;
            }

            public void setSubContent(String subContent) {
                this.subContent = subContent;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // Example: content "a", reorder 2, id 5 and everything else unset give
                // PainPointBean{content='a', subContent='null', url='null', reorder=2,
                // type='null', id=5}.
                return "PainPointBean{" +
                        "content='" + content + '\'' +
                        ", subContent='" + subContent + '\'' +
                        ", url='" + url + '\'' +
                        ", reorder=" + reorder +
                        ", type='" + type + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }


}
