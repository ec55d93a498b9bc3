package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The list's notification bar shows the head banner's title; closing shows the next, and the last close hides it. */
@RunWith(RobolectricTestRunner.class)
public class BannerNotificationHolderTest {

    @Test
    public void closingWalksTheQueueThenHidesTheBar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setId(R.id.tv_notification_title);
        ImageView close = new ImageView(activity);
        close.setId(R.id.iv_notification_close);
        container.addView(title);
        container.addView(close);
        BannerNotificationHolder holder = new BannerNotificationHolder(container, activity, new Fragment(), (msg, type) -> { });

        holder.setBanners(Arrays.asList(banner("Maintenance tonight"), banner("New region")));
        assertEquals("Maintenance tonight", title.getText().toString());
        close.performClick();
        assertEquals("New region", title.getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    private static BannerAdsBean.ResultInfoBean banner(String title) {
        BannerAdsBean.ResultInfoBean bean = new BannerAdsBean.ResultInfoBean();
        bean.setTitle(title);
        return bean;
    }
}
