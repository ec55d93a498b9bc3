package com.brivitor.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerCenterActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theCustomerCentreListsTheBackendsQuestions() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/support/question",
                "{\"supports\":[],\"supportQuestionLists\":[{\"questionTitle\":\"How do I renew a cloud phone?\","
                        + "\"answerUrl\":\"https://help.example/renew\"}]}"));

        CustomerCenterActivity activity = Robolectric.buildActivity(CustomerCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView questions = activity.findViewById(R.id.rv_question);
        assertEquals(1, questions.getAdapter().getItemCount());
    }
}
