package com.brivitor.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.localshare.receiver.LocalShareBroadcastReceiver;

import app.core.CommissionShareInfo;
import app.core.MmkvStore;
import app.core.ShareAppAdapter;
import app.core.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/** The commission share sheet's "more" hands the text and tagged link to the system chooser, whose choice comes back to LocalShareBroadcastReceiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommissionShareDialogTest {

    @Test
    public void moreOpensTheSystemChooserWithTheTaggedLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ShareManager.getInstance().onCommissionShareUI(activity,
                new CommissionShareInfo(null, "Ann", "Join me", "Free phone time", "https://share.example/c", null));
        ShadowLooper.idleMainLooper();
        CommissionShareDialog dialog = (CommissionShareDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("CommissionShareDialog");
        RecyclerView list = dialog.requireView().findViewById(com.brivitor.share.R.id.share_rv);
        ShareAppAdapter adapter = (ShareAppAdapter) list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        ShareAppAdapter.ShareAppHolder more = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(more, 5);
        more.itemView.performClick();
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Join me\nFree phone time\nhttps://share.example/c?") && text.contains("utm_campaign=app"));
        // The chooser reports the chosen app through a broadcast to the receiver that the manifest declares.
        assertNotNull(PendingIntent.getBroadcast(app, 0, new Intent(app, LocalShareBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, LocalShareBroadcastReceiver.class), 0));
    }
}
