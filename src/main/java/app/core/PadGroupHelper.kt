/*
 * Converts pad data from PadGroupBean responses into database entities. buildUpdatePadEntity maps
 * one pad plus its group into an UpdatePadEntity, working out the remaining time. updatePadGrades
 * maps the higher-grade list into UpdateGradeEntity records and hands them, with the pad list, to
 * PadGradeManager. callBack runs only from PadGradeManager's completion lambda.
 */
package app.core

import android.content.Context
import android.widget.Toast
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.PadGroupBean
import com.brivitor.deviceapi.bean.UserGradePadBean

object PadGroupHelper {

    /**
     * 构建 UpdatePadEntity
     * expireTime 未过期时用剩余时间，否则用 leftOnlineTime（天）换算为毫秒
     */
    fun buildUpdatePadEntity(pad: PadGroupBean.GroupListBean.PadListBean, padGroup: PadGroupBean.GroupListBean): UpdatePadEntity {
        // Remaining time in ms, taken from expireTime. When expiry is now or already past, it
        // falls back to leftOnlineTime in days; for example, 2 days gives 2 × 86,400,000 =
        // 172,800,000 ms.
        var leftTime: Long = pad.expireTime - System.currentTimeMillis()
        if (leftTime <= 0L) {
            leftTime = pad.leftOnlineTime * 24 * 60 * 60 * 1000
            pad.leftTimeInHour
            pad.leftTimeInMinute
            pad.leftTimeInSecond
        }
        // The current time passed here is read separately from the one above, so the two values
        // can differ slightly.
        return UpdatePadEntity(
            pad.padId,
            pad.userPadId,
            pad.padCode,
            pad.padName,
            pad.padClassify,
            leftTime,
            System.currentTimeMillis(),
            padGroup.userPadGroupId,
            pad.romVersion
        )
    }

    /**
     * 更新云机等级数据到数据库
     */
    fun updatePadGrades(
        context: Context,
        bean: UserGradePadBean.ResultInfoBean.PadClassifyListBean?,
        group: MutableList<PadGroupBean.GroupListBean.PadListBean>?,
        callBack: () -> Unit
    ) {
        // A null bean or group returns silently, and callBack is never called.
        if (bean == null || group == null) return
        val padClassifyDtoList = bean.highPadClassifyDtoList
        // When there are no higher grades, it shows the basecomp_max_pad_grade string and returns
        // without calling callBack.
        if (padClassifyDtoList == null || padClassifyDtoList.size <= 0) {
            showToast(context, context.getString(R.string.basecomp_max_pad_grade))
            return
        }
        val gradeBeanList = ArrayList<UpdateGradeEntity>()
        for (bean in padClassifyDtoList) {
            // Each grade is copied field by field, and the last flag is always false.
            gradeBeanList.add(UpdateGradeEntity(
                bean.padClassifyId, bean.classifyName, bean.classifyValue,
                bean.gradeLevel, bean.classifyIcon, bean.classifyTasteIcon, false
            ))
        }
        ActivityRequestManager.getInstance().updateGrades(context, group, gradeBeanList) { callBack() }
    }

    /**
     * 吐司提示
     */
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
