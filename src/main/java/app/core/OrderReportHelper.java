/*
 * Reports paid orders one after another. loadOrderReports asks OrderNeedReportPresenterImp for the
 * orders that still need a report, keeps the list and starts the chain. Each step removes the
 * first order, logs a pay-success event for it through BuiredLogUploadHelper, and sends its id
 * with DataManager.reportOrderBuired. Whatever the server answers, the callback starts the next
 * step, so orders go out in sequence until the list is empty. The list and the current order live
 * in the shared instance.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.basepay.bean.OrderReportItemBean;
import com.brivitor.basepay.presenter.imp.OrderNeedReportPresenterImp;
import com.brivitor.basepay.view.OrderNeedReportView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReportHelper {
   public static OrderReportHelper instance;
   public OrderReportItemBean currentOrder;
   /**
    * Pending orders handed over by the presenter, consumed in place from the front.
    */
   public List orders;
   public PayPriceCalculator calculator = new PayPriceCalculator();


   /**
    * 获取实例
    */
   public static OrderReportHelper getInstance() {
      if (instance == null) {
         synchronized (OrderReportHelper.class) {
            if (instance == null) {
               instance = new OrderReportHelper();
            }
         }
      }
      return instance;
   }


   /**
    * 获取需要上报的订单
    */
   public void loadOrderReports() {
      fetchOrderReports(new OrderNeedReportView() {
         @Override
         public void onError(int errorStatus, String errorMessage) {

         }

         @Override
         public void onEnd() {

         }

         @Override
         public void onLoading() {

         }

         @Override
         public void onRequestFail(int errorCode, String errorMessage) {
         }

         @Override
         public void onGetOrderReports(List list) {
            // A new result replaces the list, along with any orders left over from an earlier
            // chain.
            orders = list;
            if (orders != null && orders.size() > 0) {
               scheduleNextReport();
            }
         }

         @Override
         public void onGetOrderReportsFail(int code, String errorMessage) {
         }
      });
   }


   public final void scheduleNextReport() {
      reportNextOrder();
   }

   public final void reportNextOrder() {
      // Ends the chain when the list is null or empty. Each later step starts from reportOrder's
      // callbacks.
      if (orders != null && orders.size() > 0) {
         currentOrder = (OrderReportItemBean) orders.get(0);
         orders.remove(0);
         logOrderEvent(currentOrder);
         reportOrder(currentOrder.getOrderId());
      }
   }

   public final void fetchOrderReports(OrderNeedReportView reportView) {
      OrderNeedReportPresenterImp presenter = new OrderNeedReportPresenterImp(reportView);
      presenter.getOrderNeeReports(null);
   }

   public final void logOrderEvent(OrderReportItemBean currentOrder) {
      // A biz type of "0" is logged as order_buy; any other value, including null, is logged as
      // order_renew.
      String payType = "order_renew";
      if ("0".equals(currentOrder.getOrderBizType())) {
         payType = "order_buy";
      }
      Map<String, String> extDatas = new HashMap<>();
      extDatas.put("pay_method", currentOrder.getPayChannelCode());
      extDatas.put("pay_mode", currentOrder.getPayModeCode());
      extDatas.put("couponId", currentOrder.getCouponId());
      extDatas.put("orderId", currentOrder.getOrderId());
      // is_unionvip is "yes" when a union platform serial is present, and in that case the serial
      // itself is added as well.
      extDatas.put("is_unionvip", TextUtils.isEmpty(currentOrder.getUnionPlatformSn()) ? "no" : "yes");
      if (!TextUtils.isEmpty(currentOrder.getUnionPlatformSn())) {
         extDatas.put("unionPlatformSn", currentOrder.getUnionPlatformSn());
      }
      // The goods code names the page; a null or empty code falls back to the order id.
      String pagecode = currentOrder.getGoodsCode();
      if (TextUtils.isEmpty(pagecode)) {
         pagecode = currentOrder.getOrderId();
      }
      // The price is turned into a string and divided by "100" through PayPriceCalculator; an
      // order price of 1999 passes "1999" and "100".
      String value = String.valueOf(currentOrder.getOrderPrice());
      String price = calculator.divideToString(value, "100");
      BuiredLogUploadHelper.logEventWithEventCode(payType,
              "success",
              "pay_success",
              "AppMain",
              extDatas,
              pagecode,
              currentOrder.getOrderId(),
              price, currentOrder.getExtAdjustCode(), currentOrder.getUsCurrencyCode(),
              null,
              1
      );
   }


   public void reportOrder(String orderId) {
      // Success, error and request failure all move on to the next order, so one failed report
      // does not stop the rest.
      DataManager.INSTANCE.reportOrderBuired(orderId).safeSubscribe(new HttpMsgRequestResult(null, false) {
         @Override
         public void onSuccess(HttpMsgBean value) {
            reportNextOrder();
         }

         @Override
         public void onError(int code, String errorMessage) {
            reportNextOrder();
         }

         @Override
         public void requestFail(int code, String msg) {
            reportNextOrder();
         }
      });
   }
}
