package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-user guide lists its topics; a topic opens its steps and the back icon returns to the topics. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideManagerTest {

    @Test
    public void topicOpensItsStepsAndBackReturnsToTheTopics() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserGuideManager manager = UserGuideManager.getInstance();
        manager.show(activity);
        CommonDialog dialog = manager.dialog;
        assertTrue(dialog.isShowing());

        RecyclerView list = dialog.getView(R.id.guid_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, manager.adapter.getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.adapter.getItemCount());
        assertEquals(View.GONE, dialog.getView(R.id.skip_guid).getVisibility());
        assertEquals(View.VISIBLE, dialog.getView(R.id.icon_back_guid).getVisibility());

        dialog.getView(R.id.icon_back_guid).performClick();
        assertEquals(2, manager.adapter.getItemCount());
        assertEquals(View.VISIBLE, dialog.getView(R.id.skip_guid).getVisibility());
    }
}
