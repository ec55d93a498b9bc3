/*
 * Collects why a user did not complete a payment and reports it for an order. A list of preset
 * reasons from PayQuestionFactory is shown. Picking one stores it as selectedBean, shows or hides
 * the free-text box, and dims or brightens the submit button. Text typed in the box is written
 * back into the selected reason and counted. Submit sends orderId, the reason type and the text
 * through the presenter, and success closes the screen with result code 405.
 */
package com.brivitor.pay.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.R;
import com.brivitor.pay.bean.QuestionBean;
import com.brivitor.pay.presenter.imp.PayQuestionResaonPresenterImp;
import com.brivitor.pay.view.PayQuestionResaonView;

import app.core.ActivityRouter;
import app.core.CancelReason;
import app.core.InputRequirement;
import app.core.OnSelectListener;
import app.core.PayQuestionFactory;
import app.core.QuestionSelectAdapter;
import app.core.StatusBarUtils;
import app.core.TextChangeHelper;

@Route(path = "/pay_layer/unpay_questionnaire")
public class UnPayQuestionnaireActivity extends BaseMVPActivity implements
        PayQuestionResaonView, View.OnClickListener {

    public ViewGroup contentLayout;
    public RecyclerView recyclerView;
    public EditText otherReasonInput;
    public TextView reasonInputCount;
    public ViewGroup reasonInputLayout;
    public TextView submitView;
    public TextView customerServiceView;
    public LinearLayoutManager layoutManager;
    public QuestionSelectAdapter adapter;
    /**
     * Reason last picked, and the object that typed text is stored into. It is null until a pick,
     * and submitReport does nothing while it is null.
     */
    public QuestionBean selectedBean;

    /**
     * orderId and isH5Jump are set from the launching intent by the autowired injector below, not
     * by this class.
     */
    public String orderId;

    public boolean isH5Jump;

    @InjectPresenter
    public PayQuestionResaonPresenterImp payQuestionResaonPresenterImp;

    public String logTag = "UnPayQuestionnaireActivity";

    @Override
    public int getContentLayoutId() {
        return R.layout.pay_unpay_questionnaire;
    }

    public void setSelectedBean(QuestionBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentStatus(this);
        contentLayout = (ViewGroup) findViewById(R.id.layout_contents);
        recyclerView = (RecyclerView) findViewById(R.id.questionnaire_rv);
        otherReasonInput = (EditText) findViewById(R.id.other_reason_input);
        reasonInputCount = (TextView) findViewById(R.id.reason_input_count);
        reasonInputLayout = (ViewGroup) findViewById(R.id.reason_input_layout);
        // The text area starts hidden and appears only when a selected reason calls for input.
        reasonInputLayout.setVisibility(View.GONE);
        submitView = (TextView) findViewById(R.id.submit);
        customerServiceView = (TextView) findViewById(R.id.customer_service);

        setupAdapter();


        setClickListener(submitView, this);
        setClickListener(customerServiceView, this);

        // Submit starts dimmed. toggleSubmit changes only the button's alpha, so taps still reach
        // submitReport.
        toggleSubmit(false);
    }

    private void setupAdapter() {
        adapter = new QuestionSelectAdapter(this, PayQuestionFactory.getPayQuestions(this), R.layout.pay_question_item);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Removing the item animator stops selection rebinds from playing change animations.
        recyclerView.setItemAnimator(null);
        adapter.setOnSelectListener(new OnSelectListener<QuestionBean>() {
            @Override
            public void onSelect(QuestionBean item, int position) {
                setSelectedBean(item);
                updateReasonInput(item);
                // A reason that needs input keeps submit dimmed until text is typed.
                // PRICE_TOO_HIGH and NO_PAY_WAY are excluded and brighten it at once.
                // updateReasonInput applies the same two exclusions, though it checks
                // InputRequirement.needsInput rather than isNeedInput.
                if (item.isNeedInput() && item.getPayReasonType() != CancelReason.PRICE_TOO_HIGH && item.getPayReasonType() != CancelReason.NO_PAY_WAY) {
                    toggleSubmit(false);
                } else {
                    toggleSubmit(true);
                }
                LoggerDebug.i(logTag, "onQuestionClick " + item.isNeedInput());
            }
        });
    }

    /**
     * When the box is hidden, only the hint is cleared. Text already typed stays in the field.
     */
    public final void updateReasonInput(QuestionBean item) {

        if (InputRequirement.needsInput(item) && item.getPayReasonType() != CancelReason.PRICE_TOO_HIGH && item.getPayReasonType() != CancelReason.NO_PAY_WAY) {
            reasonInputLayout.setVisibility(View.VISIBLE);
            otherReasonInput.setHint(item.getHint());
        } else {
            reasonInputLayout.setVisibility(View.GONE);
            otherReasonInput.setHint("");
        }
    }

    public final void toggleSubmit(boolean enabled) {
        LoggerDebug.i(logTag, "toggleSubmit " + enabled);
        // Alpha is 1 when enabled and 0.4 when not.
        submitView.setAlpha((float) (enabled ? 1 : 0.4));
    }

    @Override
    public void loadDataforMvp() {
        // Bound here rather than in initView; it relies on the views found there. Empty text is
        // stored as a null reason. The counter shows length over 1000, so 12 characters gives
        // "12/1000". Submit brightness follows the helper's hasFocus flag, not the text length.
        TextChangeHelper.bindTextChange(otherReasonInput, new TextChangeHelper.TextChangeListener() {
            @Override
            public void onTextOrFocusChanged(CharSequence s, boolean hasFocus) {
                if (selectedBean != null) {
                    selectedBean.setReason(TextUtils.isEmpty(s) ? null : String.valueOf(s));
                }
                int count = TextUtils.isEmpty(s) ? 0 : s.length();
                reasonInputCount.setText(count + "/1000");
                LoggerDebug.i(logTag, "onStatus " + hasFocus);
                toggleSubmit(hasFocus);
            }
        });
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onReportSuccess() {
        // The caller receives 405 in its activity result before this screen closes.
        setResult(405);
        finish();
    }

    @Override
    public void onReportFail(int errCode, String errMsg) {
        shortToast(errMsg);
    }


    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            submitReport();
        } else if (id == R.id.customer_service && !isFastClick()) {
            ActivityRouter.openCustomerService(this);
        }
    }

    private void submitReport() {
        // A report needs both a selection and a reason type. The final true flag is passed to the
        // presenter as-is.
        if (selectedBean != null && selectedBean.getPayReasonType() != null) {
            payQuestionResaonPresenterImp.report(this, orderId, selectedBean.getPayReasonType().getType(), selectedBean.getReason(), true);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Static accessors let code holding an instance read these fields or call these methods.
     */
    public static QuestionBean getSelectedBean(UnPayQuestionnaireActivity mainActivity) {
        return mainActivity.selectedBean;
    }

    public static TextView getReasonInputCount(UnPayQuestionnaireActivity mainActivity) {
        return mainActivity.reasonInputCount;
    }

    public static String getLogTag(UnPayQuestionnaireActivity mainActivity) {
        return mainActivity.logTag;
    }

    public static void setSubmitEnabled(UnPayQuestionnaireActivity mainActivity, boolean b) {
        mainActivity.toggleSubmit(b);
    }

    public static void onQuestionSelected(UnPayQuestionnaireActivity mainActivity, QuestionBean q) {
        mainActivity.updateReasonInput(q);
    }

}
