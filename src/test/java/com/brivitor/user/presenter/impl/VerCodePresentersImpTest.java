package com.brivitor.user.presenter.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.user.view.VerCodeView;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.core.MmkvStore;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerCodePresentersImpTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void registerCodeIsSentThenCheckedAsARegisterCode() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    FormBody body = (FormBody) chain.request().body();
                    TreeMap<String, String> form = new TreeMap<>();
                    for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                    sent.add(chain.request().url().encodedPath() + " " + form);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"resultCode\":0,\"resultMsg\":\"code sent\",\"resultInfo\":{}}"))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        List<String> seen = new ArrayList<>();
        VerCodePresentersImp presenter = new VerCodePresentersImp();
        presenter.attach(new VerCodeView() {
            public void sendRegisterCodeFail(int errorCode, String msg) { seen.add("sendFail " + msg); }
            public void sendRegisterCodeSucess(String msg) { seen.add("sent " + msg); }
            public void veCodeFail(int errorCode, String msg) { seen.add("checkFail " + msg); }
            public void verCodeSucessed() { seen.add("checked"); }
            public void onLoading() { }
            public void onEnd() { }
            public void onRequestFail(int requestCode, String errMsg) { }
            public void onError(int requestCode, String msg) { }
        });
        presenter.sendEmailCode(app, "ann@example.com");
        presenter.verification(app, "ann@example.com", "123456", "4");

        assertEquals("[sent code sent, checked]", seen.toString());
        assertEquals("/register/email/valid {emailCodeType=4, userEmail=ann@example.com, userEmailCode=123456}",
                sent.get(1));
    }
}
