/*
 * Holds an install result in three layers. The top layer has a boxed result code, a message and a
 * ResultInfoBean, which carries a list of GameItemsBean entries, one per game. Each layer extends
 * BaseBean and is filled and read only through its getters and setters. No method checks or
 * derives any value, so every field keeps whatever a caller last set. The item's check flag is the
 * one field that toString leaves out.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 文件安装
 */

public class InstallFileBean extends BaseBean {

    /**
     * A boxed Integer, so it stays null when never set; comparing it with == against an int
     * unboxes it and throws NullPointerException on null.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until setResultInfo is called, so callers reaching gameItems must check both this and
     * the list.
     */
    private com.brivitor.device.bean.InstallFileBean.ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public com.brivitor.device.bean.InstallFileBean.ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(com.brivitor.device.bean.InstallFileBean.ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, and a null resultInfo prints as
        // resultInfo=null.
        return "InstallFileBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * The setter stores the reference it is given, so later changes to that list show through
         * getGameItems.
         */
        private List<com.brivitor.device.bean.InstallFileBean.ResultInfoBean.GameItemsBean> gameItems;

        public List<com.brivitor.device.bean.InstallFileBean.ResultInfoBean.GameItemsBean> getGameItems() {
            return gameItems;
        }

        public void setGameItems(List<com.brivitor.device.bean.InstallFileBean.ResultInfoBean.GameItemsBean> gameItems) {
            this.gameItems = gameItems;
        }

        public static class GameItemsBean extends BaseBean {
            private String gameId;
            private String gameName;
            private String gameImage;
            private String softType;
            private String gamePackageName;
            /**
             * A primitive long, so an unset versionCode reads as 0 rather than null and cannot be
             * told apart from an explicit zero.
             */
            private long versionCode;
            private String gameStatus;
            private String message;
            /**
             * A primitive int that defaults to 0; no constants here limit which values it may
             * take.
             */
            private int installMode;
            /**
             * Defaults to false and changes only through setCheck; toString leaves it out, so two
             * items that differ only in check print the same.
             */
            private boolean check;

            public String getGameId() {
                return gameId;
            }

            public String getGameImage() {
                return gameImage;
            }

            public String getGameName() {
                return gameName;
            }

            public String getGamePackageName() {
                return gamePackageName;
            }

            public String getGameStatus() {
                return gameStatus;
            }

            public int getInstallMode() {
                return installMode;
            }

            public String getMessage() {
                return message;
            }

            public String getSoftType() {
                return softType;
            }

            public long getVersionCode() {
                return versionCode;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public void setGameImage(String gameImage) {
                this.gameImage = gameImage;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setGamePackageName(String gamePackageName) {
                this.gamePackageName = gamePackageName;
            }

            public void setGameStatus(String gameStatus) {
                this.gameStatus = gameStatus;
            }

            public void setInstallMode(int installMode) {
                this.installMode = installMode;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setSoftType(String softType) {
                this.softType = softType;
            }

            public void setVersionCode(long versionCode) {
                this.versionCode = versionCode;
            }

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and a null one prints as 'null', e.g. a
                // null gameId gives gameId='null', while versionCode and installMode print bare.
                return "GameItemsBean{" +
                        "gameId='" + gameId + '\'' +
                        ", gameName='" + gameName + '\'' +
                        ", gameImage='" + gameImage + '\'' +
                        ", softType='" + softType + '\'' +
                        ", gamePackageName='" + gamePackageName + '\'' +
                        ", versionCode=" + versionCode +
                        ", gameStatus='" + gameStatus + '\'' +
                        ", message='" + message + '\'' +
                        ", installMode=" + installMode +
                        '}';
            }
        }
    }
}
