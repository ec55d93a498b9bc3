package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.share.R;
import com.brivitor.shareapi.bean.ShareDialogInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The share sheet lists the four apps; choosing one opens its share page with the tagged link and ends the flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareManagerTest {

    @Test
    public void choosingAnAppOpensItsSharePage() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] finished = {false};

        ShareManager.getInstance().onShareUI(activity,
                new ShareDialogInfoBean("", "Share", "Try it", "https://share.example/app", null),
                true, () -> finished[0] = true);
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) ShareManager.getInstance().dialog.getView(R.id.share_rv);
        ShareAppAdapter adapter = (ShareAppAdapter) list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        ShareAppAdapter.ShareAppHolder facebook = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(facebook, 0);
        facebook.itemView.performClick();
        ShadowLooper.idleMainLooper();

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String page = opened.getDataString();
        assertTrue(page, page.startsWith(ShareApp.FACEBOOK.getUrl()));
        assertTrue(page, page.contains(ShareUrlBuilder.encodeUrl("https://share.example/app?utm_source=activity&utm_medium=refer_friend&utm_campaign=facebook")));
        assertTrue(finished[0]);
        assertNull(ShareManager.getInstance().dialog);
    }
}
