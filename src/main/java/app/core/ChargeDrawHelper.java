/*
 * Drives a post-charge lucky-draw flow. checkDraw fetches the draw settings, and processDraw shows
 * the draw dialog when the switch is "1". Drawing a day triggers fetchRaffleReward, and a received
 * reward is stored in raffleReward and shown in a coupon dialog whose button opens payment with
 * that coupon. The singleton keeps the dialog helpers and the latest reward between these steps,
 * so showCouponDialog shows real data only after a successful receive.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.ReceiveChargeBean;
import com.brivitor.mall.bean.UserDrawDataBean;
import com.brivitor.mall.presenter.imp.UserChargeDrawPresenterImp;
import com.brivitor.mall.view.UserChargeDrawView;

import java.util.List;

public class ChargeDrawHelper {
    public static ChargeDrawHelper instance;
    public CommonDialog couponDialog;
    public FirstChargeDialogHelper raffleDialog;
    public ReceiveChargeBean.ResultInfoBean.RaffleRewardDtoBean raffleReward = null;

    /**
     * Creates the shared instance lazily, with a locked second check so concurrent first calls
     * build only one.
     */
    public static ChargeDrawHelper getInstance() {
        if (null == instance) {
            synchronized (ChargeDrawHelper.class) {
                if (null == instance) {
                    instance = new ChargeDrawHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Appends five fixed choices to the caller's list and returns that same list: hour values 1, 6
     * and 12, then day values 1 and 3. A null list throws NullPointerException, and repeated calls
     * on one list add the entries again.
     */
    public final List<UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean> buildRaffleDayList(
            List<UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean> raffleConfigDayList) {
        UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean hour1 = new UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean();
        hour1.setHourVal("1");
        UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean hour6 = new UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean();
        hour6.setHourVal("6");
        UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean hour12 = new UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean();
        hour12.setHourVal("12");
        UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean day1 = new UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean();
        day1.setDayVal("1");
        UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean day3 = new UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean();
        day3.setDayVal("3");
        raffleConfigDayList.add(hour1);
        raffleConfigDayList.add(hour6);
        raffleConfigDayList.add(hour12);
        raffleConfigDayList.add(day1);
        raffleConfigDayList.add(day3);
        return raffleConfigDayList;
    }

    public interface OnDrawCallback {
        void onResult(boolean shouldShow);
    }

    /**
     * Only getChargeDrawSuccess and getChargeDrawFail lead toward the callback. onError and
     * onRequestFail do nothing, so the callback is not guaranteed to be called.
     */
    public void checkDraw(Activity activity, OnDrawCallback callback) {
        new UserChargeDrawPresenterImp(new UserChargeDrawView() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void getChargeDrawSuccess(UserDrawDataBean.ResultInfoBean resultInfoBean) {
                processDraw(activity, resultInfoBean, callback);
            }

            @Override
            public void getChargeDrawFail(int status, String message) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onRequestFail(int status, String message) {

            }

            @Override
            public void recevieSuccess(ReceiveChargeBean.ResultInfoBean result) {

            }

            @Override
            public void recevieFail(int status, String message) {

            }
        }).check(null, false);
    }

    public void showCouponDialog(Activity activity) {
        // Shows "xx" as the online time when no reward has been received yet. The close handler
        // relies on this field holding the dialog built here.
        couponDialog = new CommonDialog
                .CommonDialogBuilder(activity)
                .setLayout(R.layout.mall_user_draw_dialog)
                .setCancelable(false)
                .setText(R.id.puls_day, raffleReward != null ? raffleReward.getOnlineTime() : "xx")
                .setClickListener(R.id.use_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a reward the button does nothing and the dialog stays open.
                        if (raffleReward != null) {
                            couponDialog.dismiss();
                            String coupon = raffleReward.getCouponId();
                            // The dialog is dismissed before payment starts with the reward's
                            // coupon id.
                            purchaseWithCoupon(activity, raffleReward.getCouponId());
                        }
                    }
                })
                .setClickListener(R.id.close_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponDialog.dismiss();
                        // Cleared so a later show builds a fresh dialog; the use-now path
                        // dismisses without clearing.
                        couponDialog = null;
                    }
                })
                .show();
    }

    public void purchaseWithCoupon(Activity activity, String id) {
        // Builds a purchase payment with normal notification and four empty string arguments; the
        // coupon is attached after construction.
        PayPropertyBean payProperty = new PayPropertyBean(
                false, NotifyType.NORMAL_TYPE.getType(),
                OrderBizType.BUY.getType(), "", "", "", "");
        payProperty.setCouponId(id);
        PayJumpManager.startPay(activity, payProperty);
    }

    /**
     * Does nothing, and reports nothing, when the result or its draw config is null. Otherwise the
     * callback gets true before the dialog is shown, or false when the switch is anything but "1".
     */
    public final void processDraw(Activity activity, UserDrawDataBean.ResultInfoBean resultInfo, OnDrawCallback callback) {
        if (resultInfo != null && resultInfo.getRaffleConfigDto() != null) {
            UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean raffleConfig =
                    resultInfo.getRaffleConfigDto();
            if ("1".equals(raffleConfig.getRaffleSwitch())) {
                if (callback != null) {
                    callback.onResult(true);
                }
                // The dialog helper is created once and reused across calls.
                if (raffleDialog == null) {
                    raffleDialog = new FirstChargeDialogHelper();
                }
                raffleDialog.showLuckDrawDialog(activity, buildRaffleDayList(raffleConfig.getRaffleConfigDayList()), new DrawCallback() {
                    @Override
                    public void onDrawStarted() {
                        // Posts true on the welfare-sign event key when the draw starts.
                        LiveDataBus.get()
                                .with("event_key_show_welfare_sign_dialog", Boolean.class)
                                .postValue(true);
                    }

                    @Override
                    public void onDayDrawn(UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean selectedDay) {
                        // The chosen day is not passed on; the reward comes from the server call.
                        fetchRaffleReward(activity);
                    }
                });
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }

    public final void fetchRaffleReward(Activity activity) {
        new UserChargeDrawPresenterImp(new UserChargeDrawView() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void getChargeDrawSuccess(UserDrawDataBean.ResultInfoBean data) {

            }

            @Override
            public void getChargeDrawFail(int status, String message) {

            }

            @Override
            public void onRequestFail(int status, String message) {

            }

            @Override
            public void recevieSuccess(ReceiveChargeBean.ResultInfoBean result) {
                // Closes the draw dialog, then stores the reward for showCouponDialog to read.
                if (raffleDialog != null) {
                    raffleDialog.dismissDrawDialog();
                }
                raffleReward = result.getRaffleRewardDto();
                showCouponDialog(activity);
            }

            @Override
            public void recevieFail(int status, String message) {
                // A failed receive shows the server message and leaves the draw dialog open.
                ToastUtil.showShortToast(message);
            }
        }).recevie(activity, true);
    }
}
