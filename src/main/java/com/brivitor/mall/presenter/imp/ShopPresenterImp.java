/*
 * Fetches the goods on offer for a new purchase or a renewal and tags each item with that flow's
 * order business type. The ShopBean then goes to the ShopView. Both methods attach the
 * constructor's view when none is set, register the request with addSubscribe, and route server
 * errors and transport failures to getShopFail. A null reply is reported as getShopFail(0,
 * "null").
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.presenter.ShopPresenter;
import com.brivitor.mall.view.ShopView;

import java.util.List;

import app.core.GameInfoManager;
import app.core.OrderBizType;

public class ShopPresenterImp extends ShopPresenter {
    /**
     * View given to the constructor; it is installed as the proxy view only when the base
     * presenter holds none.
     */
    private ShopView shopView;

    public ShopPresenterImp(ShopView shopView) {
        this.shopView = shopView;
    }

    /**
     * 新购，活动检测
     *
     * @param context
     * @param pkgName
     * @param region
     * @param orderType
     */
    @Override
    public void getShopSForNew(Context context, final String pkgName, String channel, String region, String orderType) {

        if (this.getView() == null) {
            this.setProxyView(shopView);
        }
        // Sends the value of OrderBizType.BUY as the business type, with no progress indicator.
        this.addSubscribe(DataManager.INSTANCE
                .getShopSForNew(OrderBizType.BUY.getValue(), pkgName, channel, region, orderType)
                .subscribeWith(new BaseCommonRequestResult<ShopBean>(context, ShopBean.class, false) {
                    @Override
                    public void onSuccess(ShopBean info) {
                        GameInfoManager.getInstance().getCheckGame();
                        if (info != null) {
                            // Tags every goods item with the BUY value. A missing resultInfo or
                            // goods list skips the tagging, but the reply is still passed to
                            // getShopsSuccess.
                            if (info.getResultInfo() != null && info.getResultInfo().getGoods() != null) {
                                List<ShopBean.ResultInfoBean.GoodsBean> goodsBeans = info.getResultInfo().getGoods();
                                for (int i = 0; i < goodsBeans.size(); i++) {
                                    ShopBean.ResultInfoBean.GoodsBean mBean = goodsBeans.get(i);
                                    mBean.setBuyType(OrderBizType.BUY.getValue());
                                }
                            }
                        }

                        if (info != null) {
                            // The whole reply, after tagging, is logged before it goes to the
                            // view.
                            LoggerDebug.i("goods_log", "最后的数据：" + info);
                            if (getView() != null) {
                                getView().getShopsSuccess(info);
                            }
                        } else {
                            if (getView() != null) {
                                getView().getShopFail(0, "null");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getShopFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getShopFail(errorCode, errorMsg);
                        }
                    }
                }));
    }


    /**
     * 续费，活动检测
     *
     * @param context
     * @param pkgName
     * @param region
     * @param userNo
     */
    @Override
    public void getShopSForRenewal(Context context, String pkgName, final String userNo, String region, String payType, String orderType) {

        if (this.getView() == null) {
            this.setProxyView(shopView);
        }
        // Same flow using OrderBizType.RENEW, and it also sends userNo and payType with the
        // request.
        this.addSubscribe(DataManager.INSTANCE
                .getShopSForRenewal(OrderBizType.RENEW.getValue(), pkgName, userNo, region, payType, orderType)
                .subscribeWith(new BaseCommonRequestResult<ShopBean>(context, ShopBean.class, false) {
                    @Override
                    public void onSuccess(ShopBean info) {
                        if (info != null) {
                            ShopBean.ResultInfoBean resultInfoBean = info.getResultInfo();
                            if (resultInfoBean != null && resultInfoBean.getGoods() != null) {
                                List<ShopBean.ResultInfoBean.GoodsBean> goodsBeans = resultInfoBean.getGoods();
                                // Each item gets the RENEW value, and gets the userNo passed to
                                // this method as its pad code. Every offered item therefore
                                // carries the same pad code.
                                for (int i = 0; i < goodsBeans.size(); i++) {
                                    ShopBean.ResultInfoBean.GoodsBean mBean = goodsBeans.get(i);
                                    mBean.setBuyType(OrderBizType.RENEW.getValue());
                                    mBean.setPadCode(userNo);
                                }
                            }
                            // Success is reported inside the null check, after tagging, so the
                            // view always receives the items already stamped.
                            if (getView() != null) {
                                getView().getShopsSuccess(info);
                            }
                        } else {
                            if (getView() != null) {
                                getView().getShopFail(0, "null");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getShopFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getShopFail(errorCode, errorMsg);
                        }
                    }
                }));
    }


}
