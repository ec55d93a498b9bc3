/*
 * Whether a questionnaire answer asks for the user's own words.
 */
package app.core;

import com.brivitor.pay.bean.QuestionBean;

public final class InputRequirement {
    private InputRequirement() {
    }

    public static boolean needsInput(QuestionBean question) {
        return question != null && question.isNeedInput();
    }
}
