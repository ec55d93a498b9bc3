package app.core;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void initHandsArouterTheRouteTablesFoundOnTheClassPath() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);

        assertNotNull(Router.getInstance().build("/arouter/service/autowired").navigation());
    }
}
