/*
 * Builds and shows the phone-expiry renewal popup in two variants, one for normal phones and one
 * for free-trial phones, and wires its buttons to coupon-claim requests, renewal callbacks and
 * analytics events. showExpireDialog is the entry point. It stores the listener, scans the coupon
 * list to set hasUnreceivedCoupon, picks a builder and logs a show event. Each builder inflates
 * its layout, renders the rich-text content, sizes the scroll area from the line count and coupon
 * count, and hands the coupons to expireHelper. The separate click-listener and callback classes
 * read hasUnreceivedCoupon and dialog from this object and end in filterCouponIds, which passes
 * coupon ids through jumpRenewal to the listener.
 */
package app.core;

import com.brivitor.basepay.constant.PayType;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.presenter.PopLogReportPresenter;
import com.brivitor.basepay.presenter.imp.PopLogReportPresenterImp;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpireRenewalDialog implements CouponReceiveHelper.OnCouponSelectListener {
    /**
     * One helper is reused by every dialog this instance builds. The builders configure it, and
     * the claim callbacks call markAllReceived on it after a successful claim.
     */
    public CouponReceiveHelper expireHelper = new CouponReceiveHelper();

    // 事件监听器 Listener
    public interface ExpireDialogListener {
        /**
         * Receives the ids of the coupons just claimed, or an empty list when the renew path made
         * no claim or the claim result held no coupons.
         */
        void onRenewRequested(List couponIds);
        void onAdsViewClicked();
        void onEventReported(String eventName, String eventType);
    }

    /**
     * Holds the dialog built most recently; a second build overwrites it. dismissDialog sets it to
     * null, so code that runs after a dismiss must not expect a live dialog here.
     */
    public CommonDialog dialog;
    /**
     * Created lazily in showExpireDialog. The checkbox listeners still check it for null, because
     * the two builder methods are public and can run without showExpireDialog.
     */
    public PopLogReportPresenter reportPresenter;
    /**
     * Counts every global-layout pass seen by adjustCouponListHeight; heights are only changed
     * while it is below 3.
     */
    public int adjustCount = 0;

    // 是否有未领取优惠券
    public boolean hasUnreceivedCoupon = false;

    /**
     * Set only in showExpireDialog and used by onCouponReceived. The click listeners keep their
     * own reference, passed in when the dialog is built.
     */
    public ExpireDialogListener listener;

    public ExpireRenewalDialog() {
    }

    /**
     * 普通云手机续费提示弹窗
     */
    public void showExpireRenewalDialog(Context context, String content, String renewBtn, String couponListTitle, String padCode, List couponList, ExpireDialogListener newListener, boolean dontRemind, MarkerCallback callback) {
        // A null list becomes an empty one before the context check, so the size checks and
        // setupCouponList below always get a list.
        if (null == couponList) {
            couponList = new ArrayList();
        }
        // With no context nothing is built, and dialog keeps whatever it held before.
        if (null == context) {
            return;
        }

        // The width is 85% of the screen width, so a 1080 px screen gives 918 px. Close goes
        // through onNormalPadClose, which carries the close annotation. The renew and claim-all
        // buttons get listener objects holding this dialog, the listener and the pad code.
        dialog = new CommonDialog.CommonDialogBuilder(context).setLayout(R.layout.pay_expire_renewal_dialog)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.85))
                .setText(R.id.tv_coupon_title, couponListTitle)
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNormalPadClose();
                    }
                }).setOnClickListener(R.id.tv_confirm, new NormalRenewClickListener(ExpireRenewalDialog.this, newListener, context, padCode))
                .setOnClickListener(R.id.receive_all_tv, new CouponClaimClickListener(ExpireRenewalDialog.this, newListener, context, padCode))
                .setText(R.id.tv_confirm, renewBtn)
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_pad_expire_soon))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).build();

        // This listener only logs the line count. It is never removed, so it runs on every layout
        // pass.
        final TextView contentTv = dialog.findViewById(R.id.tv_content);
        // 从 View 树中读取行数
        contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               LoggerDebug.i("行数：" + contentTv.getLineCount());

            }
        });
        NestedScrollView layout = dialog.findViewById(R.id.scrollview_content);
        // Empty content skips rich-text rendering entirely. The link-fix callback changes nothing,
        // and urlClicked returning false reports the click as not consumed.
        if (!StringUtils.isEmpty(content)) {
            RichText.from(content).linkFix(new LinkFixCallback() {
                @Override
                public void fix(LinkHolder holder) {

                }
            }).urlClick(new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return false;
                }
            }).into(contentTv);
        }
        ViewGroup viewGroup = dialog.findViewById(R.id.expire_coupon_layout);
        // The coupon section takes no space when the list is empty.
        if (couponList.size() > 0) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }

        // Runs after the text is set, because for non-empty content it reads contentTv's line
        // count on layout.
        adjustCouponListHeight(context, contentTv, content, couponList, layout);

        // 不再提醒
        MaterialCheckBox materialCheckBox = dialog.findViewById(R.id.pay_tip_cb);
        // The initial state is set before the listener is attached, so restoring it neither
        // reports nor writes to storage.
        materialCheckBox.setChecked(dontRemind);
        materialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggerDebug.i("ads_log", "不再提醒：" + isChecked);
                if (isChecked) {
                    if (null != reportPresenter) {
                        // Type "2" is the same value this class sends for the normal-phone show
                        // report; the free-trial dialog uses "1".
                        reportPresenter.reportPopExpire(null, "2", "noMoreDay");
                    }
                }
                // The key is a fixed prefix plus the user id, so the choice is stored per user.
                // Both dialog variants share this key.
                MmkvStore.putBoolean2("expired_dialog" + UserSessionManager.getInstance().getUserId(), isChecked);
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.coupon_rv);
        // Passing this as the selection listener routes coupon events to onCouponReceived.
        // setSingleClaim is false here and true in the free-trial builder.
        expireHelper.setupCouponList(context, recyclerView, couponList, padCode, this);
        expireHelper.setSingleClaim(false); // 普通云手机
    }

    /**
     * 免费用户续费提示弹窗(带看广告)
     */
    public void showExpireWithAdsDialog(Activity context, String content, String renewBtn, String adsBtn, String couponListTitle, boolean hasAds, String padCode, List couponList, ExpireDialogListener newListener, boolean dontRemind, MarkerCallback callback) {
        // As in the normal builder, a null list is replaced before the context check.
        if (null == couponList) {
            couponList = new ArrayList();
        }
        if (null == context) {
            return;
        }
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px.
        dialog = new CommonDialog.CommonDialogBuilder(context).setLayout(R.layout.pay_expire_with_ads_dialog)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setText(R.id.tv_coupon_title, couponListTitle)
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNormalFreetrialPadClose();
                    }
                }).setOnClickListener(R.id.pay_ads_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener is told. The click is then
                        // logged with the coupon map when unclaimed coupons exist, or through the
                        // annotated method otherwise.
                        dismissDialog();
                        if (null != newListener) {
                            newListener.onAdsViewClicked();

                        }
                        if (hasUnreceivedCoupon) {
                            logFreeTrialAdsViewClick();
                        } else {
                            onAdsViewFreeBuired();
                        }

                    }
                }).setOnClickListener(R.id.pay_rewal, new FreeTrialRenewClickListener(this, newListener, context, padCode))
                .setOnClickListener(R.id.receive_all_tv, new FreeTrialClaimClickListener(this, newListener, context, padCode))
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_free_pad_expire_soon))
                .setText(R.id.pay_ads_view, adsBtn)
                .setText(R.id.pay_rewal, renewBtn)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).build();

        // After building, the ads button is always hidden whenever the layout has one, whatever
        // hasAds or adsBtn say.
        TextView adsView = dialog.findViewById(R.id.pay_ads_view);
        // 不显示看广告按钮
        if (null != adsView) {
            adsView.setVisibility(View.GONE);
        }


        final TextView contentTv = dialog.findViewById(R.id.tv_content);
        NestedScrollView layout = dialog.findViewById(R.id.scrollview_content);
        MaterialCheckBox materialCheckBox = dialog.findViewById(R.id.pay_tip_cb);
        // The same restore-then-listen order as the normal builder, so the initial state triggers
        // no report or write.
        materialCheckBox.setChecked(dontRemind);
        materialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggerDebug.i("ads_log", "不再提醒：" + isChecked);
                if (isChecked) {
                    if (null != reportPresenter) {
                        // Type "1" matches the free-trial show report.
                        reportPresenter.reportPopExpire(null, "1", "noMoreDay");
                    }
                }
                MmkvStore.putBoolean2("expired_dialog" + UserSessionManager.getInstance().getUserId(), isChecked);
            }
        });

        if (!StringUtils.isEmpty(content)) {
            RichText.from(content).linkFix(new LinkFixCallback() {
                @Override
                public void fix(LinkHolder holder) {

                }
            }).urlClick(new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return false;
                }
            }).into(contentTv);
        }
        ViewGroup viewGroup = dialog.findViewById(R.id.expire_coupon_layout);
        if (couponList.size() > 0) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }

        // Called after the content is set so the line count is available on layout.
        adjustCouponListHeight(context, contentTv, content, couponList, layout);

        RecyclerView recyclerView = dialog.findViewById(R.id.coupon_rv);
        expireHelper.setupCouponList(context, recyclerView, couponList, padCode, this);
        // Set to true for the free-trial variant, false for the normal one.
        expireHelper.setSingleClaim(true); // 免费云手机
    }

    /**
     * 异步线程过滤出优惠券Id,并回到主线程进行调用
     *
     * @param result
     * @param listener
     */
    @ThreadRun
    public void filterCouponIds(CouponReceiveResultBean result, ExpireDialogListener listener) {
        //领取优惠券Id的列表
        List<String> couponIdList = new ArrayList<>();
        // A null result or any missing level gives an empty id list, so the renew callback still
        // runs. The renew listeners pass null on purpose when there is nothing to claim.
        if (result != null && result.getResultInfo() != null && result.getResultInfo().getCoupons() != null) {
            List<CouponReceiveResultBean.ResultInfoBean.CouponsBean> coupons = result.getResultInfo().getCoupons();
            for (int i = 0; i < coupons.size(); i++) {
                CouponReceiveResultBean.ResultInfoBean.CouponsBean couponsBean = coupons.get(i);
                couponIdList.add(couponsBean.getCouponId());
            }
        }
        // jumpRenewal is annotated to run on the main thread, so the listener is called there even
        // though this method is annotated to run on a worker thread.
        jumpRenewal(couponIdList, listener);
    }

    /**
     * 显示到期弹窗
     */
    public void showExpireDialog(Activity context, boolean isFreeTrial,
                                 String content,
                                 String renewBtn,
                                 String adsBtn,
                                 String couponListTitle,
                                 boolean hasAds,
                                 String padCode,
                                 List couponList,
                                 ExpireDialogListener newListener,
                                 boolean dontRemind, MarkerCallback callback) {
        // Created once and then reused by later dialogs from this instance.
        if (null == reportPresenter) {
            reportPresenter = new PopLogReportPresenterImp();
        }
        // Stored before building so that coupon events from expireHelper reach this listener.
        listener = newListener;
        Map<String, String> couponsInfo = new HashMap<>();
        // The flag is reset on every call. Items are cast to CouponListDTOBean, so the list must
        // hold that type. For example, statuses [received, unreceived] set it to true, and
        // [received] leaves it false.
        if (couponList == null || couponList.isEmpty()) {
            hasUnreceivedCoupon = false;
        } else {
            hasUnreceivedCoupon = false; // 默认 false，只要存在一张未领取则置为 true
            for (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean item : (List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean>) couponList) {
                // Calling equals on the constant keeps a null receive status from throwing.
                if (PayType.UNRECEIVE.getType().equals(item.getReceiveStatus())) {
                    hasUnreceivedCoupon = true;
                }
            }
        }

        // The free-trial branch builds first and reports afterwards, while the normal branch
        // reports first and then builds. Both add coupons=show to the popup event only when an
        // unclaimed coupon exists.
        if (isFreeTrial) {
            // 免费
            showExpireWithAdsDialog(context, content, renewBtn, adsBtn, couponListTitle, hasAds, padCode, couponList, newListener, dontRemind, callback);
            reportPresenter.reportPopExpire(context, "1", "show");
            if (hasUnreceivedCoupon) {
                couponsInfo.put("coupons", "show");
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "free_trial", "PhoneList", couponsInfo);
            } else {
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "free_trial", "PhoneList");
            }
        } else {
            // 普通
            reportPresenter.reportPopExpire(context, "2", "show");
            showExpireRenewalDialog(context, content, renewBtn, couponListTitle, padCode, couponList, newListener, dontRemind, callback);
            if (hasUnreceivedCoupon) {
                couponsInfo.put("coupons", "show");
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "normal_phone", "PhoneList", couponsInfo);
            } else {
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "normal_phone", "PhoneList");
            }
        }
    }


    /**
     * 在主线程回调续费
     */
    @MainThreadRun
    public void jumpRenewal(List<String> couponIdList, ExpireDialogListener listener) {
        // With a null listener the renew request is dropped without notice.
        if (listener != null) {
            listener.onRenewRequested(couponIdList);
        }
    }

    /**
     * 免费云手机弹窗关闭
     */
    @BuriedTrace(category = "phone_expire", label = "free_trial", action = "popup_close", scrren = "PhoneList")
    public void onNormalFreetrialPadClose() {
        // The annotation carries the free-trial close event; the body only dismisses.
        dismissDialog();
    }


    public void dismissDialog() {
        // The null check makes repeated dismiss calls do nothing.
        if (dialog != null) {
            try {
                dialog.dismiss();
                // The field is cleared only when dismiss returns normally. If dismiss throws, the
                // error is logged and the reference is kept.
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    /**
     * 续费有优惠券
     */
    @BuriedTrace(category = "phone_expire", label = "popup_normal_phone_renew", action = "claim_all", scrren = "PhoneList")
    public void onOnShotNornalRewalBuiredWithCoupon() {

    }

    /**
     * 免费续费领取全部
     */
    @BuriedTrace(category = "phone_expire", label = "popup_free_trial_renew", action = "claim_all", scrren = "PhoneList")
    public void onOnShotRewalFreeBuired() {

    }


    /**
     * 普通云手机弹窗关闭
     */
    @BuriedTrace(category = "phone_expire", label = "normal_phone", action = "popup_close", scrren = "PhoneList")
    public void onNormalPadClose() {
        // The annotation carries the normal-phone close event; the body only dismisses.
        dismissDialog();
    }

    /**
     * 广告显示
     */
    @BuriedTrace(category = "app_ads", label = "admob", action = "show", scrren = "PhoneList")
    public void onAdsShowBuired() {

    }

    /**
     * 广告显示用户有优惠券
     */
    @BuriedTrace(category = "app_ads", label = "admob", action = "show", scrren = "PhoneList")
    public void onAdsShowBuiredWithCoupon() {
        // Besides the annotation, this sends its own app_ads event whose map carries coupons=show.
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("app_ads", "show", "admob", "PhoneList", couponsInfo);
    }


    /**
     * 广告看一看点击
     */
    @BuriedTrace(category = "phone_expire", label = "popup_free_trial_view_ads", action = "click", scrren = "PhoneList")
    public void onAdsViewFreeBuired() {

    }

    /**
     * 续费免费时长点击
     */
    @BuriedTrace(category = "phone_expire", label = "popup_free_trial_renew", action = "click", scrren = "PhoneList")
    public void onRewalFreeBuired() {

    }

    /**
     * 续费普通续费点击
     */
    @BuriedTrace(category = "phone_expire", label = "popup_normal_phone_renew", action = "click", scrren = "PhoneList")
    public void onRewalBuired() {

    }


    /**
     * @描述: 根据实际情况对layout设置不同的高度
     */

    public void adjustCouponListHeight(final Context context, final TextView contentTv, String content, final List couponList, final ViewGroup layout) {

        // Without content, only the coupon count matters. More than 3 coupons cap the scroll area
        // at 51% of screen height, so a 2000 px screen gives 1020 px. Otherwise the height is left
        // as it is.
        if (StringUtils.isEmpty(content)) {
            int couponSize = couponList.size();
            if (couponSize > 3) {
                // The cast requires the scroll view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 0.51);
                layout.setLayoutParams(layoutParams);
            }
        } else {
            // With content, the decision waits for layout, because the line count is 0 until the
            // text is measured.
            contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int contentLines = contentTv.getLineCount();
                    LoggerDebug.i("位数：" + contentLines);
                    int couponSize = couponList.size();
                    // Only the first three passes may resize. Each setLayoutParams call asks for
                    // another layout, which fires this listener again. The rules: no coupons needs
                    // more than 20 lines; more than 3 coupons always caps; 1 to 3 coupons need
                    // more than 6 lines. For example, 2 coupons with 8 lines caps the height, and
                    // 2 coupons with 5 lines does not.
                    if (adjustCount < 3) {
                        if (couponSize <= 0) {
                            if (contentLines > 20) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                                layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 0.51);
                                layout.setLayoutParams(layoutParams);
                            }
                        } else {
                            // 大于0
                            if (couponSize > 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                                layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 0.51);
                                layout.setLayoutParams(layoutParams);
                            } else { // 不超过三
                                if (contentLines > 6) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                                    layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 0.51);
                                    layout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                    // Increments on every pass, including passes that change nothing, so later
                    // passes stop resizing.
                    adjustCount++;
                }
            });
        }
    }

    @Override
    public void onCouponSelected(String couponId) {

    }

    @Override
    public void onCouponReceived(String eventName, String eventType) {
        // Forwards the helper's event to the listener stored by showExpireDialog, not to the
        // builders' newListener argument.
        dispatchEvent(listener, eventName, eventType);
    }

    public void dispatchEvent(ExpireDialogListener listener, String eventName, String eventType) {
        // A null listener makes dispatching a no-op.
        if (listener != null) {
            listener.onEventReported(eventName, eventType);
        }
    }


    /**
     * 广告看一看点击
     */
    public void logFreeTrialAdsViewClick() {
        // Used instead of the annotated onAdsViewFreeBuired when unclaimed coupons exist, so the
        // event carries coupons=show.
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_free_trial_view_ads", "PhoneList", couponsInfo);

    }

    /**
     * 续费免费时长点击
     */
    public void logFreeTrialRenewClick() {
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_free_trial_renew", "PhoneList", couponsInfo);
    }

    /**
     * 续费普通续费点击
     */
    public void logNormalRenewClick() {
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_normal_phone_renew", "PhoneList", couponsInfo);
    }

    /**
     * 免费云手机领取优惠券失败
     */
    public void logFreeTrialClaimFailed(boolean isSingle) {
        Map<String, String> couponsInfo = new HashMap<>();
        // The callbacks in this package always pass false, so they record claim_type "all".
        couponsInfo.put("claim_type", (isSingle ? "single" : "all")); // single 单个 all 全部
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_failed", "AppMainScreen", couponsInfo);
    }

    /**
     * 免费云手机领取优惠券成功
     */
    public void logFreeTrialClaimSuccess(boolean isSingle) {
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("claim_type", (isSingle ? "single" : "all")); // single 单个 all 全部
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_success", "AppMainScreen", couponsInfo);
    }


    public void logNormalClaimFailed(boolean isSingle) {
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("claim_type", (isSingle ? "single" : "all")); // single 单个 all 全部
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_failed", "AppMainScreen", couponsInfo);
    }

    public void logNormalClaimSuccess(boolean isSingle) {
        Map<String, String> couponsInfo = new HashMap<>();
        couponsInfo.put("claim_type", (isSingle ? "single" : "all")); // single 单个 all 全部
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_success", "AppMainScreen", couponsInfo);
    }

    // 点击事件处理
    public void onNormalRenewClick() {
        // hasUnreceivedCoupon is read at click time, so the choice follows the latest
        // showExpireDialog call. With unclaimed coupons the explicit event is sent with its coupon
        // map; otherwise only the annotated method runs.
        if (hasUnreceivedCoupon) {
            logNormalRenewClick();
        } else {
            onRewalBuired();
        }
    }

    public void onFreeTrialRenewClick() {
        // The same choice as onNormalRenewClick, using the free-trial events.
        if (hasUnreceivedCoupon) {
            logFreeTrialRenewClick();
        } else {
            onRewalFreeBuired();
        }
    }
}
