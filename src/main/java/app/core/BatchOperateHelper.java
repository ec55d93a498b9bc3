/*
 * Starts the batch list's operation (BatchControlActivity) on the chosen pads, by operation type
 * (OpeTypeUtil): restart one phone after another (PadBatchRestartOperator), root on or off with the
 * root state the list chose (RootOperationHelper), or, for the one-key new phone and replace
 * pickers, store the chosen phones for the screen that opened the list (BatchNewPadOperator).
 * Reset posts /pad/reset once for the chosen phones' codes with the keep-proxy choice that the
 * confirm dialog stored, and reports status 2 (the list then reads the reset records) or the
 * failure. Upload stores the chosen phones as the batch upload's pads and opens the upload page
 * for them; install opens the batch install (through the storage permission page) for their codes.
 * Each reports back to the list through its BatchOperateListener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.device.bean.OpeExtData;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BatchOperateHelper {

    public static void start(Context context, Activity activity, int opeType, List pads, int rootState, OpeExtData extData, BatchOperateListener listener) {
        if (OpeTypeUtil.isReboot(opeType)) {
            new PadBatchRestartOperator().execute(context, activity, pads, extData, listener);
        } else if (OpeTypeUtil.isRoot(opeType)) {
            new RootOperationHelper().switchRoot(context, activity, pads, rootState, listener);
        } else if (OpeTypeUtil.isNewPad(opeType) || OpeTypeUtil.isReplace(opeType)) {
            new BatchNewPadOperator().execute(context, activity, pads, extData, listener);
        } else if (OpeTypeUtil.isReset(opeType)) {
            DataManager.INSTANCE.resetAction(TextUtils.join(",", padCodes(pads)), extData.getExtraData())
                    .subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context, HttpCommandBean.class, true) {
                        @Override
                        public void onSuccess(HttpCommandBean data) {
                            listener.onOperateSuccess(2);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            listener.onOperateFail(2, code, msg);
                        }

                        @Override
                        public void requestFail(int code, String msg) {
                            listener.onOperateFail(2, code, msg);
                        }
                    });
        } else if (OpeTypeUtil.isUpload(opeType)) {
            List<BatchUpload> uploads = new ArrayList<>();
            for (Object item : pads) {
                PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) item;
                uploads.add(new BatchUpload(pad.getPadCode(), UserSessionManager.getInstance().getUserId(), 0, pad.getUserPadName(),
                        pad.getUploadServer(), TextUtils.isEmpty(pad.getIdcId()) ? -1 : Integer.parseInt(pad.getIdcId()), pad.getUserPadId()));
            }
            PadRepository dao = BatchDaoManager.getInstance().getBatchUploadDao(context);
            // removePads writes the batch upload rows that the upload pages read back.
            dao.clearAll().andThen(dao.removePads(uploads)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> Router.getInstance().build("/app_layer/upload").withBoolean("batch_upload", true).navigation(activity),
                            error -> AppLogger.log("BatchOperateHelper", "batch upload pads not stored: " + error));
        } else if (OpeTypeUtil.isDirectOperate(opeType)) {
            Router.getInstance().build("/app_layer/permission").withStringArrayList("padIds", padCodes(pads)).navigation(activity);
        }
    }

    public static ArrayList<String> padCodes(List pads) {
        ArrayList<String> codes = new ArrayList<>();
        for (Object pad : pads) {
            codes.add(((PadGroupBean.GroupListBean.PadListBean) pad).getPadCode());
        }
        return codes;
    }
}
