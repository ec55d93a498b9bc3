package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.MmkvStore;

/** The developer screen: the typed server address is kept as the forced IP and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void startNetwork() {
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Test
    public void savingTheIpStoresItAsTheForcedIpAndCloses() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_ip)).setText("10.0.2.2");
        activity.findViewById(R.id.confitm_ip).performClick();

        assertEquals("10.0.2.2", MmkvStore.getString("force_ip", ""));
        assertTrue(activity.isFinishing());
    }
}
