/*
 * Models a match outcome: a result code and a message around a MatchResult. MatchResult carries a
 * hit flag, the matched scenario id, a pop flag and two lists, one of ScenarioItem and one of
 * TutorialItem. Every type here holds values without logic: setters store them and getters return
 * them unchanged. All fields are boxed or reference types marked @Nullable, so any of them may be
 * absent and callers must null-check before unboxing.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This is the outer envelope, and resultInfo is null until something sets it, so a chain like
 * getResultInfo().getHit() with no check can throw NullPointerException.
 */
public final class NewGuideMatchBean implements Serializable {
    /**
     * This is an Integer rather than an int, so an unset code stays null instead of reading as 0.
     */
    @Nullable
    private Integer resultCode;
    @Nullable
    private MatchResult resultInfo;
    @Nullable
    private String resultMsg;

    @Nullable
    public final Integer getResultCode() {
        return resultCode;
    }

    @Nullable
    public final MatchResult getResultInfo() {
        return resultInfo;
    }

    @Nullable
    public final String getResultMsg() {
        return resultMsg;
    }

    public final void setResultCode(@Nullable Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultInfo(@Nullable MatchResult resultInfo) {
        this.resultInfo = resultInfo;
    }

    public final void setResultMsg(@Nullable String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * This is the match payload, and nothing here ties matchedScenarioId to an entry in scenarios,
     * so a caller looking that id up in the list must handle finding no item with it.
     */
    public static final class MatchResult implements Serializable {
        /**
         * This is a Boolean, not a boolean, and auto-unboxing a null hit in an if or a !
         * expression throws NullPointerException, so Boolean.TRUE.equals(hit) is the form that
         * tolerates an unset value.
         */
        @Nullable
        private Boolean hit;
        @Nullable
        private Long matchedScenarioId;
        @Nullable
        private Boolean isPop;
        @Nullable
        private List<ScenarioItem> scenarios;
        @Nullable
        private List<TutorialItem> tutorials;

        @Nullable
        public final Boolean getHit() {
            return hit;
        }

        @Nullable
        public final Long getMatchedScenarioId() {
            return matchedScenarioId;
        }

        @Nullable
        public final List<ScenarioItem> getScenarios() {
            return scenarios;
        }

        @Nullable
        public final List<TutorialItem> getTutorials() {
            return tutorials;
        }

        /**
         * The accessor pair for isPop is isPop()/setPop(), not the get-prefixed form used by the
         * getters around it, so code that calls accessors by name has to use these two names.
         */
        @Nullable
        public final Boolean isPop() {
            return isPop;
        }

        public final void setHit(@Nullable Boolean hit) {
            this.hit = hit;
        }

        public final void setMatchedScenarioId(@Nullable Long matchedScenarioId) {
            this.matchedScenarioId = matchedScenarioId;
        }

        public final void setPop(@Nullable Boolean isPop) {
            this.isPop = isPop;
        }

        /**
         * This stores the caller's list reference itself, so later changes to that list show
         * through getScenarios.
         */
        public final void setScenarios(@Nullable List<ScenarioItem> scenarios) {
            this.scenarios = scenarios;
        }

        public final void setTutorials(@Nullable List<TutorialItem> tutorials) {
            this.tutorials = tutorials;
        }
    }

    /**
     * This is one scenario entry, and priority and reorder are separate nullable Integers. Any
     * sort by them must decide where nulls go, because unboxing a null Integer to compare it
     * throws.
     */
    public static final class ScenarioItem implements Serializable {
        @Nullable
        private String description;
        @Nullable
        private Integer priority;
        @Nullable
        private Integer reorder;
        @Nullable
        private Long scenarioId;
        @Nullable
        private Integer scenarioType;
        @Nullable
        private String showName;

        @Nullable
        public final String getDescription() {
            return description;
        }

        @Nullable
        public final Integer getPriority() {
            return priority;
        }

        @Nullable
        public final Integer getReorder() {
            return reorder;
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
        public final String getShowName() {
            return showName;
        }

        public final void setDescription(@Nullable String description) {
            this.description = description;
        }

        public final void setPriority(@Nullable Integer priority) {
            this.priority = priority;
        }

        public final void setReorder(@Nullable Integer reorder) {
            this.reorder = reorder;
        }

        public final void setScenarioId(@Nullable Long scenarioId) {
            this.scenarioId = scenarioId;
        }

        public final void setScenarioType(@Nullable Integer scenarioType) {
            this.scenarioType = scenarioType;
        }

        public final void setShowName(@Nullable String showName) {
            this.showName = showName;
        }
    }

    /**
     * This is one tutorial entry, and unlike ScenarioItem it has no priority or reorder field, so
     * list position is the only order these items carry.
     */
    public static final class TutorialItem implements Serializable {
        @Nullable
        private List<String> carouselImgs;
        @Nullable
        private String description;
        @Nullable
        private String title;
        @Nullable
        private Long tutorialId;
        @Nullable
        private String videoUrl;

        @Nullable
        public final List<String> getCarouselImgs() {
            return carouselImgs;
        }

        @Nullable
        public final String getDescription() {
            return description;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        @Nullable
        public final Long getTutorialId() {
            return tutorialId;
        }

        @Nullable
        public final String getVideoUrl() {
            return videoUrl;
        }

        public final void setCarouselImgs(@Nullable List<String> carouselImgs) {
            this.carouselImgs = carouselImgs;
        }

        public final void setDescription(@Nullable String description) {
            this.description = description;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setTutorialId(@Nullable Long tutorialId) {
            this.tutorialId = tutorialId;
        }

        public final void setVideoUrl(@Nullable String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
