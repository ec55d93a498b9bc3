/*
 * The start under Robolectric, the host here. Robolectric builds the application named in the
 * manifest; this class starts the launcher intent, lets the launcher activity run its own path,
 * creates the manifest's content providers as Android does when the process starts,
 * answers the agreement dialog by clicking its agree view as a user would, follows each activity
 * that is started on the way, and prints the activity reached and the texts that its screen shows.
 *
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.brivitor.global;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    }

    @Test
    public void start() throws Exception {
        Activity reached = runToMain(Duration.ofSeconds(30));
        System.out.println("Activity reached: " + reached.getClass().getName());
        for (String text : screenTexts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /**
     * Starts the launcher intent and follows started activities until none is started within
     * the given time; returns the last activity that runs.
     */
    public static Activity runToMain(Duration limit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        long end = System.currentTimeMillis() + limit.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            answerAgreement(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = start(next);
            } else if (current.isFinishing() && !(current.getClass().getSimpleName().equals("MainActivity"))) {
                continue;
            } else if (current.getClass().getSimpleName().equals("MainActivity")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                break;
            }
        }
        return current;
    }

    /**
     * The host's part that Robolectric leaves out: Android creates the manifest's content
     * providers when the app's process starts (the Facebook SDK initialises in its provider).
     */
    public static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the activities that were started, as the host does when the process ends: Robolectric
     * leaves them resumed, in the app's activity stack and on its event bus, where a later test's
     * screens would reach them.
     */
    public static void closeAll() {
        STARTED.forEach(ActivityController::close);
        STARTED.clear();
    }

    /**
     * Clicks the agree view of the agreement dialog when it is showing.
     */
    public static void answerAgreement(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        int agree = activity.getResources().getIdentifier("tv_privacy_agree", "id", activity.getPackageName());
        View view = dialog.findViewById(agree);
        if (view != null) {
            System.out.println("Agreement shown; clicking " + ((TextView) view).getText());
            view.performClick();
        }
    }

    public static List<String> screenTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(screenTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
