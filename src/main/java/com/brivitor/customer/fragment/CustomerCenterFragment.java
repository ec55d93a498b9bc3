/*
 * Shows the customer support page, which has a list of contact channels and a list of FAQ
 * questions, both filled from one SupportQuestionPresenterImp request. initView builds both
 * RecyclerViews and their adapters. loadDataMVP then sets up the state layout and starts
 * loadQuestions, which needs stateLayout already set. questionSuccess replaces both adapters' data
 * and records the link for the view-more button. Contact taps are sent by type to Facebook, the
 * clipboard, email, phone, web chat or a plain link opener.
 */
package com.brivitor.customer.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.customer.R;
import com.brivitor.customer.SupportQuestionAdapter;
import com.elbero.customerserviceapi.bean.QuestionBean;
import com.elbero.customerserviceapi.presenter.imp.SupportQuestionPresenterImp;
import com.elbero.customerserviceapi.view.SupportView;

import java.util.ArrayList;
import java.util.List;

import app.core.ClipboardUtils;
import app.core.CommunityEntryHelper;
import app.core.ContactClickReporter;
import app.core.CustomerServiceHelper;
import app.core.EmailHelper;
import app.core.FacebookLinkOpener;
import app.core.LinkOpener;
import app.core.PermissionCallback;
import app.core.PermissionHelper;
import app.core.StringUtils;
import app.core.SupportAdapter;
import app.core.WebJumpManager;

@Route(path = "/customer_layer/customer_manager")
public class CustomerCenterFragment extends BaseMVPFragment implements SupportView,
        View.OnClickListener, SupportQuestionAdapter.OnItemClickListener {
    public MultipleStateLayout stateLayout;

    /**
     * Marked for injection by the MVP base; loadQuestions calls it with no null check, so it must
     * be set before loadDataMVP runs.
     */
    @InjectPresenter
    public SupportQuestionPresenterImp mSupportQuestionPresenterImp;
    public SupportQuestionAdapter questionAdapter;
    public SupportAdapter contractAdapter;
    public RecyclerView questionRecyclerView;
    public RecyclerView contractRecyclerView;

    public final List questionList = new ArrayList<>();
    /**
     * Empty until questionSuccess stores the server's link. While it is empty, onClick substitutes
     * a built-in help address and keeps it for later taps.
     */
    public String moreUrl = "";
    public final List contractList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_customer_center;
    }

    @BuriedTrace(action = "view", label = "ContactUs", scrren = "ContactUs", category = "page")
    @Override
    public void initView() {
        questionRecyclerView = (RecyclerView) findViewById(R.id.rv_question);
        TextView viewMoreItem = (TextView) findViewById(R.id.tv_question_more);
        contractRecyclerView = (RecyclerView) findViewById(R.id.customer_contract_rv);
        setClickListener(viewMoreItem, this);
        // Creates the two adapters that questionSuccess fills, before any request is started.
        initContractList();
        initQuestionList();
    }

    @Override
    public void loadDataMVP() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        // The error view shows an empty-state image and an error text. Its refresh area reruns
        // loadQuestions, skipping taps that isFastClick flags.
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(getContext());
        builder.setImageResource(R.id.empty_image, R.drawable.order_history_empty)
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            loadQuestions();
                        }
                    }
                })
                .setText(R.id.tv_empty, getResources().getString(R.string.error));
        stateLayout.setBuilder(builder);
        loadQuestions();
        // The community entry is set up right after the question request starts and does not wait
        // for it.
        CommunityEntryHelper.INSTANCE.setup(requireActivity(), "2", findViewById(R.id.communtify_layout), false,
                false);
    }

    @BuriedTrace(action = "faq_click", category = "contact", label = "more", scrren = "more")
    public void userBookBuired() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_question_more) {
            if (!isFastClick()) {
                userBookBuired();
                // Example: if the server sent no link, moreUrl is empty. An isTwAgent channel then
                // gets its own FAQ page and every other channel gets the userbook page. The chosen
                // address stays in moreUrl for later taps.
                if (StringUtils.isEmpty(moreUrl)) {
                    if (ChannelManager.getInstance().isTwAgent()) {
                        moreUrl = "https://www.help-tw.example/faq.html";
                    } else {
                        moreUrl = "https://www.help.example/userbook/#android";
                    }
                }
                WebJumpManager.jumpToUrl(getActivity(), moreUrl, getResources().getString(R.string.basecomp_common_help));
            }
        }
    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void questionFail(int errCode, String errMsg) {
        // Any question load failure switches to the network error view, whose refresh area
        // retries.
        showNetworkError();
    }

    @Override
    public void questionSuccess(QuestionBean data) {
        // The content view is shown even when data or resultInfo is null; in that case the lists
        // keep their previous rows.
        showSuccess();
        if (data != null && data.getResultInfo() != null) {
            // Both adapters are created together in initView, so checking questionAdapter also
            // covers contractAdapter.
            if (questionAdapter != null) {
                contractAdapter.clearData();
                contractAdapter.addAllData(data.getResultInfo().getSupports());
                questionAdapter.clearData();
                // moreUrl takes whatever the server sends. If that value is empty, onClick falls
                // back to its built-in address on the next tap.
                moreUrl = data.getResultInfo().getQuestionAnswerSupportMoreUrl();
                questionAdapter.addAllData(data.getResultInfo().getSupportQuestionLists());
            }
        }
    }

    /**
     * With CALL_PHONE granted, dials the number directly through ACTION_CALL. If permission is
     * refused, or refused with no further asking, a non-empty number is copied to the clipboard
     * with a copied message instead.
     */
    public void callPhone(final String phone) {
        PermissionHelper.getInstance().requestPermissions(getActivity(), new PermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Intent mIntent = new Intent(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + phone));
                startActivity(mIntent);
            }

            @Override
            public void onRequestRefuse(String permission) {
                if (!TextUtils.isEmpty(phone)) {
                    ClipboardUtils.copyText(requireActivity(), phone, requireContext().getResources().getString(R.string.copy_sucess));
                }

            }

            @Override
            public void onRequestNoAsk(String permission) {
                if (!TextUtils.isEmpty(phone)) {
                    ClipboardUtils.copyText(requireActivity(), phone, requireContext().getResources().getString(R.string.copy_sucess));
                }
            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onItemClick(QuestionBean.ResultInfoBean.SupportQuestionListsBean bean, int position) {
        // Logs the FAQ tap with the question title, then opens the answer URL in a web page that
        // uses the same title.
        BuiredLogUploadHelper.logEvent("contact", "faq_click", bean.getQuestionTitle(), "ContactUs");
        WebJumpManager.jumpToUrl(getActivity(), bean.getAnswerUrl(), bean.getQuestionTitle());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showNetworkError() {
        if (stateLayout != null) {
            stateLayout.showNetworkError();
        }
    }

    public void showSuccess() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void shownLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    /**
     * Shows the loading view only when content is not already on screen, so a reload keeps the
     * current lists visible until the result arrives.
     */
    public final void loadQuestions() {
        if (!stateLayout.isContentState()) {
            shownLoading();
        }
        // The server config request has empty callbacks and does not affect this page. The
        // question request below starts without waiting for it.
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {

            @Override
            public void onConfigSuccessed(GlobalSettingBean globalSettingBean) {

            }

            @Override
            public void onCinfigFail(int errCode, String errMsg) {

            }
        });
        mSupportQuestionPresenterImp.getQuestion(getContext());
    }


    public void initContractList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Each tap is reported by type, then the types are matched in order. The facebook branch
        // applies only when the channel is not isTwAgent; for that channel a facebook entry falls
        // through to the generic link opener.
        contractAdapter = new SupportAdapter(getContext(), contractList, R.layout.customer_item_contract, new SupportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final QuestionBean.ResultInfoBean.SupportsBean bean, int position) {
                ContactClickReporter.report(bean.getType());
                if (!ChannelManager.getInstance().isTwAgent() && "facebook".equals(bean.getType())) {
                    new FacebookLinkOpener().openLink(getActivity(), bean.getUrl());
                } else if ("cooperateEmail".equals(bean.getType())) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        ClipboardUtils.copyText(requireActivity(), bean.getUrl(), requireContext().getResources().getString(R.string.copy_sucess));
                    }
                } else if ("email".equals(bean.getType())) {
                    // Passes the address with two empty strings and a chooser title. When onResult
                    // reports false, a non-empty address is copied to the clipboard instead.
                    EmailHelper.sendEmail(getActivity(), bean.getUrl(), "", "",
                            getResources().getString(R.string.basecomp_choose_email_client), new EmailHelper.ResultCallback() {
                                @Override
                                public void onResult(boolean isSucess) {
                                    if (!isSucess && !TextUtils.isEmpty(bean.getUrl())) {
                                        ClipboardUtils.copyText(requireActivity(), bean.getUrl(), requireContext().getResources().getString(R.string.copy_sucess));
                                    }
                                }
                            });
                } else if ("phone".equals(bean.getType())) {
                    callPhone(bean.getUrl());
                } else if ("webim".equals(bean.getType())) {
                    // A new helper is created on every tap and receives the whole bean.
                    CustomerServiceHelper customerServiceHelper = new CustomerServiceHelper();
                    customerServiceHelper.openQuestionSupport(getActivity(), bean);
                } else {
                    // Any other type, including unknown ones, opens the trimmed url; a null url
                    // throws NullPointerException at trim.
                    LinkOpener.openUrl(getActivity(), bean.getUrl().trim());
                }
            }
        });
        contractRecyclerView.setLayoutManager(manager);
        contractRecyclerView.setAdapter(contractAdapter);
    }

    public void initQuestionList() {
        questionAdapter = new SupportQuestionAdapter(getContext(), questionList, R.layout.customer_item_question);
        // The fragment itself is the listener, so FAQ taps arrive at its onItemClick.
        questionAdapter.setItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        questionRecyclerView.setLayoutManager(manager);
        questionRecyclerView.setAdapter(questionAdapter);
    }
}
