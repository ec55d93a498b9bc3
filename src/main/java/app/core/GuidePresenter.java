/*
 * Sets up a horizontal guide carousel of four pages with a matching dot indicator, and keeps one
 * shared page index in step between automatic scrolling and user scrolling. setup wires the
 * adapter, the layout manager, the PagerSnapHelper and the listeners. The auto-scroll callback advances
 * currentPosition and scrolls there, while the scroll listener overwrites it with the position the snap helper
 * reports, so auto-scroll continues from wherever the user left off.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.XIndicator;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.BrivitorGuidBean;
import com.brivitor.user.widge.BriviTorGuidRecycleview;

import java.util.ArrayList;
import java.util.List;

public class GuidePresenter {

    /**
     * Index of the page shown, shared by both listeners in setup; it starts at 0 and is not reset
     * when setup runs again.
     */
    public int currentPosition=0;

    /**
     * Each item pairs a title string, a content string and a background drawable, and the order
     * here is the page order.
     */
    public final List createGuideItems(Context context) {
        List list=new ArrayList();
        list.add(new BrivitorGuidBean(context.getResources().getString(R.string.basecomp_guid_title_1_on_login), context.getResources().getString(R.string.basecomp_guid_content_1_on_login), R.drawable.bg_cloud_pad_guid_0));
        list.add(new BrivitorGuidBean(context.getResources().getString(R.string.basecomp_guid_title_2_on_login), context.getResources().getString(R.string.basecomp_guid_content_2_on_login), R.drawable.bg_cloud_pad_guid_1));
        list.add(new BrivitorGuidBean(context.getResources().getString(R.string.basecomp_guid_title_3_on_login), context.getResources().getString(R.string.basecomp_guid_content_3_on_login), R.drawable.bg_cloud_pad_guid_2));
        list.add(new BrivitorGuidBean(context.getResources().getString(R.string.basecomp_guid_title_4_on_login), context.getResources().getString(R.string.basecomp_guid_content_4_on_login), R.drawable.bg_cloud_pad_guid_3));
        return list;
    }

    /**
     * Uploads the scroll event only when UserSession reports no logged-in user, sending the type
     * as its decimal string.
     */
    public final void logScroll(int type) {
        if (UserSession.getInstance().isLoggedIn()) {
        } else {
            BuiredLogUploadHelper.logEvent("guide", "scroll", type + "", "Login");
        }
    }

    public void setup(Context context, RecyclerView recyclerview, XIndicator item_indicator) {
        if (recyclerview == null) {
            return;
        }
        LoginGuideAdapter adapter = new LoginGuideAdapter(context, createGuideItems(context), R.layout.user_item_brivitor_guid_on_login);
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        if (recyclerview instanceof BriviTorGuidRecycleview) {
            ((BriviTorGuidRecycleview) recyclerview).setListener(new BriviTorGuidRecycleview.AutoScrollListener() {
                @Override
                public void onAutoScroll(int type) {
                    int size=adapter.getData().size();
                    // Advance to the next page, wrapping back to the first after the last
                    if(currentPosition==size-1){
                        currentPosition=0;
                    }else{
                        currentPosition++;
                    }
                    // Guards smoothScrollToPosition against out-of-range indexes. With an empty
                    // list, currentPosition 0 does not equal size-1 of -1, so it becomes 1, fails
                    // this check and is stepped back to 0, and no scroll is attempted.
                    if(size>currentPosition&&currentPosition>=0) {
                        recyclerview.smoothScrollToPosition(currentPosition);
                    }else{
                        currentPosition--;
                    }
                    LoggerDebug.i( "---------------------------------");
                    logScroll(type);
                }
            });
        }
        final androidx.recyclerview.widget.PagerSnapHelper snapHelper= new androidx.recyclerview.widget.PagerSnapHelper();
        recyclerview.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerview);
        item_indicator.setIndicatorIndex(0);
        item_indicator.setIndicatorCount(adapter.getData().size());
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int snaHeperPosition = snapHelper.findTargetSnapPosition(manager, dx, dy);
                LoggerDebug.i("snaHeperPosition","snaHeperPosition:"+snaHeperPosition);
                // Applies only positions inside both the adapter's item count and the indicator's
                // dot count, so negative or too-large results from the snap helper are ignored.
                if(snaHeperPosition>=0&&snaHeperPosition<adapter.getData().size()&&snaHeperPosition<item_indicator.getIndicatorCount()){
                    currentPosition=snaHeperPosition;
                    item_indicator.setIndicatorIndex(snaHeperPosition);
                }
            }
        });
    }


}
