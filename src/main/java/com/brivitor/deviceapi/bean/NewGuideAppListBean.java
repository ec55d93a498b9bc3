/*
 * Holds a result code, a message and a payload whose only content is a list of app entries, all as
 * nullable fields with plain getters and setters. The entries reuse
 * NewGuideTaskDetailBean.AppInfo, so a change to that class changes this list's element type too.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NewGuideAppListBean implements Serializable {
    @Nullable
    private Integer resultCode;
    @Nullable
    private AppListResult resultInfo;
    @Nullable
    private String resultMsg;

    @Nullable
    public final Integer getResultCode() {
        return resultCode;
    }

    @Nullable
    public final AppListResult getResultInfo() {
        return resultInfo;
    }

    @Nullable
    public final String getResultMsg() {
        return resultMsg;
    }

    public final void setResultCode(@Nullable Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultInfo(@Nullable AppListResult resultInfo) {
        this.resultInfo = resultInfo;
    }

    public final void setResultMsg(@Nullable String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * This payload wrapper and the outer class both implement Serializable, so the whole tree can
     * be serialized only if the list held in apps is itself serializable.
     */
    public static final class AppListResult implements Serializable {
        @Nullable
        private List<NewGuideTaskDetailBean.AppInfo> apps;

        @Nullable
        public final List<NewGuideTaskDetailBean.AppInfo> getApps() {
            return apps;
        }

        public final void setApps(@Nullable List<NewGuideTaskDetailBean.AppInfo> apps) {
            this.apps = apps;
        }
    }
}
