/*
 * The answers of the unpaid-order questionnaire, one per cancel reason in CancelReason's order;
 * "other", "price too high" and "no pay way" ask for the user's own words (the screen's box for
 * "other", the row's box for the two others).
 */
package app.core;

import android.content.Context;

import com.brivitor.pay.R;
import com.brivitor.pay.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public final class PayQuestionFactory {
    private static final int[] QUESTIONS = {R.string.pay_question_no_pay_way, R.string.pay_question_price_too_high,
            R.string.pay_question_wait_too_long, R.string.pay_question_no_balance, R.string.pay_question_not_need,
            R.string.pay_question_price_higher_than_seen, R.string.pay_question_other, R.string.pay_question_pay_safe,
            R.string.pay_question_cant_refund};

    private PayQuestionFactory() {
    }

    public static List<QuestionBean> getPayQuestions(Context context) {
        CancelReason[] reasons = CancelReason.allReasons();
        List<QuestionBean> questions = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            String hint = "";
            if (reasons[i] == CancelReason.OTHER) {
                hint = context.getString(R.string.pay_question_other_hint);
            } else if (reasons[i] == CancelReason.PRICE_TOO_HIGH) {
                hint = context.getString(R.string.pay_question_price_hint);
            } else if (reasons[i] == CancelReason.NO_PAY_WAY) {
                hint = context.getString(R.string.pay_question_pay_way_hint);
            }
            questions.add(new QuestionBean(context.getString(QUESTIONS[i]), reasons[i], !hint.isEmpty(), hint));
        }
        return questions;
    }
}
