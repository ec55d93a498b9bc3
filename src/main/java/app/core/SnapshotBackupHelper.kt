/*
 * Sends a snapshot backup request for a request id and ignores the outcome. backupSnapshot
 * subscribes to the DataManager call with a result handler whose success, error and failure
 * callbacks all do nothing. Callers therefore get no feedback, and a null requestId is passed on
 * unchecked.
 */
package app.core

import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult

abstract class SnapshotBackupHelper{
    companion object{
        fun backupSnapshot(requestId: String?){
            DataManager.snapShotBackup(requestId)
                .subscribe(object : HttpMsgRequestResult(null, false) {
                    override fun onSuccess(bean: HttpMsgBean?) {
                      //nothing to do
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                       //nothing to do
                    }

                    override fun requestFail(errorCode: Int, msg: String?) {
                       //nothing to do
                    }
                })
        }
    }
}
