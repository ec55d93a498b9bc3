/*
 * Carries a result code, a message and one result record for a game's goods property match. The
 * record names a game, a goods id with its classify value and grade level, and a high goods id
 * with its own classify value and grade level. It also holds a list of attribute entries, each
 * with a value, an options type, a grade level, an attribute flag and a service match flag. All
 * types are plain holders with getters and setters, and nothing ties the plain and high fields
 * together.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class AutoPropertyByGamesBean extends BaseBean{

    /**
     * Boxed, so it is null when never set, and unboxing it to int in that case throws
     * NullPointerException.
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

    @Override
    public String toString() {
        return "AutoPropertyByGamesBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One result record. The classify value, goods id and grade level fields come in a plain and a
     * high pair, and each member of a pair is set on its own.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int gameId;
        public int getClassifyValueGradeLevel() {
            return classifyValueGradeLevel;
        }

        public void setClassifyValueGradeLevel(int classifyValueGradeLevel) {
            this.classifyValueGradeLevel = classifyValueGradeLevel;
        }
        public int getHighClassifyValueGradeLevel() {
            return highClassifyValueGradeLevel;
        }

        public void setHighClassifyValueGradeLevel(int highClassifyValueGradeLevel) {
            this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
        }
        /**
         * Starts at -1 rather than 0, so an unset level can be told apart from level 0.
         * getClassifyValueGradeLevel returns -1 until something assigns it.
         */
        private int classifyValueGradeLevel = -1;
        private String highGoodsId;
        /**
         * Same -1 default as classifyValueGradeLevel, kept for the high goods.
         */
        private int highClassifyValueGradeLevel = -1;
        private String goodsId;
        private String classifyValue;
        private String highClassifyValue;
        /**
         * Stored and returned by reference, and null rather than empty when never set.
         */
        private List<GoodsAttributionsBean> goodsAttributions;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getHighGoodsId() {
            return highGoodsId;
        }

        public void setHighGoodsId(String highGoodsId) {
            this.highGoodsId = highGoodsId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public String getHighClassifyValue() {
            return highClassifyValue;
        }

        public void setHighClassifyValue(String highClassifyValue) {
            this.highClassifyValue = highClassifyValue;
        }

        public List<GoodsAttributionsBean> getGoodsAttributions() {
            return goodsAttributions;
        }

        public void setGoodsAttributions(List<GoodsAttributionsBean> goodsAttributions) {
            this.goodsAttributions = goodsAttributions;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "gameId=" + gameId +
                    ", highGoodsId='" + highGoodsId + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", classifyValue='" + classifyValue + '\'' +
                    ", highClassifyValue='" + highClassifyValue + '\'' +
                    ", classifyValueGradeLevel=" + classifyValueGradeLevel +
                    ", highClassifyValueGradeLevel=" + highClassifyValueGradeLevel +
                    ", goodsAttributions=" + goodsAttributions +
                    '}';
        }

        /**
         * One attribute entry. Its value and options type are free strings that are not checked
         * against any set.
         */
        public static class GoodsAttributionsBean extends BaseBean{

            // 属性值
            private String attributeValue;
            // 属性类型
            private String optionsType;
            //  级别
            private int gradeLevel;
            // 属性名
            private String attributeFlag;
            /**
             * Defaults to false. The accessors isAutoByServiceMatch and setAutoByServiceMatch name
             * the bean property autoByServiceMatch, while the field keeps the is prefix. Code that
             * maps by field name and code that maps by accessor name therefore see different keys.
             */
            private boolean isAutoByServiceMatch;

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public String getOptionsType() {
                return optionsType;
            }

            public void setOptionsType(String optionsType) {
                this.optionsType = optionsType;
            }

            /**
             * gradeLevel is a primitive int defaulting to 0. This differs from the -1 defaults in
             * ResultInfoBean, so an unset entry here reads as level 0.
             */
            public int getGradeLevel() {
                return gradeLevel;
            }

            public void setGradeLevel(int gradeLevel) {
                this.gradeLevel = gradeLevel;
            }

            public String getAttributeFlag() {
                return attributeFlag;
            }

            public void setAttributeFlag(String attributeFlag) {
                this.attributeFlag = attributeFlag;
            }

            public boolean isAutoByServiceMatch() {
                return isAutoByServiceMatch;
            }

            public void setAutoByServiceMatch(boolean autoByServiceMatch) {
                isAutoByServiceMatch = autoByServiceMatch;
            }

            @Override
            public String toString() {
                // Prints all five fields, with optionsType first rather than in declaration order.
                return "GoodsAttributionsBean{" +
                        "optionsType='" + optionsType + '\'' +
                        ", attributeValue='" + attributeValue + '\'' +
                        ", gradeLevel=" + gradeLevel +
                        ", attributeFlag='" + attributeFlag + '\'' +
                        ", isAutoByServiceMatch=" + isAutoByServiceMatch +
                        '}';
            }
        }
    }
}
