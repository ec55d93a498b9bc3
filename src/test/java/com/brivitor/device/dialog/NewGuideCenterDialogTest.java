package com.brivitor.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.deviceapi.bean.NewGuideMatchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.DialogNewGuideCenterBinding;
import app.core.MmkvStore;

/** The guide center sheet (PlayActivity's guide): a long list starts collapsed, and dragging the list up first slides the sheet up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGuideCenterDialogTest {

    @Test
    public void draggingTheListUpFirstExpandsTheSheet() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        List<NewGuideMatchBean.TutorialItem> tutorials = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            NewGuideMatchBean.TutorialItem item = new NewGuideMatchBean.TutorialItem();
            item.setTitle("Tutorial " + i);
            item.setTutorialId((long) i);
            tutorials.add(item);
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewGuideCenterDialog dialog = NewGuideCenterDialog.newInstance(null, tutorials, "sidebar");
        dialog.show(activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        DialogNewGuideCenterBinding binding = DialogNewGuideCenterBinding.bind(dialog.requireView());
        float collapsed = binding.titleBar.getTranslationY();
        assertTrue("a long list starts with the sheet collapsed", collapsed > 0f);

        int[] consumed = new int[2];
        binding.sheetScrollLayout.onNestedPreScroll(binding.contentScroll, 0, 30, consumed, 0);
        assertEquals(30, consumed[1]);
        assertEquals(collapsed - 30f, binding.titleBar.getTranslationY(), 0.5f);
    }
}
