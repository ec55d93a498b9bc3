/*
 * Shows a non-cancelable popup listing reward coupons, reports which rewards the user saw, and
 * sends the user to a shop, buy, renewal, web or diamond-redeem page. showDialog builds the dialog
 * and wires its close and pay-now buttons. Both buttons first report the comma-joined reward
 * detail ids through the presenter. Close then dismisses the dialog, while pay-now runs compare,
 * which buckets and sorts the coupons, picks one id per bucket and passes flags and ids to jump to
 * choose a destination. The dialog field is shared state: reportRewardWithTip reads its checkbox,
 * so it must run before anything dismisses the dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;
import com.brivitor.coupon.presenter.imp.RewardDialogLogReportPresenterImp;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RewardDialogHelper {
    /**
     * The current popup, or null once dismissDialog succeeds; each showDialog dismisses the old
     * one before assigning a new one.
     */
    public CommonDialog dialog;
    /**
     * Created once in the constructor and reused for every report this helper sends.
     */
    public RewardDialogLogReportPresenter presenter;
    /**
     * Created lazily on the first showDialog and reused by later dialogs, so its list is replaced
     * rather than rebuilt.
     */
    public CouponListController couponAdapter;

    public RewardDialogHelper() {
        presenter = new RewardDialogLogReportPresenterImp();
    }

    /**
     * Stores the id of the first coupon in the list into couponId[type], so callers must sort the
     * list first for that coupon to be the best one. A null or empty list, or a type outside the
     * array, writes nothing; callers pass -1 to skip a bucket. Example: a sorted list [A, B] with
     * type 2 sets couponId[2] to A's id.
     */
    public void fillCouponId(List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> couponDtoBeans, String[] couponId, int type) {
        if (couponDtoBeans != null && couponDtoBeans.size() > 0 && type >= 0 && type < couponId.length) {
            couponId[type] = couponDtoBeans.get(0).getCouponId();
        }
    }

    public void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
                // This line is reached only after dismiss returns, so a dismiss that throws is
                // just logged and leaves the field set.
                this.dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.toString());
            }
        }
    }

    /**
     * Sorts in place with DiscountComparator, largest discount first; null or empty lists are left
     * alone.
     */
    public void sortByDiscount(List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> couponDtoBeans) {
        //按折扣从大到小排序
        if (couponDtoBeans != null && couponDtoBeans.size() > 0) {
            Collections.sort(couponDtoBeans, new DiscountComparator());
        }
    }

    /**
     * Walks the rewards once and sorts them into buckets. Reward type "1" is a coupon and "2" is a
     * diamond; other types are skipped. A coupon with couponType "1" goes into a special bucket,
     * and any other goes into a common bucket, chosen by buyType against BuyType ALL, BUY or
     * RENEW. A coupon whose buyType matches none of these still sets hasCoupon but joins no
     * bucket. Iteration requires a non-null list.
     */
    @ThreadRun
    public void compare(Activity activity, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardInfoListBeans) {
        LoggerDebug.i("RewardDialogHelper", "奖励优惠券：" + rewardInfoListBeans);
        // Slots 0, 1 and 2 hold the chosen common coupon id for all, buy and renew; couponType
        // holds the chosen special coupon id.
        String[] couponId = new String[3];
        String[] couponType = new String[3];
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> allCoupons = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> renewCoupons = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> buyCoupons = new ArrayList<>();
        boolean hasCoupon = false;
        boolean hasDiamond = false;
        boolean buy = false;
        boolean renew = false;
        boolean allCommon = false;
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> allSpecialCoupons = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> renewSpecialCoupons = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> buySpecialCoupons = new ArrayList<>();
        boolean buySpecial = false;
        boolean renewSpecial = false;
        boolean allSpecial = false;
        for (SysSenRewardBean.ResultInfoBean.RewardInfoListBean reward : rewardInfoListBeans) {
            String rewardType = reward.getRewardType();//优惠券为1,钻石为2
            if ("1".equals(rewardType)) {
                hasCoupon = true;
                SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean couponDto = reward.getCouponDto();
                if (couponDto != null) {
                    if ("1".equals(couponDto.getCouponType())) {
                        //特惠优惠券
                        if (BuyType.ALL.getType().equals(couponDto.getBuyType())) {
                            allSpecialCoupons.add(couponDto);
                            allSpecial = true;
                        } else if (BuyType.BUY.getType().equals(couponDto.getBuyType())) {
                            buySpecialCoupons.add(couponDto);
                            buySpecial = true;
                        } else if (BuyType.RENEW.getType().equals(couponDto.getBuyType())) {
                            renewSpecialCoupons.add(couponDto);
                            renewSpecial = true;
                        }
                    } else {
                        //普通优惠券
                        if (BuyType.ALL.getType().equals(couponDto.getBuyType())) {
                            allCoupons.add(couponDto);
                            allCommon = true;
                        } else if (BuyType.BUY.getType().equals(couponDto.getBuyType())) {
                            buyCoupons.add(couponDto);
                            buy = true;
                        } else if (BuyType.RENEW.getType().equals(couponDto.getBuyType())) {
                            renewCoupons.add(couponDto);
                            renew = true;
                        }
                    }
                }
                continue;
            }
            if ("2".equals(rewardType)) {
                hasDiamond = true;
                continue;
            }
        }
        //同时有购买券和续费券时，按通用券处理
        if (buy && renew) {
            // Common buy and renew coupons together are routed like a general coupon, to the shop
            // choice page. The buy and renew flags stay true, so couponId[1] and couponId[2] are
            // still filled.
            allCommon = true;
        }
        //普通券按折扣排序，特惠券按上线时间排序，再取每类第一张的Id
        LoggerDebug.i("RewardDialogHelper", "排序前：" + renewCoupons);
        // Common buckets are ordered by discount and special buckets by online time, newest first,
        // so the fillCouponId calls below take the top coupon of each.
        sortByDiscount(allCoupons);
        sortByDiscount(renewCoupons);
        sortByDiscount(buyCoupons);
        sortByOnlineTime(allSpecialCoupons);
        sortByOnlineTime(renewSpecialCoupons);
        sortByOnlineTime(buySpecialCoupons);
        LoggerDebug.i("RewardDialogHelper", "排序后：" + renewCoupons);
        // When allCommon comes only from buy plus renew, allCoupons is empty and couponId[0] stays
        // null. Example: buy coupons with discounts 20 and 10 and one renew coupon with 30 give
        // couponId {null, id of 20, id of 30}. jump then picks the buy id and opens the shop
        // choice page.
        fillCouponId(allCoupons, couponId, allCommon ? 0 : -1);
        fillCouponId(buyCoupons, couponId, buy ? 1 : -1);
        fillCouponId(renewCoupons, couponId, renew ? 2 : -1);
        // The special buckets write into couponType slots 0, 1 and 2 for all, buy and renew, so
        // jump prefers them in that order. Example: special all and special buy coupons fill
        // slots 0 and 1, and jump picks the all coupon's id.
        fillCouponId(allSpecialCoupons, couponType, allSpecial ? 0 : -1);
        fillCouponId(renewSpecialCoupons, couponType, renewSpecial ? 2 : -1);
        fillCouponId(buySpecialCoupons, couponType, buySpecial ? 1 : -1);
        jump(activity, hasCoupon, hasDiamond, allCommon, buy, renew, couponId, couponType, allSpecial, buySpecial, renewSpecial);
    }

    /**
     * Sorts in place with OnlineTimeComparator, latest online time first; null or empty lists are
     * left alone.
     */
    public void sortByOnlineTime(List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> couponDtoBeans) {
        //按上线时间从晚到早排序
        if (couponDtoBeans != null && couponDtoBeans.size() > 0) {
            Collections.sort(couponDtoBeans, new OnlineTimeComparator());
        }
    }

    /**
     * A null list sends no report at all. An empty list still reports, with an empty id string.
     */
    public void reportReward(Context context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardInfoListBeans, String point) {
        if (rewardInfoListBeans == null) {
            return;
        }
        StringBuilder builder = new StringBuilder("");
        // Joins each getUserRewardDetailId with commas and no trailing comma. Example: ids 11, 12
        // and 13 give "11,12,13".
        for (int i = 0; i < rewardInfoListBeans.size(); i++) {
            String s = String.valueOf(rewardInfoListBeans.get(i).getUserRewardDetailId());
            if (i == rewardInfoListBeans.size() - 1) {
                builder.append(s);
            } else {
                builder.append(s).append(",");
            }
        }
        LoggerDebug.i("");
        presenter.report(context, builder.toString(), point);
    }

    public void showDialog(final Activity activity, final List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> couponList, final SysSenRewardBean.ResultInfoBean.PopInfoDtoBean popInfoDto) {
        // Tears down any dialog still open, so that only one popup exists and the field always
        // refers to the visible one.
        dismissDialog();
        // The dialog spans 80% of the screen width and cannot be cancelled with back or an outside
        // tap, so only the two wired buttons close it.
        dialog = new CommonDialog.CommonDialogBuilder(activity).layout(R.layout.coupon_sys_auto_dialog).setWidth((int) (ScreenUtils.getScreenWidth(activity) * 0.8)).cancelable(false)
                .onClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no popInfoDto the point value is empty. reportRewardWithTip may
                        // also blank it.
                        String point = popInfoDto != null ? popInfoDto.getPointValue() : "";
                        reportRewardWithTip(activity, couponList, point);
                        onClose();
                    }
                }).onClick(R.id.pay_now_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String point = popInfoDto != null ? popInfoDto.getPointValue() : "";
                        // Reporting comes before compare because compare ends in jump, which
                        // dismisses the dialog that reportRewardWithTip reads.
                        reportRewardWithTip(activity, couponList, point);
                        compare(activity, couponList);
                    }
                }).create();
        CheckBox checkBox = (CheckBox) dialog.getView(R.id.no_more_tip_check);
        // The checkbox appears only when popInfoDto carries a non-empty point message, which
        // becomes its label; otherwise it is removed from the layout.
        if (popInfoDto != null && !TextUtils.isEmpty(popInfoDto.getPointMsg())) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(popInfoDto.getPointMsg());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only checking the box fires the tracked noMoreTip. Unchecking fires nothing,
                    // and the box's final state is read when a button is pressed.
                    if (b) {
                        noMoreTip();
                    }
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
        NestedScrollView nestedScrollView = (NestedScrollView) dialog.getView(R.id.sys_coupon_slv);
        // Past three rewards, the scroll area is capped at 51% of screen height so the list
        // scrolls instead of stretching the dialog. Three or fewer keep the layout's own height.
        // The cast needs the scroll view's parent to be a LinearLayout.
        if (couponList != null && couponList.size() > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.getScreenHeight(activity) * 0.51);
            nestedScrollView.setLayoutParams(layoutParams);
        }
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.sys_coupon_rv);
        if (couponAdapter == null) {
            couponAdapter = new CouponListController();
        }
        couponAdapter.setupCouponList(activity, recyclerView, couponList);
        // Logs a show event each time a dialog is built, independent of any button press.
        BuiredLogUploadHelper.logEvent("popup", "show", "reward", " AppMainScreen", "popup", "use_btn", "reward");
    }

    /**
     * Sends the point value only when the no-more-tip box is checked and an empty one otherwise.
     * It reads the checkbox from the dialog field, so the dialog must still be set.
     */
    public void reportRewardWithTip(Context context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> couponList, String pointMsg) {
        CheckBox checkBox = (CheckBox) dialog.getView(R.id.no_more_tip_check);
        if (!checkBox.isChecked()) {
            pointMsg = "";
        }
        reportReward(context, couponList, pointMsg);
    }

    /**
     * Dismisses the popup, then picks a single coupon id and opens a page. Any non-empty special
     * id in couponType beats every common id. Common ids are tried in the order all, buy, renew.
     * With no coupon reward it can only open diamond redeem, and with neither coupon nor diamond
     * it just closes.
     */
    @MainThreadRun
    public void jump(Activity activity, boolean hasCoupon, boolean hasDiamond, boolean allCommon, boolean buy, boolean renew, String[] couponId,
                     String[] couponType, boolean allSpecial, boolean buySpecial, boolean renewSpecial) {
        LoggerDebug.i("RewardDialogHelper", "优惠数组：" + couponId);
        dismissDialog();
        if (hasCoupon) {
            String willUseCouponId = "";
            String willUseSpecialCouponId = "";
            //优先使用特惠优惠券，其次普通优惠券
            if (!TextUtils.isEmpty(couponType[0])) {
                willUseSpecialCouponId = couponType[0];
            } else if (!TextUtils.isEmpty(couponType[1])) {
                willUseSpecialCouponId = couponType[1];
            } else if (!TextUtils.isEmpty(couponType[2])) {
                willUseSpecialCouponId = couponType[2];
            }
            if (TextUtils.isEmpty(willUseSpecialCouponId)) {
                if (!TextUtils.isEmpty(couponId[0])) {
                    willUseCouponId = couponId[0];
                } else if (!TextUtils.isEmpty(couponId[1])) {
                    willUseCouponId = couponId[1];
                } else if (!TextUtils.isEmpty(couponId[2])) {
                    willUseCouponId = couponId[2];
                }
            } else {
                // When a special coupon was found, the common ids are ignored entirely.
                willUseCouponId = willUseSpecialCouponId;
            }
            LoggerDebug.i("RewardDialogHelper", "jump couponId " + willUseCouponId);
            // The global package always opens the web buy-or-renew page with "couponId=" plus the
            // chosen id appended, ignoring the bucket flags; the id may be empty.
            if (ChannelManager.getInstance().isGlobalPackage()) {
                WebJumpManager.jumpWithUtm(activity, new WebRequestBean("", ServerUrls.buyOrRenewUrl() + "couponId=" + willUseCouponId, false, false)
                        , new PageUtmArgBean("popup", "use_btn", "gp_reward", false, false));
            } else {
                if (TextUtils.isEmpty(willUseSpecialCouponId)) {
                    // Flags are checked in a fixed order: all, then buy, then renew. All opens the
                    // shop choice page, buy starts a BUY payment, renew opens the renewal page,
                    // and anything else falls back to a BUY payment.
                    if (allCommon) {
                        //通用券，或同时有购买券和续费券
                        LoggerDebug.i("RewardDialogHelper", "jump couponId " + willUseCouponId);
                        Router.getInstance().build("/app_layer/shop_chioce")
                                .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                                .withString("couponId", willUseCouponId).navigation(activity, 405);
                    } else {
                        if (buy) {
                            PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType()
                                    , OrderBizType.BUY.getType(), "", "", "", "");
                            payPropertyBean.setCouponId(willUseCouponId);
                            PayJumpManager.startPayWithUtm(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                        } else {
                            if (renew) {
                                Router.getInstance().build("/app_layer/renewal")
                                        .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                                        .withString("couponId", willUseCouponId)
                                        .navigation(activity, 405);
                            } else {
                                // Reached when coupons exist but none matched a known buy type, so
                                // the payment starts with an empty coupon id.
                                PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType()
                                        , OrderBizType.BUY.getType(), "", "", "", "");
                                payPropertyBean.setCouponId(willUseCouponId);
                                PayJumpManager.startPayWithUtm(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                            }
                        }
                    }
                } else {
                    //特惠优惠券
                    if (allSpecial) {
                        LoggerDebug.i("RewardDialogHelper", "jump couponId " + willUseCouponId);
                        Router.getInstance().build("/app_layer/shop_chioce")
                                .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                                .withString("couponId", willUseCouponId).navigation(activity, 405);
                    } else {
                        if (buySpecial) {
                            PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType()
                                    , OrderBizType.BUY.getType(), "", "", "", "");
                            payPropertyBean.setCouponId(willUseCouponId);
                            PayJumpManager.startPayWithUtm(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                        } else {
                            if (renewSpecial) {
                                Router.getInstance().build("/app_layer/renewal")
                                        .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                                        .withString("couponId", willUseCouponId)
                                        .navigation(activity, 405);
                            } else {
                                PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType()
                                        , OrderBizType.BUY.getType(), "", "", "", "");
                                payPropertyBean.setCouponId(willUseCouponId);
                                PayJumpManager.startPayWithUtm(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                            }
                        }
                    }
                }
            }
        } else {
            //无优惠券时跳转钻石兑换
            if (hasDiamond) {
                Router.getInstance().build("/app_layer/diamond_redeem").navigation(activity);
            }
        }
    }

    /**
     * The body is empty; only the tracking annotation gives the call an effect.
     */
    @BuriedTrace(category = "popup", action = "no-remind", label = "reward", scrren = "AppMainScreen")
    public void noMoreTip() {

    }

    /**
     * Records the close through its tracking annotation, then dismisses the dialog.
     */
    @BuriedTrace(category = "popup", action = "show", label = "reward_close", scrren = "AppMainScreen")
    public void onClose() {
        dismissDialog();
    }


    /**
     * Orders coupons by online time, latest first, through a raw Comparator. Elements that are not
     * CouponDtoBean fail the cast with ClassCastException.
     */
    public class OnlineTimeComparator implements Comparator {

        public int compareOnlineTime(SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o1, SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o2) {
            //比较
            return o2.getCouponOnlineTime() - o1.getCouponOnlineTime();
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareOnlineTime((SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean) o, (SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean) o2);
        }
    }

    /**
     * Orders coupons by discount, largest first. Discounts are compared through intValue, so
     * values that differ only in a fraction compare equal and keep their input order, because
     * Collections.sort is stable.
     */
    public class DiscountComparator implements Comparator {

        public int compareDiscount(SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o1, SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o2) {
            //比较
            return o2.getCouponDiscount().intValue() - o1.getCouponDiscount().intValue();
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareDiscount((SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean) o, (SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean) o2);
        }
    }
}
