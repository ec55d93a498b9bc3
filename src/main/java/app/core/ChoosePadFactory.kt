/*
 * Turns a pad of the list into the ChoosePadEntity that the replace screen takes: its ids, code,
 * name, class, node, grade and snapshot settings, with the position it is shown at. groupPadToChoose
 * does the same for a pad of the batch list's groups (BatchNewPadOperator), whose remaining time
 * comes in days, hours, minutes and seconds.
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.deviceapi.bean.PadGroupBean

object ChoosePadFactory {
    @JvmStatic
    fun padToChoose(pad: PadEntity, pos: Int): ChoosePadEntity {
        // ChoosePadEntity's time left is in milliseconds; the list's leftOnlineTime is whole days.
        val leftOnlineTime = pad.leftTimeInMilliSecond
        return ChoosePadEntity(
            pad.padId,
            pad.userPadId,
            pad.padCode,
            pad.userId,
            pad.padStatus?.toIntOrNull(),
            pad.padName,
            pad.padClassify,
            if (leftOnlineTime.isNullOrEmpty()) 0L else leftOnlineTime.toLongOrNull() ?: 0L,
            pad.idc,
            pad.padGrade,
            pad.showSnapshotType,
            pad.changeBootState
        ).apply { this.pos = pos }
    }

    @JvmStatic
    fun groupPadToChoose(pad: PadGroupBean.GroupListBean.PadListBean, pos: Int): ChoosePadEntity {
        return ChoosePadEntity(
            pad.padId,
            pad.userPadId,
            pad.padCode,
            UserSession.getInstance().getUserId(),
            pad.padStatus?.toIntOrNull(),
            if (pad.userPadName.isNullOrEmpty()) pad.padName else pad.userPadName,
            pad.padClassify,
            (((pad.leftOnlineTime * 24 + pad.leftTimeInHour) * 60 + pad.leftTimeInMinute) * 60 + pad.leftTimeInSecond) * 1000,
            pad.idcCode,
            pad.padGrade,
            pad.showSnapshotType,
            null
        ).apply { this.pos = pos }
    }
}
