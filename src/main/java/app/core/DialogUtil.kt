/*
 * Helpers of the device-info upload: checkNeedUpload asks the server whether this device is to
 * send its information (once per install, after which the stored check flag answers no), and
 * showMessage shows the upload's result to the user.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpJsonObjectRequestResult

object DialogUtil {

    @JvmStatic
    fun checkNeedUpload(context: Context?, callback: (Boolean) -> Unit) {
        if (MmkvStore.getBoolean2("device_info_upload_check", false)) {
            callback(false)
            return
        }
        DataManager.checkDeviceInfoUpload().subscribe(object : HttpJsonObjectRequestResult(context, false) {
            override fun onSuccess(response: JSONObject?) {
                val info = response?.getJSONObject("resultInfo")
                callback(response?.getIntValue("resultCode") == 0 && info?.getBooleanValue("needLog") == true)
            }

            override fun onError(code: Int, err: String?) {
                callback(false)
            }

            override fun requestFail(code: Int, err: String?) {
                callback(false)
            }
        })
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
