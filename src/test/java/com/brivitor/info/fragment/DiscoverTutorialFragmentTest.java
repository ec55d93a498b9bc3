package com.brivitor.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.info.R;
import com.android.basecomp.config.UrlConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import app.core.DiscoverFragmentBinding;
import app.core.FragmentListPagerAdapter2;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverTutorialFragmentTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theDiscoverTabBuildsOnePagePerDiscoveryType() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);

        // The main screen builds its discover tab through this route.
        Fragment fragment = (Fragment) Router.getInstance().build("/info_layer/info_tuorial").navigation();
        assertTrue(fragment instanceof DiscoverTutorialFragment);
        DiscoverTutorialFragment discover = (DiscoverTutorialFragment) fragment;

        // The backend's discover info: a type without children and one with two.
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.DISCOVER_INFO_URL,
                "{\"discoveryBannerList\":[],\"discoveryTypeList\":["
                        + "{\"discoveryTypeId\":\"1\",\"typeName\":\"Guides\",\"unreadFlag\":\"1\"},"
                        + "{\"discoveryTypeId\":\"2\",\"typeName\":\"Games\",\"unreadFlag\":\"0\",\"childList\":["
                        + "{\"discoveryTypeId\":\"21\",\"typeName\":\"New\"},{\"discoveryTypeId\":\"22\",\"typeName\":\"Hot\"}]}]}"));

        // The host is visible and laid out, so the pager also builds its pages.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();

        // The tab loads its data one second after it is set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        View decor = host.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        DiscoverFragmentBinding binding = discover.getBinding();
        PagerAdapter adapter = binding.viewpager.getAdapter();
        assertTrue(adapter instanceof FragmentListPagerAdapter2);
        assertEquals(2, adapter.getCount());
        assertTrue(((FragmentListPagerAdapter2) adapter).getItem(0) instanceof BriviTorTutorialFragment);
        assertTrue(((FragmentListPagerAdapter2) adapter).getItem(1) instanceof DiscoverChildTabFragment);

        // Each tab shows its type's name; only the type with an unread flag shows the dot.
        assertEquals(2, binding.infoTabs.getTabCount());
        View first = binding.infoTabs.getTabAt(0).getCustomView();
        View second = binding.infoTabs.getTabAt(1).getCustomView();
        assertEquals("Guides", ((TextView) first.findViewById(R.id.tab_title)).getText().toString());
        assertEquals("Games", ((TextView) second.findViewById(R.id.tab_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.unread_dot).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.unread_dot).getVisibility());
    }
}
