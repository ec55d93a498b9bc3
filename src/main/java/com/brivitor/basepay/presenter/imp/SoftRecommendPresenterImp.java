/*
 * Fetches the recommended-software list and shows it in the view. Both overloads first store the
 * whole reply in the GameInfoManager singleton. They then pass a title, the game list and a show
 * flag to the view, and report errors through onRecommendSoftFail. Each subscription is handed to
 * addSubscribe, unlike the other presenters in this package.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.presenter.SoftRecommendPresenter;
import com.brivitor.basepay.view.SoftRecommendView;

import app.core.GameInfoManager;

public class SoftRecommendPresenterImp extends SoftRecommendPresenter {

    private SoftRecommendView softRecommendView;

    @Override
    public void setProxyView(SoftRecommendView proxyView) {
        super.setProxyView(proxyView);
    }

    @Override
    public void getRecommendSofts(Context context) {
        // The handler returned by subscribeWith is what gets passed to addSubscribe.
        addSubscribe(DataManager.INSTANCE.getRecommendSofts()
                .subscribeWith(new BaseCommonRequestResult<RecommendSoftBean>(context,
                                RecommendSoftBean.class, false) {
                    @Override
                    public void onSuccess(RecommendSoftBean recommendSoftBean) {
                        // The reply is stored before the view and result-info checks. It is cached
                        // even when getView() returns null or the result info is missing.
                        GameInfoManager.getInstance().setRecommendSoftBean(recommendSoftBean);
                        if (getView() != null && recommendSoftBean.getResultInfo() != null) {
                            // The title is sent twice: once alone to onRecommendSoftTitle, and
                            // again alongside the list. The view must be a SoftRecommendView for
                            // the cast below to succeed. The show flag is true only for the exact
                            // string "1"; any other value, including null, gives false.
                            getView().onRecommendSoftTitle(recommendSoftBean.getResultInfo().getRecommendTitle());

                            getView()
                                    .onRecommendSoft(recommendSoftBean.getResultInfo().getGameInfoList(),
                                            recommendSoftBean.getResultInfo().getRecommendTitle(),
                                            "1".equals(recommendSoftBean.getResultInfo().getShowFlag()));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * Differs from the no-argument overload only in passing from and gameId to the server and in
     * how the title is chosen.
     */
    @Override
    public void getRecommendSofts(Context context, String from, String gameId) {
            addSubscribe(DataManager.INSTANCE.getRecommendSofts(from, gameId).subscribeWith(new BaseCommonRequestResult<RecommendSoftBean>(context,
                            RecommendSoftBean.class, false) {
                        @Override
                        public void onSuccess(RecommendSoftBean recommendSoftBean) {
                            GameInfoManager.getInstance().setRecommendSoftBean(recommendSoftBean);
                            if (getView() != null && recommendSoftBean.getResultInfo() != null) {
                                // Only when from equals "free-trial" is the trial page title used;
                                // any other value, including null, uses the recommend title. For
                                // example, from="free-trial" sends getTrialApplicationPageTitle()
                                // to both view calls.
                                getView().onRecommendSoftTitle("free-trial".equals(from) ? recommendSoftBean.getResultInfo().getTrialApplicationPageTitle() : recommendSoftBean.getResultInfo().getRecommendTitle());
                                getView().onRecommendSoft(recommendSoftBean.getResultInfo().getGameInfoList(), "free-trial".equals(from) ? recommendSoftBean.getResultInfo().getTrialApplicationPageTitle() : recommendSoftBean.getResultInfo().getRecommendTitle(), "1".equals(recommendSoftBean.getResultInfo().getShowFlag()));
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Both error paths share onRecommendSoftFail, and nothing is stored in
                            // GameInfoManager on failure.
                            if (getView() != null) {
                                getView().onRecommendSoftFail(code, msg);
                            }
                        }

                        @Override
                        public void requestFail(int code, String msg) {
                            if (getView() != null) {
                                getView().onRecommendSoftFail(code, msg);
                            }
                        }
                    }));
    }
}
