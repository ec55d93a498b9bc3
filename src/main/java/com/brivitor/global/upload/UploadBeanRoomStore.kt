/*
 * Maps UploadBean objects to and from UploadQueueEntity rows and sends every read and write
 * through the DAO that AppDatabase provides for the application context. Each public method
 * fetches the DAO again and converts at the boundary, so callers only ever handle UploadBean.
 * Reads pull the whole list and convert each row, while writes build a fresh entity from the bean.
 * The object keeps no state of its own, so nothing is cached between calls.
 */
package com.brivitor.global.upload

import com.android.basecomp.application.AppStartHelper
import app.core.EntityDao
import com.brivitor.databaseapi.dao.AppDatabase
import com.brivitor.databaseapi.upload.entity.UploadQueueEntity
import com.brivitor.global.bean.UploadBean

object UploadBeanRoomStore {
    /**
     * Looked up on every call rather than stored. Nothing here switches threads, so each DAO call
     * runs on whatever thread the caller uses.
     */
    private fun dao(): EntityDao {
        return AppDatabase.getDatabase(AppStartHelper.getApplication()).apiCacheDao
    }

    /**
     * Copies each entity field into a new UploadBean one to one. A field left out here or in
     * toFile would be dropped on a save and load round trip, so the two lists must stay in step.
     */
    private fun UploadQueueEntity.toBean(): UploadBean {
        val bean = UploadBean()
        bean.setId(id)
        bean.setFileName(fileName)
        bean.setIconByte(iconByte)
        bean.setProgress(progress)
        bean.setPath(path)
        bean.setPadCode(padCode)
        bean.setStart(start)
        bean.setFinish(finish)
        bean.setTotalSize(totalSize)
        bean.setUploadStatus(uploadStatus)
        bean.setUploadStatusStr(uploadStatusStr)
        bean.setCreateTimeStr(createTimeStr)
        bean.setIsCheck(isCheck)
        bean.setIsShowCheckBox(isShowCheckBox)
        bean.setIsUploading(isUploading)
        bean.setUploadId(uploadId)
        bean.setUploadSPCD(uploadSPCD)
        bean.setValue(value)
        bean.setPadName(padName)
        bean.setOutId(outId)
        bean.setUploadServer(uploadServer)
        bean.setIdcId(idcId)
        bean.setUserPadId(userPadId)
        bean.setUpLoadFileState(upLoadFileState)
        bean.setUploadStartTime(uploadStartTime)
        return bean
    }

    /**
     * The reverse of toBean. When the bean's id is null, the entity's id keeps whatever its
     * constructor set, so the row's identity then depends on the entity's defaults.
     */
    private fun UploadBean.toFile(): UploadQueueEntity {
        val entity = UploadQueueEntity()
        id?.let { entity.id = it.toLong() }
        entity.fileName = getFileName()
        entity.iconByte = getIconByte()
        entity.progress = getProgress()
        entity.path = getPath()
        entity.padCode = getPadCode()
        entity.start = getStart()
        entity.finish = getFinish()
        entity.totalSize = getTotalSize()
        entity.uploadStatus = getUploadStatus()
        entity.uploadStatusStr = getUploadStatusStr()
        entity.createTimeStr = getCreateTimeStr()
        entity.isCheck = getIsCheck()
        entity.isShowCheckBox = getIsShowCheckBox()
        entity.isUploading = getIsUploading()
        entity.uploadId = getUploadId()
        entity.uploadSPCD = getUploadSPCD()
        entity.value = getValue()
        entity.padName = getPadName()
        entity.outId = getOutId()
        entity.uploadServer = getUploadServer()
        entity.idcId = getIdcId()
        entity.userPadId = getUserPadId()
        entity.upLoadFileState = getUpLoadFileState()
        entity.uploadStartTime = getUploadStartTime()
        return entity
    }

    fun loadAll(): List<UploadBean> {
        // orEmpty turns a null query result into an empty list, so callers always get a non-null
        // list.
        return dao().queryUploadQueues().orEmpty().map { it.toBean() }
    }

    fun load(id: Long?): UploadBean? {
        // A null id returns at once without touching the database.
        if (id == null) return null
        // Finds the row by scanning the full list in memory, so the cost grows with the queue
        // size. The first row with a matching id wins.
        return dao().queryUploadQueues().orEmpty().firstOrNull { it.id == id }?.toBean()
    }

    fun insert(bean: UploadBean) {
        // insert and update call the same save method, so they behave the same here. Whether an
        // existing row is replaced depends on that DAO method.
        dao().insertUploadQueue(bean.toFile())
    }

    fun insertAll(beans: List<UploadBean>) {
        dao().insertUploadQueues(beans.map { it.toFile() })
    }

    fun delete(bean: UploadBean) {
        // Passes a freshly built entity, so which row is removed depends on the id copied in
        // toFile.
        dao().deleteUploadQueue(bean.toFile())
    }

    fun deleteAll(beans: List<UploadBean>) {
        // Beans without an id are dropped and the rest are passed as strings. For example, ids 3,
        // null and 7 give ["3", "7"].
        val ids = beans.mapNotNull { it.id?.toString() }
        // Skips the DAO call when there is nothing to delete, which happens for an empty list or
        // when every id is null.
        if (ids.isNotEmpty()) {
            dao().deleteUploadQueues(ids)
        }
    }

    fun update(bean: UploadBean) {
        dao().insertUploadQueue(bean.toFile())
    }
}
