package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** The replace history, as the replace screen opens it: the first page of renewal records, each
 * phone with its result; a page without records keeps the list and asks for no further page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceReplaceHistoryActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void listsTheReplacedPhonesPageByPage() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/pad/update/history", "{\"renewalLogList\":["
                + "{\"userPadName\":\"Phone one\",\"renewalFlag\":\"1\",\"oldExpireTimeMills\":1700000000000},"
                + "{\"userPadName\":\"Phone two\",\"renewalFlag\":\"2\",\"oldExpireTimeMills\":1700000000000}]}"));

        DeviceReplaceHistoryActivity activity = Robolectric.buildActivity(DeviceReplaceHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.get(0).contains("pageNum=1"));
        RecyclerView list = activity.findViewById(R.id.discover_content_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Phone two", ((TextView) list.getChildAt(1).findViewById(R.id.pad_name_tv)).getText().toString());
        assertEquals(activity.getString(R.string.basecomp_update_pad_grade_status_success),
                ((TextView) list.getChildAt(1).findViewById(R.id.update_detail_statue_tv)).getText().toString());

        LocalBackend.serve(app, Collections.singletonMap("/pad/update/history", "{\"renewalLogList\":[]}"));
        activity.loadHistory(++activity.pageIndex);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, activity.pageIndex);
    }
}
