/*
 * Drives a list of claimable coupons and the claim requests behind it. setupCouponList builds the
 * presenter and adapter. A row click records its position, reports the selection and asks the
 * presenter to claim that coupon type on the channel. The presenter answers through the
 * CouponReceiveView callbacks. On success the remembered row is marked received, the listener is
 * told and an event is logged; on failure a toast is shown and a failure event is logged.
 * singleClaim chooses which event names are used.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.presenter.CouponReceivePresenter;
import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;
import com.brivitor.basepay.view.CouponReceiveView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponReceiveHelper implements CouponReceiveView {

    public CouponListModel model;
    public CouponReceivePresenter couponReceive;
    /**
     * Index of the row whose claim was last sent. A success reply updates this row.
     */
    public int selectedPosition;
    /**
     * True while a claim request awaits its reply; further clicks are ignored until then.
     */
    private boolean claimPending;
    public CouponAdapter adapter;
    public OnCouponSelectListener listener;
    /**
     * Defaults to false, which selects the normal_phone event names over free_trial.
     */
    public boolean singleClaim;

    public boolean isSingleClaim() {
        return singleClaim;
    }

    public void setSingleClaim(boolean single) {
        singleClaim = single;
    }

    /**
     * Loading, end, error and request-fail callbacks do nothing, so those outcomes produce no
     * toast and no log.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {
        claimPending = false;
    }

    @Override
    public void onError(int statusCode, String message) {
        claimPending = false;
    }

    @Override
    public void onRequestFail(int statusCode, String message) {
        claimPending = false;
    }

    @Override
    public void couponReceiveFail(int statusCode, String message) {
        claimPending = false;
        // The server's message is shown as-is before the failure event is logged.
        ToastUtil.showShortToast(message);
        if (isSingleClaim()) {
            // This call passes true, so claim_type is logged as single.
            logFreeTrialFailed(true);
        } else {
            logNormalPhoneFailed(true);
        }
    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean receiveResultBean) {
        claimPending = false;
        // The bounds check skips the row update if the list no longer reaches the stored index.
        if (this.adapter != null && this.selectedPosition < this.adapter.getData().size()) {
            List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> items = this.adapter.getData();
            // The model is updated before notifyItemChanged, so the rebind shows the received
            // state.
            items.get(this.selectedPosition).setReceiveStatus(BuyType.RECEIVED.getType());
            this.adapter.notifyItemChanged(this.selectedPosition);
            if (this.listener != null) {
                // Both values stay empty strings when unavailable. For example, a result with no
                // coupons reports the type id with an empty coupon code.
                String targetCode = "";
                String couponId = "";
                if (this.selectedPosition < this.adapter.getData().size()) {
                    targetCode = String.valueOf(this.adapter.getData().get(this.selectedPosition).getCouponTypeId());
                }
                if (receiveResultBean.getResultInfo() != null) {
                    List<CouponReceiveResultBean.ResultInfoBean.CouponsBean> coupons = receiveResultBean.getResultInfo().getCoupons();
                    if (coupons != null && coupons.size() > 0) {
                        // Only the first returned coupon's id is reported.
                        couponId = coupons.get(0).getCouponId();
                    }
                }
                this.listener.onCouponReceived(targetCode, couponId);
            }
        }
        // The success event is logged even when the adapter is null or the index is stale.
        if (isSingleClaim()) {
            logFreeTrialSuccess(true);
        } else {
            logNormalPhoneSuccess(true);
        }
    }

    /**
     * Purely local: marks every row received and rebinds the whole list without any request.
     */
    public void markAllReceived() {
        if (this.adapter != null) {
            List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> items = this.adapter.getData();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setReceiveStatus(BuyType.RECEIVED.getType());
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The four log helpers differ only in the third event argument. The flag maps to claim_type
     * single or all.
     */
    public void logFreeTrialFailed(boolean single) {
        Map<String, String> params = new HashMap<>();
        String desc = single ? "single" : "all";
        params.put("claim_type", desc);
        BuiredLogUploadHelper.logEvent("phone_expire",
                "claim_coupon",
                "free_trial_failed",
                "AppMainScreen",
                params);
    }

    public void logNormalPhoneFailed(boolean single) {
        Map<String, String> params = new HashMap<>();
        String desc = single ? "single" : "all";
        params.put("claim_type", desc);
        BuiredLogUploadHelper.logEvent("phone_expire",
                "claim_coupon",
                "normal_phone_failed",
                "AppMainScreen",
                params);
    }

    public void logFreeTrialSuccess(boolean single) {
        Map<String, String> params = new HashMap<>();
        String desc = single ? "single" : "all";
        params.put("claim_type", desc);
        BuiredLogUploadHelper.logEvent("phone_expire",
                "claim_coupon",
                "free_trial_success",
                "AppMainScreen",
                params);
    }

    public void logNormalPhoneSuccess(boolean single) {
        Map<String, String> params = new HashMap<>();
        String desc = single ? "single" : "all";
        params.put("claim_type", desc);
        BuiredLogUploadHelper.logEvent("phone_expire",
                "claim_coupon",
                "normal_phone_success",
                "AppMainScreen",
                params);
    }

    public void setupCouponList(final Context context,
                                RecyclerView recyclerView,
                                List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> items,
                                final String channel,
                                final OnCouponSelectListener listener) {
        // On early return no fields are set, so adapter stays null and later success callbacks
        // skip the list update.
        if (recyclerView == null || items == null || items.size() <= 0) return;
        this.listener = listener;
        model = new CouponListModel();
        // The presenter is given this helper as its view, so claim results come back to
        // couponReceiveFail and couponReceiveSuccess.
        couponReceive = new CouponReceivePresenterImp(this);
        adapter = new CouponAdapter(context,
                items,
                R.layout.pay_item_expire_coupon,
                channel,
                new CouponAdapter.OnCouponClickListener() {
                    @Override
                    public void onCouponClick(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean itemBean, int position) {
                        if (claimPending) return;
                        claimPending = true;
                        // The position is stored before the request so the success callback can
                        // find the row.
                        selectedPosition = position;
                        if (listener != null) {
                            // onCouponSelected fires on every accepted click, before the claim
                            // result is known.
                            listener.onCouponSelected(String.valueOf(itemBean.getCouponTypeId()));
                        }
                        LoggerDebug.i("CouponHelper", channel);
                        // The claim is made with the coupon type id as a string, the same value
                        // later reported as targetCode.
                        couponReceive.couponReceive(context,
                                channel,
                                String.valueOf(itemBean.getCouponTypeId()));
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);
        // Zero durations plus disabled change animations make notifyItemChanged redraw instantly,
        // without the cross-fade. The cast requires the RecyclerView to have a non-null
        // SimpleItemAnimator.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(String couponTypeId);
        /**
         * couponCode receives the first coupon id from the claim result, or an empty string.
         */
        void onCouponReceived(String couponTypeId,String couponCode);
    }
}
