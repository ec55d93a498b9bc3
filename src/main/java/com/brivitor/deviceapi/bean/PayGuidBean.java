/*
 * Holds the data for a guide screen: an id, title, content and usage count at the top, a list of
 * ItemsBean steps each pointing at a media resource, and a list of GuidePadClassifyDtoListBean
 * entries that each describe one pad classify and the games listed under it as
 * GuidePadClassifyGameListBean. The three int constants give item type codes 0, 1 and 2 that
 * callers can use to tell entries apart. Apart from ItemsBean.isPlay, a mutable flag with a
 * default, every field is only stored and returned.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 用于手机续费（购买）新手指引所需要的请求参数
 */

public class PayGuidBean extends BaseBean {

    public static final int PAY_GUID_NORMAL_ITEM_TYPE = 0;//手机续费（购买）新手指引普通项目类型
    public static final int FREE_PAD_ITEM_TYPE = 1;//手机续费（购买）新手指引除去基本信息之外的其他信息的项目的类型
    public static final int PAY_GUID_GAME_ITEM_TYPE = 2;//手机续费（购买）新手指引游戏项目的类型

    /**
     * Primitive long, so a missing value reads as 0 rather than null and cannot be told apart from
     * a real id of 0.
     */
    private long guideId;//新手指引Id
    private String title;//新手指引标题
    private String content;//新手指引内容
    /**
     * Also a primitive long that defaults to 0 when absent.
     */
    private long useTotalNum;
    /**
     * Both lists may be null when never set, so callers must check them before iterating.
     */
    private List<GuidePadClassifyDtoListBean> guidePadClassifyDtoList;
    private List<ItemsBean> items;

    public String getContent() {
        return content;
    }

    public long getGuideId() {
        return guideId;
    }

    public List<GuidePadClassifyDtoListBean> getGuidePadClassifyDtoList() {
        return guidePadClassifyDtoList;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public long getUseTotalNum() {
        return useTotalNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public void setGuidePadClassifyDtoList(List<GuidePadClassifyDtoListBean> guidePadClassifyDtoList) {
        this.guidePadClassifyDtoList = guidePadClassifyDtoList;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseTotalNum(long useTotalNum) {
        this.useTotalNum = useTotalNum;
    }

    @Override
    public String toString() {
        // Nested lists are printed through each element's toString, so one call dumps the whole
        // guide tree.
        return "PayGuidBean{" +
                "guideId=" + guideId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", useTotalNum=" + useTotalNum +
                ", guidePadClassifyDtoList=" + guidePadClassifyDtoList +
                ", items=" + items +
                '}';
    }

    /**
     * 手机续费（购买）新手指引基本信息
     */
    public static class ItemsBean extends BaseBean {//新手指引中的”按钮、图片、视频“类型的Bean对象
        private String mainTitle;//步骤信息
        private String subTitle;//步骤描述信息
        /**
         * Held as a String, so checks must compare text, for example "2".equals(mediaType), rather
         * than an int 2; that form also returns false on null without throwing.
         */
        private String mediaType;//类型，1：图片，2：视频，3：文本
        private String mediaUrl;//媒体资源地址
        /**
         * Starts false on every new instance and changes only through setPlay; it is also included
         * in toString.
         */
        private boolean isPlay = false;//当mediaType是2也就是视频的时候用到，默认是未播放

        /**
         * Getter and setter follow the JavaBeans boolean form isPlay/setPlay, so tools that read
         * bean properties see a property named play.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "mainTitle='" + mainTitle + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", mediaType='" + mediaType + '\'' +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", isPlay=" + isPlay +
                    '}';
        }
    }

    /**
     * 手机续费（购买）新手指引游戏详细信息
     */
    public static class GuidePadClassifyDtoListBean extends BaseBean {

        private String padClassifyName;//云手机分类名
        private String classifyValue;//云手机分类Id
        private String title;//（购买）新手指引的title
        private String content;//（购买）新手指引的描述内容
        /**
         * Held as a String, so compare it as text, for example "1".equals(recommendFlag), which
         * handles a null flag without throwing.
         */
        private String recommendFlag;//是否推荐，0：不推荐，1：推荐
        /**
         * May be null when the entry lists no games.
         */
        private List<GuidePadClassifyGameListBean> guidePadClassifyGameList;//新手指引手机分类下推荐的游戏集合的信息
        /**
         * Primitive int defaulting to 0 and left out of toString; 0 is also the value of
         * PAY_GUID_NORMAL_ITEM_TYPE, so an unset type reads the same as that constant.
         */
        private int type;//判断是哪个等级的手机

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public String getContent() {
            return content;
        }

        public List<GuidePadClassifyGameListBean> getGuidePadClassifyGameList() {
            return guidePadClassifyGameList;
        }

        public String getPadClassifyName() {
            return padClassifyName;
        }

        public String getRecommendFlag() {
            return recommendFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGuidePadClassifyGameList(List<GuidePadClassifyGameListBean> guidePadClassifyGameList) {
            this.guidePadClassifyGameList = guidePadClassifyGameList;
        }

        public void setPadClassifyName(String padClassifyName) {
            this.padClassifyName = padClassifyName;
        }

        public void setRecommendFlag(String recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "GuidePadClassifyDtoListBean{" +
                    "padClassifyName='" + padClassifyName + '\'' +
                    ", classifyValue='" + classifyValue + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", recommendFlag='" + recommendFlag + '\'' +
                    ", guidePadClassifyGameList=" + guidePadClassifyGameList +
                    '}';
        }

        public static class GuidePadClassifyGameListBean extends BaseBean {

            /**
             * gameId is a primitive long defaulting to 0, while the two text fields default to
             * null.
             */
            private long gameId;
            private String gameName;
            private String gameIcon;


            public String getGameIcon() {
                return gameIcon;
            }

            public long getGameId() {
                return gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public void setGameId(long gameId) {
                this.gameId = gameId;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            @Override
            public String toString() {
                return "GuidePadClassifyGameListBean{" +
                        "gameId=" + gameId +
                        ", gameName='" + gameName + '\'' +
                        ", gameIcon='" + gameIcon + '\'' +
                        '}';
            }
        }
    }
}
