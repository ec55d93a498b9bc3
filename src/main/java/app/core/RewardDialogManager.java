/*
 * Lazily created singleton that shows one goods price-change notice at a time.
 * showGoodsPriceDialogFromList turns a list of change records into HTML text and a comma-joined
 * string of log ids, then builds the dialog. When the confirm or close button is tapped, the ids
 * are reported through a lazily created presenter and the dialog is dismissed. The dialog and
 * presenter fields are shared across calls, and each new show dismisses the previous dialog first.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;
import com.brivitor.coupon.presenter.imp.RewardDialogLogReportPresenterImp;

import java.util.List;

public class RewardDialogManager {

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        public static RewardDialogManager instance;
        public CommonDialog dialog;
        public RewardDialogLogReportPresenter presenter;

        public static RewardDialogManager getInstance() {
            if (instance == null) {
                synchronized (RewardDialogManager.class) {
                    if (instance == null) {
                        instance = new RewardDialogManager();
                    }
                }
            }
            return instance;
        }

    /**
     * 展示商品价格变动弹窗
     * @param context    上下文
     * @param priceUserLogListBeans 商品价格变动列表
     * @param markerCallback 回调
     */
    public boolean showGoodsPriceDialogFromList(Context context, List priceUserLogListBeans,
                                                final MarkerCallback markerCallback) {
        // query[0] holds the HTML content and query[1] holds the comma-joined log ids.
        String[] query = buildGoodsPriceContent(context, priceUserLogListBeans);
        return showGoodsPriceDialog(context, query[0], query[1], markerCallback);
    }

    public boolean showGoodsPriceDialog(final Context context, String content, final String resultStrId,
                                        final MarkerCallback markerCallback) {
        // Dismissing first ensures the field never holds more than one dialog.
        dismissDialog();
        // The content goes through Html.fromHtml, so the "<br/>" separators become line breaks.
        // The width is 80% of the screen width, for example 864 px on a 1080 px screen.
        dialog = new CommonDialog
                .CommonDialogBuilder(context)
                .setLayout(R.layout.basecomp_notify_with_close_auto_dialog)
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_goods_price_notify_title))
                .setText(R.id.tv_content, Html.fromHtml(content))
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ids are reported before the dismiss. Both buttons do this, but a
                        // cancel, whose listener is empty, reports nothing.
                        reportGoodsPriceLog(context, resultStrId);
                        dismissDialog();
                    }
                })
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportGoodsPriceLog(context, resultStrId);
                        dismissDialog();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create();
        // The layout's cancel button is hidden, leaving only confirm and close.
        View cancelTextView = (TextView) dialog.getView(R.id.tv_cancel);
        if (cancelTextView != null) {
            cancelTextView.setVisibility(View.GONE);
        }
        // Returns true on every call; this method has no failure result.
        return true;
    }

    /**
     * 上报商品价格变动日志
     * @param context 上下文对象
     * @param resultStrId 日志id
     */
    public void reportGoodsPriceLog(Context context, String resultStrId) {
        // The presenter is created on the first report and reused for later ones.
        if (presenter == null) {
            presenter = new RewardDialogLogReportPresenterImp();
        }
        presenter.reporGoodsPriceLog(context, resultStrId);
    }
    /**
     * 收集商品价格变动内容及日志id
     *
     * @return 内容和以逗号分隔的id
     */
    public String[] buildGoodsPriceContent(Context context, List priceUserLogListBeans) {
        StringBuffer contentSB = new StringBuffer();
        StringBuffer resultStrIdSB = new StringBuffer();
        String comma = context.getResources().getString(R.string.basecomp_comma);
        String notifyContent = null;
        PayPriceCalculator calculator = new PayPriceCalculator();
        // An empty list yields two empty strings. Each element must be a
        // GoodsPriceUserLogListBean, because it is cast to that type. Prices go through
        // divideToString with the divisor "100", then get the currency display code appended.
        for (int i = 0; i < priceUserLogListBeans.size(); i++) {
            SysSenRewardBean.ResultInfoBean.GoodsPriceUserLogListBean rewardBean =
                    (SysSenRewardBean.ResultInfoBean.GoodsPriceUserLogListBean) priceUserLogListBeans.get(i);
            notifyContent = String.format(context.getResources()
                            .getString(R.string.basecomp_goods_price_notify_content),
                    TimeFormatter.format(rewardBean.getDeadlineTime()),
                    rewardBean.getGoodsName(),
                    calculator.divideToString(rewardBean.getFromGoodsPrice(), "100") + rewardBean.getCurrencyDisplayCode(),
                    calculator.divideToString(rewardBean.getToGoodsPrice(), "100") + rewardBean.getCurrencyDisplayCode()
            );
            contentSB.append(notifyContent);
            resultStrIdSB.append(rewardBean.getGoodsPriceUserLogId());
            // Separators go only between entries. For example, ids 11 and 12 give "11,12", and two
            // notices are joined by the comma string plus "<br/>", with nothing after the last
            // one.
            if (i < priceUserLogListBeans.size() - 1) {
                contentSB.append(comma);
                contentSB.append("<br/>");
                resultStrIdSB.append(",");
            }
        }
        return new String[]{contentSB.toString(), resultStrIdSB.toString()};
    }

    public void dismissDialog() {
        // If dismiss throws, the error is logged and the field keeps the old dialog, because it is
        // cleared only after a successful dismiss.
        Dialog current = dialog;
        if (current != null) {
            try {
                current.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.toString());
            }
        }
    }
}
