package com.brivitor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.mall.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;

/** The goods manager opened through /mall_layer/pad_grade_home builds a plan tab per grade of the backend and lists its recommended games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsManagerActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void gradesBecomeTabsAndGamesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Map<String, String> backend = new HashMap<>();
        backend.put(UrlConstant.RECOMMEND_SOFT_URL, "{\"recommendTitle\":\"Pick your games\",\"showFlag\":\"1\","
                + "\"gameInfoList\":[{\"gameId\":7,\"gameName\":\"Chess\"},{\"gameId\":8,\"gameName\":\"Go\"}]}");
        backend.put(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL, "[{\"classifyName\":\"VIP\",\"classifyValue\":\"v1\",\"gradeLevel\":1},"
                + "{\"classifyName\":\"SVIP\",\"classifyValue\":\"v3\",\"gradeLevel\":3,\"recommend\":1}]");
        LocalBackend.serve(app, backend);

        PayPropertyBean property = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        Router.getInstance().build("/mall_layer/pad_grade_home").withSerializable("pay_property", property).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsManagerActivity.class.getName(), opened.getComponent().getClassName());

        GoodsManagerActivity activity = Robolectric.buildActivity(GoodsManagerActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, activity.pagerAdapter.getCount());
        RecyclerView games = activity.findViewById(R.id.recommend_rv);
        assertEquals(2, games.getAdapter().getItemCount());
        activity.finish();
    }

    @Test
    public void aGradesPlansAreListedWithTheirPrices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL, "[{\"classifyName\":\"VIP\",\"classifyValue\":\"1\",\"gradeLevel\":1}]");
        backend.put(UrlConstant.PAD_PROPERTY_NEW_URL, "[{\"optionsType\":\"rom_version\",\"title\":\"Android version\","
                + "\"attributes\":[{\"name\":\"Android 10\",\"attributeValue\":\"10\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}]}]");
        backend.put(UrlConstant.SHOP_LIST_URL, "{\"goods\":[{\"goodsId\":\"1\",\"goodsName\":\"VIP 1 day\",\"goodsPrice\":99,"
                + "\"currencyDisplayCode\":\"$\"},{\"goodsId\":\"2\",\"goodsName\":\"VIP 7 days\",\"goodsPrice\":599,\"currencyDisplayCode\":\"$\"}]}");
        LocalBackend.serve(app, backend);
        // Answers reach the page through the main looper, as from a server, once the plan page has its views.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        PayPropertyBean property = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        Intent intent = new Intent(app, GoodsManagerActivity.class).putExtra("pay_property", property);

        GoodsManagerActivity activity = Robolectric.buildActivity(GoodsManagerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The plan row's layout inflates (its overlay is the ViewGroup that GoodsFrameLayout takes) and lists both plans.
        RecyclerView plans = activity.findViewById(R.id.rv_shop);
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("$0.99", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_shop_price)).getText().toString());
        activity.finish();
    }
}
