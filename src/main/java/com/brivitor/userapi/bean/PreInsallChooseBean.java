package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PreInsallChooseBean extends BaseBean {

    /**
     * Boxed Integer, so it is null until set, and comparing it with an int through unboxing throws
     * NullPointerException in that state.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<SoftItemsBean> softItems;
        /**
         * Also uses SoftItemsBean as its element type, so both lists share one item shape and one
         * set of accessors.
         */
        private List<SoftItemsBean> gameItems;

        public List<SoftItemsBean> getSoftItems() {
            return softItems;
        }

        public void setSoftItems(List<SoftItemsBean> softItems) {
            this.softItems = softItems;
        }

        public List<SoftItemsBean> getGameItems() {
            return gameItems;
        }

        public void setGameItems(List<SoftItemsBean> gameItems) {
            this.gameItems = gameItems;
        }

        public static class SoftItemsBean extends BaseBean {

            private String gameId;
            private String gameName;
            private String gameImage;
            private String gamePackageName;
            private String gameStatus;
            /**
             * Primitive int, so it reads 0 if never set.
             */
            private int installMode;
            private String message;
            private String softType;
            /**
             * Declared as Object, so it can hold a number, a string or null; callers must check
             * its runtime type before using it as either.
             */
            private Object versionCode;
            /**
             * Defaults to false; setCheck and isCheck are the only ways to change or read it.
             */
            private boolean check;

            public String getGameId() {
                return gameId;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getGameImage() {
                return gameImage;
            }

            public void setGameImage(String gameImage) {
                this.gameImage = gameImage;
            }

            public String getGamePackageName() {
                return gamePackageName;
            }

            public void setGamePackageName(String gamePackageName) {
                this.gamePackageName = gamePackageName;
            }

            public String getGameStatus() {
                return gameStatus;
            }

            public void setGameStatus(String gameStatus) {
                this.gameStatus = gameStatus;
            }

            public int getInstallMode() {
                return installMode;
            }

            public void setInstallMode(int installMode) {
                this.installMode = installMode;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getSoftType() {
                return softType;
            }

            public void setSoftType(String softType) {
                this.softType = softType;
            }

            public Object getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(Object versionCode) {
                this.versionCode = versionCode;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
