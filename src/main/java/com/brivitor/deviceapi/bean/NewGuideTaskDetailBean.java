/*
 * Models a task detail: a result code and a message around a TaskDetailResult, which holds text
 * fields, media links, a scenario id and type, a flat list of hot apps and a tree of categories.
 * The tree runs from TaskDetailResult to Category to Game to AppInfo. The same AppInfo type
 * therefore appears both at the top level through hotApps and at the leaves under each Game.
 * AppInfo is also the element type of NewGuideAppListBean's app list, which makes it the shared
 * app record across these beans. Every class is a mutable holder with no logic, and every field is
 * @Nullable.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This envelope has the same three fields as the other result beans in this package, but they
 * share no base type, so code that handles all of them has to treat each class separately.
 */
public final class NewGuideTaskDetailBean implements Serializable {
    /**
     * This is an Integer, not an int, so a missing code is null and never mistaken for 0.
     */
    @Nullable
    private Integer resultCode;
    @Nullable
    private TaskDetailResult resultInfo;
    @Nullable
    private String resultMsg;

    @Nullable
    public final Integer getResultCode() {
        return resultCode;
    }

    @Nullable
    public final TaskDetailResult getResultInfo() {
        return resultInfo;
    }

    @Nullable
    public final String getResultMsg() {
        return resultMsg;
    }

    public final void setResultCode(@Nullable Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultInfo(@Nullable TaskDetailResult resultInfo) {
        this.resultInfo = resultInfo;
    }

    public final void setResultMsg(@Nullable String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * This payload's scenarioId and scenarioType have the same names and types as in
     * NewGuideMatchBean.ScenarioItem, which is the only shown link between the two beans.
     */
    public static final class TaskDetailResult implements Serializable {
        @Nullable
        private String anchorDesc;
        @Nullable
        private String anchorTitle;
        /**
         * The reference passed to setCarouselImgs is kept as is with no copy made here, so the
         * caller and this object share one list.
         */
        @Nullable
        private List<String> carouselImgs;
        /**
         * Categories are kept in list order, and each one also carries a reorder value. Nothing
         * here sorts by that value, so any ordering by reorder happens wherever the list is read.
         */
        @Nullable
        private List<Category> categories;
        @Nullable
        private String coverUrl;
        /**
         * This flat list of apps is kept apart from the categories tree, so the same app may
         * appear both here and under a Game, and nothing here removes such duplicates.
         */
        @Nullable
        private List<AppInfo> hotApps;
        @Nullable
        private String prepareDesc;
        @Nullable
        private String prepareTitle;
        /**
         * This is a Long, so ids above Integer.MAX_VALUE (2147483647) fit, and it is boxed so an
         * absent id stays null.
         */
        @Nullable
        private Long scenarioId;
        @Nullable
        private Integer scenarioType;
        @Nullable
        private String sceneVideoUrl;

        @Nullable
        public final String getAnchorDesc() {
            return anchorDesc;
        }

        @Nullable
        public final String getAnchorTitle() {
            return anchorTitle;
        }

        @Nullable
        public final List<String> getCarouselImgs() {
            return carouselImgs;
        }

        @Nullable
        public final List<Category> getCategories() {
            return categories;
        }

        @Nullable
        public final String getCoverUrl() {
            return coverUrl;
        }

        @Nullable
        public final List<AppInfo> getHotApps() {
            return hotApps;
        }

        @Nullable
        public final String getPrepareDesc() {
            return prepareDesc;
        }

        @Nullable
        public final String getPrepareTitle() {
            return prepareTitle;
        }

        @Nullable
        public final Long getScenarioId() {
            return scenarioId;
        }

        @Nullable
        public final Integer getScenarioType() {
            return scenarioType;
        }

        @Nullable
        public final String getSceneVideoUrl() {
            return sceneVideoUrl;
        }

        public final void setAnchorDesc(@Nullable String anchorDesc) {
            this.anchorDesc = anchorDesc;
        }

        public final void setAnchorTitle(@Nullable String anchorTitle) {
            this.anchorTitle = anchorTitle;
        }

        public final void setCarouselImgs(@Nullable List<String> carouselImgs) {
            this.carouselImgs = carouselImgs;
        }

        public final void setCategories(@Nullable List<Category> categories) {
            this.categories = categories;
        }

        public final void setCoverUrl(@Nullable String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public final void setHotApps(@Nullable List<AppInfo> hotApps) {
            this.hotApps = hotApps;
        }

        public final void setPrepareDesc(@Nullable String prepareDesc) {
            this.prepareDesc = prepareDesc;
        }

        public final void setPrepareTitle(@Nullable String prepareTitle) {
            this.prepareTitle = prepareTitle;
        }

        public final void setScenarioId(@Nullable Long scenarioId) {
            this.scenarioId = scenarioId;
        }

        public final void setScenarioType(@Nullable Integer scenarioType) {
            this.scenarioType = scenarioType;
        }

        public final void setSceneVideoUrl(@Nullable String sceneVideoUrl) {
            this.sceneVideoUrl = sceneVideoUrl;
        }
    }

    /**
     * This is the middle level of the tree, where games may be null or an empty list. The two
     * states differ, and a reader may need to treat them alike.
     */
    public static final class Category implements Serializable {
        @Nullable
        private Long categoryId;
        @Nullable
        private String categoryName;
        @Nullable
        private List<Game> games;
        /**
         * This is a nullable Integer, and a comparator that unboxes it, such as
         * Integer.compare(a.getReorder(), b.getReorder()), throws NullPointerException when either
         * side is null.
         */
        @Nullable
        private Integer reorder;

        @Nullable
        public final Long getCategoryId() {
            return categoryId;
        }

        @Nullable
        public final String getCategoryName() {
            return categoryName;
        }

        @Nullable
        public final List<Game> getGames() {
            return games;
        }

        @Nullable
        public final Integer getReorder() {
            return reorder;
        }

        public final void setCategoryId(@Nullable Long categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCategoryName(@Nullable String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setGames(@Nullable List<Game> games) {
            this.games = games;
        }

        public final void setReorder(@Nullable Integer reorder) {
            this.reorder = reorder;
        }
    }

    /**
     * This is the container under Category, and apps is a list, so one game can hold several
     * AppInfo entries, for example two with the same gameId and different versionCode values.
     */
    public static final class Game implements Serializable {
        @Nullable
        private List<AppInfo> apps;
        @Nullable
        private List<String> carouselImgs;
        @Nullable
        private String coverUrl;
        @Nullable
        private String gameIcon;
        /**
         * Game has a gameId and each AppInfo carries its own, and nothing here keeps the two
         * equal, so a reader comparing them must allow for a mismatch.
         */
        @Nullable
        private Long gameId;
        @Nullable
        private String gameName;
        @Nullable
        private Integer reorder;
        @Nullable
        private String videoUrl;

        @Nullable
        public final List<AppInfo> getApps() {
            return apps;
        }

        @Nullable
        public final List<String> getCarouselImgs() {
            return carouselImgs;
        }

        @Nullable
        public final String getCoverUrl() {
            return coverUrl;
        }

        @Nullable
        public final String getGameIcon() {
            return gameIcon;
        }

        @Nullable
        public final Long getGameId() {
            return gameId;
        }

        @Nullable
        public final String getGameName() {
            return gameName;
        }

        @Nullable
        public final Integer getReorder() {
            return reorder;
        }

        @Nullable
        public final String getVideoUrl() {
            return videoUrl;
        }

        public final void setApps(@Nullable List<AppInfo> apps) {
            this.apps = apps;
        }

        public final void setCarouselImgs(@Nullable List<String> carouselImgs) {
            this.carouselImgs = carouselImgs;
        }

        public final void setCoverUrl(@Nullable String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public final void setGameIcon(@Nullable String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public final void setGameId(@Nullable Long gameId) {
            this.gameId = gameId;
        }

        public final void setGameName(@Nullable String gameName) {
            this.gameName = gameName;
        }

        public final void setReorder(@Nullable Integer reorder) {
            this.reorder = reorder;
        }

        public final void setVideoUrl(@Nullable String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * This app record is shared by hotApps, Game.apps and NewGuideAppListBean. It implements
     * Serializable on its own, so it can be passed alone without the tree around it.
     */
    public static final class AppInfo implements Serializable {
        @Nullable
        private String appDownUrl;
        @Nullable
        private String appImageUrl;
        @Nullable
        private String appName;
        @Nullable
        private String appPackageName;
        @Nullable
        private Long gameId;
        /**
         * This is a Long rather than an Integer, so values past 2147483647 fit, and no unit is
         * fixed here.
         */
        @Nullable
        private Long gameSize;
        @Nullable
        private String gameSplitFile;
        /**
         * installMode is a plain Integer with no range check, so any value the setter receives is
         * kept as is.
         */
        @Nullable
        private Integer installMode;
        /**
         * This is held as a String, so any check of a file against it, including letter case and
         * length, happens outside this class.
         */
        @Nullable
        private String md5;
        @Nullable
        private String softType;
        /**
         * versionCode is a nullable Integer and versionName a free String, and nothing here checks
         * that the two agree.
         */
        @Nullable
        private Integer versionCode;
        @Nullable
        private String versionName;

        @Nullable
        public final String getAppDownUrl() {
            return appDownUrl;
        }

        @Nullable
        public final String getAppImageUrl() {
            return appImageUrl;
        }

        @Nullable
        public final String getAppName() {
            return appName;
        }

        @Nullable
        public final String getAppPackageName() {
            return appPackageName;
        }

        @Nullable
        public final Long getGameId() {
            return gameId;
        }

        @Nullable
        public final Long getGameSize() {
            return gameSize;
        }

        @Nullable
        public final String getGameSplitFile() {
            return gameSplitFile;
        }

        @Nullable
        public final Integer getInstallMode() {
            return installMode;
        }

        @Nullable
        public final String getMd5() {
            return md5;
        }

        @Nullable
        public final String getSoftType() {
            return softType;
        }

        @Nullable
        public final Integer getVersionCode() {
            return versionCode;
        }

        @Nullable
        public final String getVersionName() {
            return versionName;
        }

        public final void setAppDownUrl(@Nullable String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public final void setAppImageUrl(@Nullable String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public final void setAppName(@Nullable String appName) {
            this.appName = appName;
        }

        public final void setAppPackageName(@Nullable String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public final void setGameId(@Nullable Long gameId) {
            this.gameId = gameId;
        }

        public final void setGameSize(@Nullable Long gameSize) {
            this.gameSize = gameSize;
        }

        public final void setGameSplitFile(@Nullable String gameSplitFile) {
            this.gameSplitFile = gameSplitFile;
        }

        public final void setInstallMode(@Nullable Integer installMode) {
            this.installMode = installMode;
        }

        public final void setMd5(@Nullable String md5) {
            this.md5 = md5;
        }

        public final void setSoftType(@Nullable String softType) {
            this.softType = softType;
        }

        public final void setVersionCode(@Nullable Integer versionCode) {
            this.versionCode = versionCode;
        }

        public final void setVersionName(@Nullable String versionName) {
            this.versionName = versionName;
        }
    }
}
