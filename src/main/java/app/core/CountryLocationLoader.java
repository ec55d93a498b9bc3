/*
 * Fetches country location data through a presenter and passes the result to one stored
 * RegionCallback. requestCountries sets the listener and then starts loading. The presenter's view
 * routes both success and failure into dispatchCountries, which decides whether the listener is
 * called.
 */
package app.core;

import android.content.Context;

import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.presenter.CountryLocationInfoPresenter;
import com.brivitor.mall.presenter.imp.CountryLocationInfoPresenterImp;
import com.brivitor.mall.view.CountryLocationInfoView;

public class CountryLocationLoader {
    public RegionCallback listener;
    public CountryLocationInfoPresenter presenter;

    public interface RegionCallback {
        void onResult(CountryCodeBean.ResultInfoBean countryLocation, boolean isAvailable);
    }

    public void loadCountryLocation(Context context) {
        // The presenter is created and the request sent only on the first call; later calls send
        // nothing. A listener replaced in the meantime still receives a pending result, because
        // dispatchCountries reads the field only when the result arrives.
        if (this.presenter == null) {
            this.presenter = new CountryLocationInfoPresenterImp(new CountryLocationInfoView() {
                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void getCountrys(CountryCodeBean.ResultInfoBean result) {
                    CountryLocationLoader.this.dispatchCountries(result);
                }

                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void getCountrysFail(int errCode, String errMsg) {
                    // A failure is passed on as null, which dispatchCountries drops, so listeners
                    // are never told that a request failed.
                    CountryLocationLoader.this.dispatchCountries(null);
                }

                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void onLoading() {
                }

                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void onEnd() {
                }

                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void onError(int code, String errorMsg) {
                }

                @Override // com.brivitor.mall.view.CountryLocationInfoView
                public void onRequestFail(int code, String requestFailMsg) {
                }
            });
            this.presenter.getCountryLocation(context);
        }
    }

    public void dispatchCountries(CountryCodeBean.ResultInfoBean bean) {
        RegionCallback callback;
        // The listener is called only when the bean, its region list and a listener all exist.
        // isAvailable is true when the list has at least one entry, so an empty list gives
        // onResult(bean, false).
        if (bean != null && bean.getRegions() != null && (callback = this.listener) != null) {
            callback.onResult(bean, bean.getRegions() != null && bean.getRegions().size() > 0);
        }
    }

    public void requestCountries(Context context, RegionCallback listener) {
        // Stored before loading, since the result is delivered to whatever listener the field
        // holds at that moment.
        this.listener = listener;
        loadCountryLocation(context);
    }
}
