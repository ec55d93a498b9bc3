package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brivitor.basepay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PadLevelHelperTest {

    @Test
    public void gradeTagFollowsTheGameThresholds() {
        Context context = RuntimeEnvironment.getApplication();
        // High threshold 3, low threshold 5: grade 3 is the top grade, 2 better still, 4 fits, 6 not.
        PadLevelHelper.TagInfo top = PadLevelHelper.buildTag(context, 3, 5, 3);
        assertEquals(context.getString(R.string.basecomp_pad_grade_high_tag), top.getLabel());
        assertTrue(top.getRecommended());
        assertEquals(context.getString(R.string.basecomp_pad_grade_best_tag), PadLevelHelper.buildTag(context, 3, 5, 2).getLabel());
        PadLevelHelper.TagInfo weak = PadLevelHelper.buildTag(context, 3, 5, 6);
        assertEquals(context.getString(R.string.basecomp_pad_grade_not_recommend_tag), weak.getLabel());
        assertFalse(weak.getRecommended());
    }
}
