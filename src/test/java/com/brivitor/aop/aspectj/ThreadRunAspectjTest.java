package com.brivitor.aop.aspectj;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.core.HtjManager;
import app.core.UserHistoryHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadRunAspectjTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aThreadRunMethodReturnsAtOnceAndRunsItsBodyOnTheIoScheduler() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        HtjManager.instance = null;

        // The woven @ThreadRun on addUserIdHjts hands the body to Schedulers.io(): the caller
        // returns before the saved accounts reach HtjManager.
        UserHistoryHelper.getInstance().addUserIdHjts(Arrays.asList("12", "34"));
        assertEquals("", HtjManager.getInstance().getAccounts());

        io.triggerActions();
        assertEquals("12,34", HtjManager.getInstance().getAccounts());
    }
}
