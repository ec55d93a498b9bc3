/*
 * Loads the country location list and passes its result info to a CountryLocationInfoView. The
 * view given to the constructor is stored. getCountryLocation installs it as the proxy view when
 * none is attached, so the reply callbacks have somewhere to report.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.presenter.CountryLocationInfoPresenter;
import com.brivitor.mall.view.CountryLocationInfoView;

public class CountryLocationInfoPresenterImp extends CountryLocationInfoPresenter {


    private CountryLocationInfoView countryLocationInfoView;

    public CountryLocationInfoPresenterImp(CountryLocationInfoView countryLocationInfoPresenter) {

        this.countryLocationInfoView = countryLocationInfoPresenter;
    }

    @Override
    public void getCountryLocation(Context context) {

        // Installs the stored view only when none is attached, so an attached view takes
        // precedence.
        if(getView() == null){
            setProxyView(countryLocationInfoView);
        }

        DataManager.INSTANCE.getCountryLocation()
                .subscribe(new BaseCommonRequestResult<CountryCodeBean>(context, CountryCodeBean.class,false) {
                    @Override
                    public void onSuccess(CountryCodeBean data) {

                        // When data is null, the view is told nothing: neither getCountrys nor
                        // getCountrysFail is called.
                        if (getView() != null&&data!=null) {

                            getView().getCountrys(data.getResultInfo());
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        // Both onError and requestFail route to getCountrysFail with their own
                        // codes.
                        if (getView() != null) {

                            getView().getCountrysFail(errorCode, errorMsg);

                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {

                        if (getView() != null) {

                            getView().getCountrysFail(what, errorMsg);
                        }
                    }
                });
    }
}
