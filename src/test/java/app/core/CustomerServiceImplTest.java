package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The customer-service callback that BriviTor registers records the last play for the taste
 * questionnaire: a play less than ten minutes back arms the prompt, an older one or a disabled
 * event does not.
 */
public class CustomerServiceImplTest {

    @Test
    public void recordEventArmsTheQuestionnaireOnlyWithinTenMinutes() {
        CustomerServiceCallback callback = new CustomerServiceImpl();
        TasteQuestionnaireManager manager = TasteQuestionnaireManager.getInstance();

        callback.recordEvent(true, 599_999L, "pad-1");
        assertTrue(manager.shouldShow);
        assertEquals("pad-1", manager.padId);

        callback.recordEvent(true, 600_000L, "pad-2");
        assertFalse(manager.shouldShow);
        assertEquals("pad-2", manager.padId);

        callback.recordEvent(true, 1_000L, "pad-3");
        callback.recordEvent(false, 1_000L, "pad-3");
        assertFalse(manager.shouldShow);
    }
}
