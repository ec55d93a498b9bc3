package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.brivitor.databaseapi.user.entity.Users;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserDatabaseHelperTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aLoggedInAccountIsKeptPerDataCentreUntilDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        boolean[] saved = new boolean[1];
        UserDatabaseHelper.saveLoginUser(app, "42", "s-1", "ann", "ann@example.com", "", "idc-a", "gp", "", "email",
                (success, users) -> saved[0] = success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved[0]);

        UserDatabaseHelper helper = UserDatabaseHelper.getInstance(app);
        List<Users> inA = helper.queryUsers("idc-a").blockingGet();
        assertEquals(1, inA.size());
        assertEquals("ann@example.com", inA.get(0).getEmail());
        assertEquals(0, helper.queryUsers("idc-b").blockingGet().size());
        assertEquals("s-1", helper.getUser("idc-a", "42").getSessionId());

        helper.deleteUser(inA.get(0)).blockingAwait();
        assertEquals(0, helper.queryUsers().blockingGet().size());
    }
}
