/*
 * Maps a numeric completion status to a constant.
 */
package com.brivitor.global.bean

/**
 *  任务完成状态
 *
- 0.未完成
- 1.完成并未领取
- 2.完成并领取
 */
enum class TaskStuType(val stu: Int) {
    IN_PROGRESS(0), COMPLETED(1), REWARDED(2);

    companion object {
        /**
         * Null, or any number other than 0, 1 or 2, gives null instead of throwing.
         */
        fun fromStu(stu: Int?): TaskStuType? {
            return entries.find { it.stu == stu }
        }
    }
}
