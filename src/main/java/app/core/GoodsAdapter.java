/*
 * Binds goods items into list rows and reports taps and analytics. bindGoodsItem fills the price,
 * tag, summary and partner-membership views, styles checked items differently, and forwards
 * selection, clicks and end of list to a GoodsSelectionListener. Two public flags shared across
 * binds shape its behavior: planDialogEnabled gates clicks on later non-renew items, and
 * selectionNotified lets onGoodsSelected fire once.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.bean.ShopBean.ResultInfoBean.GoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends CommonRecyclerAdapter {
  /**
   * May be null; every callback site checks it before calling.
   */
  public GoodsSelectionListener listener;
  /**
   * Dialog showing the summary of a goods item.
   */
  public NotifyDialogHelper summaryDialog;

  public GoodsAdapter(
      Context context,
      List data,
      int layout,
      IntMapper typeManager,
      GoodsSelectionListener listener) {
    super(context, data, layout, typeManager);
    this.listener = listener;
  }

  public void reportSummaryShown(String buyType) {
    // Buy-type items log as buy/PlanList and all others as label/Renew.
    final boolean isBuy = OrderBizType.BUY.getValue().equals(buyType);
    BuiredLogUploadHelper.logEvent(
            "goods",
            "summary_show",
            isBuy ? "buy" : "label",
            isBuy ? "PlanList" : "Renew");
  }

  /**
   * Each optional view is set visible or gone in both branches, so binding a row again for another
   * item leaves no earlier state.
   */
  public void bindGoodsItem(ViewHolder holder, final GoodsBean goods, final int position) {

    int price = goods.getGoodsPrice();
    int originalPrice = goods.getOriginalGoodsPrice();
    String currencyCode = goods.getCurrencyDisplayCode();
    final TextView shopDes = (TextView) holder.getView(R.id.tv_shop_des);
    TextView shopPrice = (TextView) holder.getView(R.id.tv_shop_price);
    TextView shopPriceOrigin = (TextView) holder.getView(R.id.tv_shop_price_origin);
    TextView shopPeerDayPrice = (TextView) holder.getView(R.id.tv_shop_peer_day_price);
    ViewGroup perPriceLayout = (ViewGroup) holder.getView(R.id.per_price_layout);
    TextView addDayTv = (TextView) holder.getView(R.id.add_day_tv);
    shopDes.setText(goods.getGoodsName());
    // Prices are in hundredths: 1999 shows as the currency code plus 19.99, and 1000 shows as 10.0
    // because of float formatting.
    shopPrice.setText(currencyCode + price / 100.f);
    // The plus-days tag needs coupon type "1" on a checked, non-batch item.
    if (isCouponTypeOne(goods.getCouponType()) && goods.isCheck() && !goods.isBatch()) {
      addDayTv.setText(
          String.format(
              getContext().getString(R.string.basecomp_plus_day), goods.getCouponVal()));
      addDayTv.setVisibility(View.VISIBLE);
    } else {
      addDayTv.setVisibility(View.GONE);
    }
    // The struck-through original price appears only when it is positive.
    if (originalPrice > 0) {
      shopPriceOrigin.setVisibility(View.VISIBLE);
      shopPriceOrigin.setText(currencyCode + originalPrice / 100.f);
      shopPriceOrigin.setPaintFlags(shopPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      shopPriceOrigin.setVisibility(View.GONE);
    }

    holder
        .itemView
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                // Renew items are always clickable. Other items past index 2 are blocked while
                // planDialogEnabled is true, and the flag is read at tap time, so later changes
                // affect rows already bound.
                boolean isRenewType=OrderBizType.RENEW.getValue().equals(goods.getBuyType());
                 boolean allow=true;

                if(!isRenewType){
                    if(position>2 && planDialogEnabled){
                        allow=false;
                    }else if(position>2&&!planDialogEnabled){
                    }
                }
                if (listener != null&&allow) {
                  listener.onGoodsClicked(position, goods);
                  // Only clicks passed to a listener are logged.
                  reportPlanClick(goods);
                }
              }
            });
    ViewGroup layout = (ViewGroup) holder.getView(R.id.layout_shop);
    if (goods.isCheck()) {
      // The first checked item bound while the flag is set notifies the listener and clears the
      // flag, so later binds stay silent until something sets it true again.
      if (listener != null && selectionNotified) {
          selectionNotified=false;
        listener.onGoodsSelected(position, goods);
      }
      layout.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_border_bg));
    } else {
      layout.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_bg));
    }
    // Fires every time the last position is bound, rebinds included.
    if (position == getData().size() - 1 && listener != null) {
      listener.onLastItemBound();
    }

    if (goods.isCheck()) {
      shopPriceOrigin.setTextColor(getContext().getResources().getColor(R.color.color_E09145));
      perPriceLayout.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_select_peer_day_price_bg));

      // The daily price goes after a "|" into an HTML string resource whose color depends on the
      // checked state; an empty value hides the view.
      if(!StringUtils.isEmpty(goods.getDailyUnitPrice())){
        shopPeerDayPrice.setVisibility(View.VISIBLE);
        String priceStr=String.format(getContext().getResources().getString(R.string.basecomp_goods_price_tip_color),"|",goods.getDailyUnitPrice());
        shopPeerDayPrice.setText(Html.fromHtml(priceStr));
      }else{
        shopPeerDayPrice.setVisibility(View.GONE);
      }
    } else {
      shopPriceOrigin.setTextColor(getContext().getResources().getColor(R.color.color_A9A9A9));
      perPriceLayout.setBackground(getContext().getDrawable(R.drawable.mall_goods_origin_per_price_bg));
      if(!StringUtils.isEmpty(goods.getDailyUnitPrice())){
        shopPeerDayPrice.setVisibility(View.VISIBLE);
        String priceStr=String.format(getContext().getResources().getString(R.string.basecomp_goods_price_tip_gray_color),"|",goods.getDailyUnitPrice());
        shopPeerDayPrice.setText(Html.fromHtml(priceStr));
      }else{
        shopPeerDayPrice.setVisibility(View.GONE);
      }
    }
    TextView goodsTag = (TextView) holder.getView(R.id.goods_tag);
    // The tag view may be absent from the row layout, hence the null check.
    if (goodsTag != null) {
      if (!StringUtils.isEmpty(goods.getAngleSign())) {
        goodsTag.setVisibility(View.VISIBLE);
        goodsTag.setText(goods.getAngleSign());
      } else {
        goodsTag.setVisibility(View.GONE);
      }
    }
    String discountSign = goods.getDiscountSign();
    // Text is set even when empty, and the view is then hidden.
    holder.setText(R.id.discount_tag_tv, discountSign).setVisibility(R.id.discount_tag_tv, TextUtils.isEmpty(discountSign)?View.GONE:View.VISIBLE);

    TextView goodsDesTv = (TextView) holder.getView(R.id.goods_des_tv);
    String summary = goods.getSummary();
    String summaryPop = goods.getSummaryPop();
    if (!TextUtils.isEmpty(summary)&&goods.isCheck()) {
      // Two spaces are appended and the icon span covers only the last one, so the first acts as a
      // gap between the text and the icon.
      String summaryStr = summary + "  ";
      goodsDesTv.setVisibility(View.VISIBLE);
      IconImageSpan imageSpan =
          new IconImageSpan(getContext(), R.drawable.icon_goods_des_question, 1);
      SpannableString spannableString = new SpannableString(summaryStr);
      spannableString.setSpan(
          imageSpan, summaryStr.length() - 1, summaryStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      goodsDesTv.setText(spannableString);

      goodsDesTv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // One dialog helper is created on the first tap and reused for all rows.
              if (summaryDialog == null) {
                summaryDialog = new NotifyDialogHelper();
              }
              // Commodity type "5" picks the auto-renew title, and anything else gets the default
              // tip title.
              summaryDialog.showNotifyDialog(
                  getContext(),
                  "5".equals(goods.getCommodityType())?
                      getContext().getResources().getString(R.string.basecomp_auto_renew_title):getContext().getResources().getString(R.string.pay_default_tip),
                          summaryPop);
              reportSummaryShown(goods.getBuyType());
            }
          });
    } else {
      goodsDesTv.setVisibility(View.GONE);
    }
    //联合会员
    ConstraintLayout clUnionPlatform = (ConstraintLayout) holder.getView(R.id.cl_union_platform);
    ImageView ivUnionPlatformLogo = (ImageView) holder.getView(R.id.iv_union_platform_logo);
    TextView tvUnionPlatformTitle = (TextView) holder.getView(R.id.tv_union_platform_title);
    TextView tvUnionPlatformSubtitle = (TextView) holder.getView(R.id.tv_union_platform_subtitle);
    TextView tvUnionPlatformPrice = (TextView) holder.getView(R.id.tv_union_platform_price);
    TextView tvUnionPlatformSign = (TextView) holder.getView(R.id.tv_union_platform_sign);
    ShopBean.ResultInfoBean.UnionPlatformBean unionPlatform = goods.getUnionPlatform();
    // The partner block shows only for a checked item that has partner data, and it logs a show
    // event on every bind.
    if (unionPlatform != null&&goods.isCheck()) {
      String logoUrl = unionPlatform.getLogoImg();
      String title = unionPlatform.getTitle();
      String subTitle = unionPlatform.getSubTitle();
      String priceText = unionPlatform.getPriceText();
      String sign = unionPlatform.getSign();
      clUnionPlatform.setVisibility(View.VISIBLE);
      BuiredLogUploadHelper.logEvent("unionvip","show",goods.getGoodsId(),"");

      ImageLoadManager.getInstance().load(getContext(),logoUrl,ivUnionPlatformLogo,0);
      tvUnionPlatformTitle.setText(title);
      tvUnionPlatformSubtitle.setText(subTitle);
      tvUnionPlatformPrice.setText(priceText);
      // The partner price text is always struck through.
      tvUnionPlatformPrice.setPaintFlags(tvUnionPlatformPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      if (!TextUtils.isEmpty(sign)) {
        tvUnionPlatformSign.setVisibility(View.VISIBLE);
        tvUnionPlatformSign.setText(sign);
      } else {
        tvUnionPlatformSign.setVisibility(View.GONE);
      }
    } else {
      clUnionPlatform.setVisibility(View.GONE);
    }
  }

  /**
   * Defaults to true, which blocks taps on non-renew items beyond index 2.
   */
  public boolean planDialogEnabled=true;

  public void setPlanDialogEnabled(boolean planDialogEnabled) {
    this.planDialogEnabled = planDialogEnabled;
  }

  /**
   * Starts true, so the first checked item bound notifies onGoodsSelected.
   */
  public boolean selectionNotified=true;

  /**
   * Comparing against the literal keeps a null coupon type false.
   */
  public final boolean isCouponTypeOne(String couponType) {
    return "1".equals(couponType);
  }

  @Override
  public void convertItem(ViewHolder holder, Object itemData, int position) {
    // Every item in data must be a GoodsBean, or this cast throws.
    bindGoodsItem(holder, (GoodsBean) itemData, position);
  }

  /**
   * Logs a plan click with a map of type and name; non-buy items count as renew.
   */
  public void reportPlanClick(GoodsBean goodsBean){
    final boolean isBuy = OrderBizType.BUY.getValue().equals(goodsBean.getBuyType());
    final String typeStr = isBuy?"buy":"renew";
    final String label = isBuy?"PlanList":"Renew";
    Map<String,String>params= new HashMap<>();
    params.put("type",typeStr);
    params.put("name",goodsBean.getGoodsName());
    BuiredLogUploadHelper.logEvent("goods","plan_click",goodsBean.getGoodsId(),label,params);

  }

  /**
   * Receives selection, click and end-of-list events from the bind and click handlers.
   */
  public interface GoodsSelectionListener {

    void onGoodsSelected(int index, GoodsBean goods);

    void onGoodsClicked(int index, GoodsBean goods);

    void onLastItemBound();
  }
}
