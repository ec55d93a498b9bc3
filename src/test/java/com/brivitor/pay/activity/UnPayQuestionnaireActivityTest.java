package com.brivitor.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CancelReason;
import app.core.MmkvStore;
import app.core.Router;

import com.brivitor.pay.bean.QuestionBean;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.pay.R;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The unpaid-order questionnaire lists the cancel reasons and reports the chosen one for the order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnPayQuestionnaireActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void chosenReasonIsReportedForTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        final List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0,\"resultInfo\":\"\"}")).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        Intent intent = new Intent(app, UnPayQuestionnaireActivity.class).putExtra("orderId", "ORD-7");
        UnPayQuestionnaireActivity activity = Robolectric.buildActivity(UnPayQuestionnaireActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.questionnaire_rv);
        assertEquals(CancelReason.allReasons().length, reasons.getAdapter().getItemCount());

        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 5000);
        reasons.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        String report = sent.get(sent.size() - 1);
        assertTrue(report, report.startsWith("/cancel/reason/sumint"));
        assertTrue(report, report.contains("reasonType=" + CancelReason.NOT_NEED.getType()));
        assertTrue(report, report.contains("orderId=ORD-7"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingInAReusedRowChangesOnlyItsOwnReason() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Intent intent = new Intent(app, UnPayQuestionnaireActivity.class).putExtra("orderId", "ORD-7");
        UnPayQuestionnaireActivity activity = Robolectric.buildActivity(UnPayQuestionnaireActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.questionnaire_rv);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 5000);
        // The "no pay way" row is reused for "price too high", as scrolling does; both ask for words.
        RecyclerView.ViewHolder row = reasons.findViewHolderForAdapterPosition(0);
        reasons.getAdapter().onBindViewHolder(row, 1);
        ((EditText) row.itemView.findViewById(R.id.other_reason_input)).setText("Too dear");

        assertEquals("Too dear", ((QuestionBean) activity.adapter.getData().get(1)).getReason());
        assertNull(((QuestionBean) activity.adapter.getData().get(0)).getReason());
    }
}
