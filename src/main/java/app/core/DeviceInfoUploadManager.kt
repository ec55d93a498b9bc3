/*
 * Asks the user before collecting and uploading device information. checkUpload calls
 * requestConsent, and DialogUtil.checkNeedUpload decides whether an upload is needed.
 * uploadIfAllowed then shows DeviceInfoDialog. On confirmation, checkAndUpload marks the check in
 * MmkvStore and starts DeviceInfoCollector. The collected files are then queued on
 * FileUploadHelper.
 */
package app.core

import android.app.Activity
import android.content.Context
import com.brivitor.aop.util.LoggerDebug

/**
 * 设备信息上传入口管理。
 * - [requestConsent]：检查是否需要上传，需要时弹窗征求同意，用户确认后由 [checkAndUpload] 采集并上传。
 * - [uploadIfAllowed]：根据检查结果决定是否弹窗。
 * - [ActivityHook.checkUpload]：入口，直接发起 [requestConsent]。
 */
class DeviceInfoUploadManager : ActivityHook {

    override fun checkUpload(context: Activity) {
        requestConsent(context)
    }

    companion object {
        private val TAG = "DeviceInfoCollectUploadManager"

        /** 检查是否需要上传设备信息，需要时弹窗征求用户同意。 */
        fun requestConsent(context: Context?) {
            DialogUtil.checkNeedUpload(context) { allowed ->
                uploadIfAllowed(context, allowed)
            }
        }

        /**
         * 根据检查结果决定是否弹窗征求同意。
         * @param allowed 是否需要上传设备信息
         */
        fun uploadIfAllowed(context: Context?, allowed: Boolean) {
            if (allowed) {
                dialog@ run {
                    val dialog = DeviceInfoDialog()
                    // The context is cast to Activity once the user confirms, so this path needs
                    // an Activity context.
                    dialog.showDialog(context, BooleanCallback { confirmed ->
                        if (confirmed) {
                            //执行上传设备信息
                            checkAndUpload((context as Activity))
                        } else {
                            LoggerDebug.i(TAG,"用户拒绝上传设备信息")
                        }
                    })
                }
            } else {
                LoggerDebug.i(TAG,"不需要上传设备信息")
            }
        }

        /**
         * 记录已检查标记，采集设备信息并上传。
         */
        fun checkAndUpload(context: Activity) {
            // The flag is written before collection starts, so it stays set even if collection or
            // upload never completes.
            MmkvStore.putBoolean2("device_info_upload_check", true)
            DeviceInfoCollector.getInstance().collect(context, DeviceInfoCollectCallback(context))
        }

        /** 采集回调，收到文件路径后交由 [FileUploadHelper] 上传。 */
        private class DeviceInfoCollectCallback(
            private val activity: Activity
        ) : DeviceInfoCollector.CollectorListener {
            override fun onProgress(message: String?) {}
            /**
             * Upload starts only from onFailure, which supplies the txt and profraw paths;
             * onProgress does nothing.
             */
            override fun onFailure(txtPath: String?, profrawPath: String?) {
                FileUploadHelper().run {
                    setUploadCallback { msg -> showMessage(activity, msg) }
                    addFilePath(txtPath)
                    addFilePath(profrawPath)
                    uploadNext(activity)
                }
            }

            private fun showMessage(activity: Activity, message: String) {
                // Empty messages from the upload callback are not shown.
                if (message.isNotEmpty()) {
                    DialogUtil.showMessage(activity, message)
                }
            }
        }
    }
}
