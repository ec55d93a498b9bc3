/*
 * Holds a recommendation result in four nested levels. The top level has a code, a message and a
 * total count, and below it a ResultInfoBean holds titles, a show flag and a list of games. Each
 * GameInfoListBean in that list carries its own list of GoodsAttributionsBean entries. Both lists
 * are stored and returned as the same list object a setter received, so changes made through
 * either side are shared. Each game entry also keeps two booleans, check and isChoose, which
 * callers flip through setters to track selection.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class RecommendSoftBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;
    /**
     * Integer, so it is null when absent. It is a separate value from the size of gameInfoList,
     * and nothing here keeps the two in step.
     */
    private Integer totalCount;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Integer getTotalCount() {
        return totalCount;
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

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Nested values are printed through their own toString, so this one line expands down
        // through every game and attribute entry.
        return "RecommendSoftBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                ", totalCount=" + totalCount +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {

        private String recommendTitle;
        /**
         * Kept as text, not a boolean. Whatever string was stored is returned as is, and callers
         * must compare it themselves.
         */
        private String showFlag;
        /**
         * Null until setGameInfoList runs, so callers must handle both null and an empty list
         * before iterating.
         */
        private List<GameInfoListBean> gameInfoList;

        private String trialApplicationPageTitle;

        public List<GameInfoListBean> getGameInfoList() {
            return gameInfoList;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public String getShowFlag() {
            return showFlag;
        }

        public String getTrialApplicationPageTitle() {
            return trialApplicationPageTitle;
        }

        public void setGameInfoList(List<GameInfoListBean> gameInfoList) {
            this.gameInfoList = gameInfoList;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }

        public void setTrialApplicationPageTitle(String trialApplicationPageTitle) {
            this.trialApplicationPageTitle = trialApplicationPageTitle;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "gameInfoList=" + gameInfoList +
                    ", recommendTitle='" + recommendTitle + '\'' +
                    ", showFlag='" + showFlag + '\'' +
                    ", trialApplicationPageTitle='" + trialApplicationPageTitle + '\'' +
                    '}';
        }

        public static class GameInfoListBean extends BaseBean {

            /**
             * The field is a boxed Integer, but getGameId returns int and setGameId takes int. The
             * getter therefore returns 0 while gameId is null, as an unset goodsId does, and
             * setGameId always stores a non-null value.
             */
            private Integer gameId;
            private String gameName;
            private String gameIcon;
            /**
             * Primitive int, so an unset goodsId reads as 0 rather than null. That default cannot
             * be told apart from a real id of 0.
             */
            private int goodsId;
            private String classifyValue;
            private List<GoodsAttributionsBean> goodsAttributions;
            /**
             * check and isChoose are plain booleans that start false. In this class they change
             * only through setCheck and setChoose.
             */
            private boolean check;
            private String classifyValueGradeLevel;
            private String highClassifyValue;
            private String highClassifyValueGradeLevel;
            private boolean isChoose = false;//是否已经被选择了

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getClassifyValueGradeLevel() {
                return classifyValueGradeLevel;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public int getGameId() {
                return gameId == null ? 0 : gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public List<GoodsAttributionsBean> getGoodsAttributions() {
                return goodsAttributions;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getHighClassifyValue() {
                return highClassifyValue;
            }

            public String getHighClassifyValueGradeLevel() {
                return highClassifyValueGradeLevel;
            }

            public boolean isCheck() {
                return check;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * The parameter is named choose, so the bare assignment reaches the field isChoose
             * without a this prefix.
             */
            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setClassifyValueGradeLevel(String classifyValueGradeLevel) {
                this.classifyValueGradeLevel = classifyValueGradeLevel;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setGoodsAttributions(List<GoodsAttributionsBean> goodsAttributions) {
                this.goodsAttributions = goodsAttributions;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setHighClassifyValue(String highClassifyValue) {
                this.highClassifyValue = highClassifyValue;
            }

            public void setHighClassifyValueGradeLevel(String highClassifyValueGradeLevel) {
                this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
            }

            @Override
            public String toString() {
                // With gameId 7 and goodsId never set, the output starts
                // GameInfoListBean{gameId=7, and shows goodsId=0. The three level strings after
                // check are written without quotes, so a null there prints as bare null.
                return "GameInfoListBean{" +
                        "gameId=" + gameId +
                        ", gameName='" + gameName + '\'' +
                        ", gameIcon='" + gameIcon + '\'' +
                        ", goodsId=" + goodsId +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", goodsAttributions=" + goodsAttributions +
                        ", check=" + check +
                        ", classifyValueGradeLevel=" + classifyValueGradeLevel +
                        ", highClassifyValue=" + highClassifyValue +
                        ", highClassifyValueGradeLevel=" + highClassifyValueGradeLevel +
                        '}';
            }

            /**
             * Attribute entry of one game, made of four strings. All are null until set, and
             * nothing checks what values gradeLevel or attributeFlag hold.
             */
            public static class GoodsAttributionsBean extends BaseBean {

                private String optionsType;
                private String attributeValue;
                private String gradeLevel;
                private String attributeFlag;

                public String getAttributeFlag() {
                    return attributeFlag;
                }

                public String getAttributeValue() {
                    return attributeValue;
                }

                public String getGradeLevel() {
                    return gradeLevel;
                }

                public String getOptionsType() {
                    return optionsType;
                }

                public void setAttributeFlag(String attributeFlag) {
                    this.attributeFlag = attributeFlag;
                }

                public void setAttributeValue(String attributeValue) {
                    this.attributeValue = attributeValue;
                }

                public void setGradeLevel(String gradeLevel) {
                    this.gradeLevel = gradeLevel;
                }

                public void setOptionsType(String optionsType) {
                    this.optionsType = optionsType;
                }

                @Override
                public String toString() {
                    // With optionsType a and the rest unset, this gives
                    // GoodsAttributionsBean{optionsType='a', attributeValue='null',
                    // gradeLevel='null', attributeFlag='null'}.
                    return "GoodsAttributionsBean{" +
                            "optionsType='" + optionsType + '\'' +
                            ", attributeValue='" + attributeValue + '\'' +
                            ", gradeLevel='" + gradeLevel + '\'' +
                            ", attributeFlag='" + attributeFlag + '\'' +
                            '}';
                }
            }
        }
    }
}
