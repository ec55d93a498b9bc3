package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.user.R;
import com.brivitor.user.widge.RegisterProcessLayout;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.MmkvStore;
import app.core.RegisterCountdownDialog;
import app.core.Router;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRegisterActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void registeringSignsTheNewUserInAndClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        List<String> paths = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    String path = chain.request().url().encodedPath();
                    if (!path.startsWith("/bd-collector")) paths.add(path);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"resultCode\":0,\"resultMsg\":\"ok\",\"resultInfo\":"
                                            + (path.endsWith("/user/register") ? "{\"userId\":\"7\",\"session\":\"s-7\"}}" : "{}}")))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        UserRegisterActivity page = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        RegisterProcessLayout layout = RegisterCountdownDialog.getInstance().layout;
        layout.accountEdit.setText("ann@example.com");
        layout.nextSendCodeButton.performClick();
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ver_code_layout).getVisibility());

        layout.codeEdit.setText("123456");
        layout.verCodeButton.performClick();

        assertEquals(View.VISIBLE, layout.findViewById(R.id.register_layout).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.ver_code_layout).getVisibility());
        assertEquals("[/send/code/regist, /register/email/valid]", paths.toString());

        // A 7-character password is refused with the rule that the check applies.
        layout.passwordEdit.setText("Passw0r");
        layout.registerButton.performClick();
        assertEquals("The password must be 8 to 20 characters", ShadowToast.getTextOfLatestToast());
        assertEquals("[/send/code/regist, /register/email/valid]", paths.toString());

        layout.passwordEdit.setText("Passw0rd!");
        layout.registerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.brivitor.global.activity.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
