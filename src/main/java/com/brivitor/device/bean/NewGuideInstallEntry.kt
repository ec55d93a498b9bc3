/*
 * Bundles the parameters for the install entry screen into one serializable value, built from one
 * of three sources: a game with its task detail result, a list of missing apps with that result,
 * or a tutorial item. Every factory accepts null inputs and passes nulls through, so any field may
 * be null. The game and shortage paths both take the title, description, scene id and scene type
 * from the result. They differ in where the video and app list come from. The tutorial path sets
 * only text, video and carousel fields.
 */
package com.brivitor.device.bean

import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.dialog.NewGuideShortageDialog
import com.brivitor.deviceapi.bean.NewGuideMatchBean
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean

import java.io.Serializable

/**
 * 装机入口参数实体类
 */
data class NewGuideInstallEntry(
    /** 流程标题 */
    val title: String? = null,
    /** 流程描述 */
    val desc: String? = null,
    /** 视频标题 */
    val videoTitle: String? = null,
    /** 视频 URL */
    val videoUrl: String? = null,
    /** 视频封面 URL */
    val coverUrl: String? = null,
    /** 应用列表 */
    val apps: List<NewGuideTaskDetailBean.AppInfo>? = null,
    /** 轮播图列表 */
    val carouselImgs: List<String>? = null,
    /** 场景 ID */
    val sceneId: Long? = null,
    /** 场景名称 */
    val sceneName: String? = null,
    /** 场景类型 */
    val sceneType: Int? = null,
    /** 游戏名称 */
    val gameName: String? = null,
) : Serializable {

    companion object {
        /**
         * Only fromShortage's warning uses this log tag.
         */
        private const val TAG = "NewGuideInstallEntry"

        /** 从游戏组装 */
        @JvmStatic
        fun fromGame(
            game: NewGuideTaskDetailBean.Game?,
            result: NewGuideTaskDetailBean.TaskDetailResult?,
            sceneName: String? = null,
        ) = NewGuideInstallEntry(
            title = result?.prepareTitle,
            desc = result?.prepareDesc,
            videoTitle = game?.gameName,
            videoUrl = game?.videoUrl,
            coverUrl = game?.coverUrl,
            apps = game?.apps,
            carouselImgs = game?.carouselImgs,
            sceneId = result?.scenarioId,
            sceneName = sceneName,
            sceneType = result?.scenarioType,
            gameName = game?.gameName,
        )

        /** 从缺失 APK 列表（shortageList）组装，跳过没有下载信息的应用 */
        @JvmStatic
        fun fromShortage(
            shortageList: List<NewGuideShortageDialog.ShortageApp>?,
            result: NewGuideTaskDetailBean.TaskDetailResult?,
            sceneName: String? = null,
        ): NewGuideInstallEntry {
            // A null list is treated as empty, so apps is never null on this path. mapNotNull
            // keeps the original order and drops entries whose downloadInfo() is null. For
            // example, three shortage apps where one lacks info yield two apps.
            val appsFromShortage = (shortageList ?: emptyList()).mapNotNull { shortage ->
                val downloadInfo = shortage.downloadInfo()
                if (downloadInfo == null) {
                    // A missing download info is only logged; the entry is skipped and building
                    // continues.
                    LoggerDebug.w(TAG, "shortage app without download info: ${shortage.appName()} (${shortage.packageName()})")
                }
                downloadInfo
            }

            // Unlike fromGame, the video title, URL, cover and carousel come from the scene fields
            // of the result, and gameName stays null.
            return NewGuideInstallEntry(
                title = result?.prepareTitle,
                desc = result?.prepareDesc,
                videoTitle = result?.anchorTitle,
                videoUrl = result?.sceneVideoUrl,
                coverUrl = result?.coverUrl,
                apps = appsFromShortage,
                carouselImgs = result?.carouselImgs,
                sceneId = result?.scenarioId,
                sceneName = sceneName,
                sceneType = result?.scenarioType,
            )
        }

        /** 从教程项 TutorialItem 组装 */
        @JvmStatic
        fun fromTutorial(tutorialItem: NewGuideMatchBean.TutorialItem?): NewGuideInstallEntry {
            // The title doubles as the video title. Apps, cover, scene and game fields keep their
            // null defaults.
            return NewGuideInstallEntry(
                title = tutorialItem?.title,
                desc = tutorialItem?.description,
                videoTitle = tutorialItem?.title,
                videoUrl = tutorialItem?.videoUrl,
                carouselImgs = tutorialItem?.carouselImgs,
            )
        }
    }
}
