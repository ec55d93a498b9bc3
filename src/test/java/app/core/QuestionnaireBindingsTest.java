package app.core;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The questionnaire screens (pain points, AFK goal, payment conversion) and the invite dialogs
 * build their views through these bindings: each must find every view it binds in its layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuestionnaireBindingsTest {

    @Test
    public void questionnaireLayoutsHoldEveryBoundView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertNotNull(PainPointBinding.inflate(inflater).painCardsRv);
        assertNotNull(PainQuestionBinding.inflate(inflater).root);
        assertNotNull(PaymentConversionBinding.inflate(inflater).getRoot());
        assertNotNull(AfkGoalCardBinding.inflate(inflater, null, false).titleTv);
        assertNotNull(DialogInviteCodeBinding.inflate(inflater, null, false).root);
        assertNotNull(RewardUnavailableDialogBinding.inflate(inflater, null, false).getRoot());
    }
}
