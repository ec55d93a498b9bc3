package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The invite reward dialog's view: its layout holds every view the binding looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogInviteRewardBindingTest {
    @Test
    public void inflatesTheDialogLayoutAndAttachesWhenAsked() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout parent = new FrameLayout(context);

        DialogInviteRewardBinding binding = DialogInviteRewardBinding.inflate(LayoutInflater.from(context), parent, true);

        assertSame(binding.getRoot(), parent.getChildAt(0));
        binding.tvGemCount.setText("120");
        assertEquals("120", binding.tvGemCount.getText().toString());
        assertEquals(View.VISIBLE, binding.tvRedeem.getVisibility());
        assertSame(binding.clCard, binding.tvRedeem.getParent());
    }
}
