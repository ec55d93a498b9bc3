package com.elbero.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.map.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;

import app.core.LocalBackend;
import app.core.MapActivityBinding;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapsActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void typedCoordinatesAreResolvedAndSentAsThePadsNewLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        // the screen hands the looked-up address to the main thread's looper, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);

        MapsActivity map = Robolectric.buildActivity(MapsActivity.class,
                new Intent(app, MapsActivity.class).putExtra("padCodes", "AC001")).setup().get();
        MapActivityBinding.SearchBinding search = ((MapActivityBinding) map.getVB()).searchBinding;
        search.latInput.setText("48.8566");
        search.lngInput.setText("2.3522");
        search.submitButton.performClick();
        // the address is looked up off the main thread and the update is sent from the main thread
        for (int i = 0; i < 200 && LocalBackend.requests.stream().noneMatch(r -> r.startsWith("/update/pad/gps")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String sent = LocalBackend.requests.stream().filter(r -> r.startsWith("/update/pad/gps")).findFirst().orElse("");
        assertTrue(sent, sent.contains("padCodes=AC001") && sent.contains("lat=48.8566") && sent.contains("lng=2.3522"));

        // a latitude that is only a sign is refused with a toast, and nothing more is sent
        search.latInput.setText("-");
        map.submitGpsInput();
        assertEquals(1, LocalBackend.requests.stream().filter(r -> r.startsWith("/update/pad/gps")).count());

        // the keyboard's search refuses it too, with the latitude's message, and looks up no 0,0
        int toasts = ShadowToast.shownToastCount();
        search.latInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.basecomp_gps_lat_not_mact), ShadowToast.getTextOfLatestToast());
        assertEquals("-", search.latInput.getText().toString());
    }
}
