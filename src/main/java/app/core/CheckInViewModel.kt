/*
 * The monthly check-in calendar's data: the user's check-in info (the month's sign records, the
 * re-sign quota, the server time) and the outcome of a re-sign, each posted to its ResultLiveData.
 * Written from MonthlyCheckinActivity, over the check-in endpoints that WelfareViewModel uses.
 */
package app.core

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.exchange.bean.ExecuteCheckInBean
import com.brivitor.exchange.bean.MonthlyCheckInUserBean

class CheckInViewModel : DisposableViewModel() {

    val userInfoResult = ResultLiveData<MonthlyCheckInUserBean.CheckInUserInfo>()

    val resignResult = ResultLiveData<Boolean>()

    fun loadUserInfo() {
        addDisposable(
            DataManager.checkInUser(null)
                .subscribeWith(object : BaseCommonRequestResult<MonthlyCheckInUserBean>(MonthlyCheckInUserBean::class.java, true) {
                    override fun onSuccess(data: MonthlyCheckInUserBean?) {
                        userInfoResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        userInfoResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        userInfoResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /** Re-signs the day signDate (yyyyMMdd) with the given count, as WelfareViewModel.executeCheckIn sends it. */
    fun reSignature(useReSignatureCount: Int, signDate: String?, context: Context?) {
        addDisposable(
            DataManager.executeCheckIn(useReSignatureCount, signDate)
                .subscribeWith(object : BaseCommonRequestResult<ExecuteCheckInBean>(context, ExecuteCheckInBean::class.java, true) {
                    override fun onSuccess(data: ExecuteCheckInBean?) {
                        resignResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        resignResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        resignResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }
}
