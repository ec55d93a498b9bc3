package com.brivitor.language.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.language.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageActivityTest {

    @Test
    public void choosingALanguageStoresItAndReopensTheLanguageList() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        Router.init(app);
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        LanguageActivity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.language_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(13, list.getAdapter().getItemCount());

        // Row 9 is Japanese; the locale under test is en_US, so it is not the language set now.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();

        assertEquals("ja_JP", MmkvStore.getString2("language_key", ""));
        assertTrue(MmkvStore.getBoolean2("language_isSet_key", false));
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), reopened.getComponent().getClassName());
    }
}
