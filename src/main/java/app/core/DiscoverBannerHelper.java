/*
 * Sets up a horizontally scrolling, snapping banner list with an indicator and auto-advance, and
 * reports shows and clicks to analytics. bind wires the layout manager, adapter, snap helper and a
 * 3000 ms auto-scroller. The scroller's slide callback moves the indicator and logs a show. The
 * indicator only updates after bindIndicator has stored one, and the fields persist so bind can be
 * repeated on the same helper.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.basecomp.widget.XIndicator;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.info.R;
import com.brivitor.info.bean.DiscoverInfoBean;

import java.util.List;

public class DiscoverBannerHelper {
    public BannerAdapter adapter;
    public SnapHelper snapHelper;
    public XIndicator indicator = null;
    public LinearLayoutManager layoutManager = null;
    public CycleListHelper autoScroller = new CycleListHelper();

    public void bind(RecyclerView bannerRv, List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> bannerList, final BannerClickListener clickListener) {
        // A null view, or a null or empty list, leaves the view untouched.
        if (bannerRv == null || bannerList == null || bannerList.size() <= 0) {
            return;
        }
        Context context = bannerRv.getContext();
        // Orientation 0 is horizontal, not reversed.
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        this.adapter = new BannerAdapter(context, bannerList, R.layout.info_item_discover_banner, new BannerAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bannerInfoBean, int position) {
                BannerClickListener bannerClickListener = clickListener;
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(bannerInfoBean);
                }
                // The click is tracked after the caller's listener runs, even when no listener was
                // given.
                DiscoverBannerHelper.this.trackBannerClick(bannerInfoBean.getActivityCode());
            }
        });
        if (this.snapHelper == null) {
            this.snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        }
        // Detaching first lets the same snap helper move to this view when bind is called again.
        this.snapHelper.attachToRecyclerView(null);
        bannerRv.setLayoutManager(this.layoutManager);
        bannerRv.setAdapter(this.adapter);
        // Attached only after the layout manager and adapter are set.
        this.snapHelper.attachToRecyclerView(bannerRv);
        this.autoScroller.init(bannerRv, bannerList, 3000L, new CycleListHelper.OnSlideListener() {
            @Override
            public void onSlide(Object item, int position) {
                DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bean = (DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean) item;
                LoggerDebug.i("DiscoverBannerHelper", "当前滑动的：" + position);
                if (DiscoverBannerHelper.this.adapter != null) {
                    DiscoverBannerHelper.this.updateIndicator(DiscoverBannerHelper.this.adapter.getItemCount(), position);
                }
                if (bean != null) {
                    DiscoverBannerHelper.this.trackBannerShow(bean.getActivityCode());
                }
            }
        });
        // The first banner's show is reported once at bind time.
        trackBannerShow(bannerList.size() > 0 ? bannerList.get(0).getActivityCode() : "");
    }

    public void trackBannerShow(String url) {
        BidDataBuiredManager.buired("explore", "banner_show", url, "Explore");
    }

    public void trackBannerClick(String url) {
        String label;
        String eventId = "banner_click";
        // A null or empty code is sent as an empty label; trackBannerShow passes its value
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            label = "";
        } else {
            label = url;
        }
        BidDataBuiredManager.buired("explore", eventId, label, "Explore");
    }

    public void bindIndicator(XIndicator indicatorXw, int totalCount, int currentIndex) {
        LoggerDebug.i("DiscoverBannerHelper", "bindIndicator：" + totalCount + "  " + currentIndex);
        if (indicatorXw == null) {
            return;
        }
        this.indicator = indicatorXw;
        // The indicator is stored even when the index is out of range, e.g. index 3 of 3, but it
        // is then left unchanged.
        if (totalCount <= currentIndex) {
            return;
        }
        // Only a different count is written; the index is always set afterwards.
        if (indicatorXw.getIndicatorCount() != totalCount) {
            indicatorXw.setIndicatorCount(totalCount);
        }
        indicatorXw.setIndicatorIndex(currentIndex);
    }

    public void updateIndicator(int totalCount, int currentIndex) {
        XIndicator indicatorXw = this.indicator;
        if (indicatorXw == null) {
            return;
        }
        // A changed item count goes through bindIndicator, so the indicator is resized and the
        // range check applies.
        if (totalCount == indicatorXw.getIndicatorCount()) {
            this.indicator.setIndicatorIndex(currentIndex);
        } else {
            bindIndicator(this.indicator, totalCount, currentIndex);
        }
    }
}
