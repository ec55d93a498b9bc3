package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.adapter.ChurnSurveyOptionAdapter;
import com.brivitor.device.dialog.ChurnSurveyDialog;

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

    /** The churn survey lists the first-level reasons; a reason with children opens them under its description. */
    @Test
    public void theChurnSurveyOpensAReasonsChildrenUnderItsDescription() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.test_churn_survey_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ChurnSurveyDialog dialog = (ChurnSurveyDialog) activity.getSupportFragmentManager().findFragmentByTag("churnSurveyDialog");
        RecyclerView options = dialog.requireView().findViewById(com.brivitor.device.R.id.rv_options);
        ChurnSurveyOptionAdapter adapter = (ChurnSurveyOptionAdapter) options.getAdapter();
        assertEquals(13, adapter.getItemCount());

        // The seventh reason (id 2) has five children.
        adapter.getOnItemClickListener().onItemClick(adapter, options, 6);
        assertEquals(5, adapter.getItemCount());
        TextView subtitle = dialog.requireView().findViewById(com.brivitor.device.R.id.tv_subtitle);
        assertEquals("Sorry to hear that. Which aspects did not meet your expectations?", subtitle.getText().toString());
    }
}
