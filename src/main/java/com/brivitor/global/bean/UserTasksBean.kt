/*
 * Models a user task list response so it can be serialized: the top level carries the result code,
 * message and task groups, each group holds its tasks, and each task may hold stage
 * configurations. Every field is nullable with a null default, so absent data stays null. Because
 * TaskInfo implements MultiItemEntity, a multi-type list adapter can ask each task for its item
 * type and choose a layout from its stage count.
 */
package com.brivitor.global.bean

import com.android.basecomp.extension.intOrDefault
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 用户任务列表 Bean 类
 */
data class UserTasksBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: MutableList<TaskGroupInfo>? = null
) : Serializable {

    /**
     * 任务分组信息
     */
    data class TaskGroupInfo(
        var userRegisterDays: String? = null,
        var multipleNum: String? = null,
        /** 任务类型 */
        var taskType: String? = null,
        var taskList: MutableList<TaskInfo>? = null
    ) : Serializable

    /**
     * 任务信息
     */
    data class TaskInfo(
        /** 任务编码 */
        var taskCode: String? = null,
        var taskType: String? = null,
        var taskName: String? = null,
        var taskDesc: String? = null,
        var icon: String? = null,
        /** 任务要跳转的链接 */
        var url: String? = null,
        /** 任务背景图 */
        var image: String? = null,
        /** 任务要求完成的总次数 */
        var taskNum: Int? = null,
        /** 任务完成的次数 */
        var finishNum: Int? = null,
        var rewardAmount: Int? = null,
        var baseRewardAmount: Int? = null,
        /** 任务状态 */
        var stu: Int? = null,
        var isNewPeriod: Boolean? = null,
        var addFactor: String? = null,
        var gapTime: Int? = null,
        /** 当前进度值 */
        var currentValue: Int? = null,
        /** 任务目标值 */
        var targetValue: Int? = null,
        var nextRequirementValue: Int? = null,
        var nextRemainMinutes: Int? = null,
        var totalRewardAmount: Int? = null,
        /** 下一档位奖励金额 */
        var nextRewardAmount: Int? = null,
        var taskStageConfigs: MutableList<TaskStageConfig>? = null
    ) : Serializable, MultiItemEntity {
        /** 多于一个阶段的任务显示为进度样式 */
        override val itemType: Int get() {
            // The stage count decides the style: three stages give PROGRESS, while one stage gives
            // COMMON.
            return if (taskStageConfigs?.size.intOrDefault() > 1) {
                // Only tasks with at least two stage configurations reach this branch.
                TaskItemType.PROGRESS
            } else {
                // The closing .type is read from whichever TaskItemType this if expression yields,
                // so both branches return that type's integer.
                TaskItemType.COMMON
            }.type
        }
    }

    /**
     * 阶梯任务配置
     */
    data class TaskStageConfig(
        /** 阶段编号 */
        var stageNo: Int? = null,
        var stageName: String? = null,
        /** 达成条件 */
        var requirementValue: String? = null,
        var rewardAmount: Int? = null
    ) : Serializable
}
