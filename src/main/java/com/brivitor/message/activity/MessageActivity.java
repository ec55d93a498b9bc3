/*
 * Shows a paged, pull-to-refresh list of message records. Pages are fetched through the injected
 * presenter, and results come back through the MessageRecordView callbacks. The shared pageNumber
 * field drives the flow: refresh and the state layout's retry reset it to 1, load-more raises it,
 * and the callbacks roll it back when a page comes back empty or fails. A page-1 request shows a
 * skeleton placeholder, which each callback hides again, and every successful result is sent back
 * to the presenter to mark notices read. On every resume the activity may also queue a one-time
 * dialog that guides the user to enable notifications.
 */
package com.brivitor.message.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.dialog.NotificationMessageGuideDialog;
import com.brivitor.dialog_base.queue.BriviTorDialog;
import com.brivitor.message.R;
import com.brivitor.message.bean.MessageRecordBean;
import com.brivitor.message.presenter.imp.MessageRecordPresenterImp;
import com.brivitor.message.view.MessageRecordView;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.DefaultScene;
import app.core.DialogFactory;
import app.core.DialogPriority;
import app.core.DialogTask;
import app.core.NoticeRecordAdapter;
import app.core.NotificationPrefs;
import app.core.PushSwitch;
import app.core.BriviTorDialogHub;
import app.core.StatusBarUtils;
import app.core.ThemeConfig;
import app.core.WebJumpManager;
import app.core.SystemBarsHelper;

@Route(path = "/rf_message_layer/record")
public class MessageActivity extends BaseMVPActivity implements View.OnClickListener, MessageRecordView {
    public ViewGroup contentLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    @InjectPresenter
    public MessageRecordPresenterImp presenterImp;
    public NoticeRecordAdapter adapter;
    /**
     * Page most recently requested, starting at 1. The callbacks decrement it when a request
     * yields nothing, so after a failed first page it can drop to 0 or below.
     */
    public int pageNumber = 1;
    public LinearLayoutManager layoutManager;
    public ActionWidget messageTitleBar;
    /**
     * List handed to the adapter when setupRecyclerView builds it; the result callbacks change the
     * shown data through adapter methods, not through this field.
     */
    public List<Object> records = new ArrayList<>();
    public Handler handler = new Handler();

    /**
     * Runs each time the window gains focus, so the status-bar icon appearance is reapplied from
     * ThemeConfig every time. It does nothing when no insets controller is returned.
     */
    private void applyLightStatusBar() {
        WindowInsetsControllerCompat controller = SystemBarsHelper.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.setAppearanceLightStatusBars(ThemeConfig.INSTANCE.isLightStatusBar());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_message;
    }

    @Override
    public void initData() {
        // Attaches a builder whose view with id layout_refresh restarts loading from page 1.
        // stateLayout must already have been looked up by initView, or setBuilder is called on
        // null.
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateBuilder);
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                requestRecords(pageNumber);
            }
        });
    }

    /**
     * Looks up the views, builds the title bar with a back action, and wires pull-to-refresh and
     * load-more to requestRecords.
     */
    @BuriedTrace(category = "page", action = "view", scrren = "Messages", label = "Messages")
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content_ll);
        stateLayout = findViewById(R.id.status_content);
        refreshLayout = findViewById(R.id.layout_refresh);
        recyclerView = findViewById(R.id.rv_history);
        messageTitleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, this.getResources().getString(R.string.message_center))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back is ignored while the state layout is in its loading state, so the
                        // page cannot be closed mid-load.
                        if (!stateLayout.isLoadingState()) {
                            finish();
                        }
                    }
                }).build();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                requestRecords(pageNumber);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The failure callbacks can leave pageNumber at 0 or below. For example, after two
                // failed first-page requests it is -1, and a plain increment would ask for page 0,
                // while this branch asks for page 1.
                if (pageNumber < 1) {
                    pageNumber = 1;
                } else {
                    pageNumber++;
                }

                requestRecords(pageNumber);
            }
        });
    }

    public boolean isFirstLoad = true;

    /**
     * Only page 1 covers the list with the skeleton placeholder. The outcome arrives later through
     * onMessageRecordSuccess, onError or onRequestFail, which read the field pageNumber rather
     * than this parameter.
     */
    public void requestRecords(int pageNumber) {
        if (pageNumber == 1) {
            showLoadingBySkeleton(recyclerView, R.layout.message_skeleton_status_item, false);
        }
        presenterImp.getMessageRecord(pageNumber);
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Builds the vertical list and its adapter over records. Links in rendered message text are
     * logged when fixed; when tapped, they are wrapped in a WebRequestBean and opened through
     * WebJumpManager, and returning true reports the click as handled.
     */
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new NoticeRecordAdapter(this, records, R.layout.message_record_item, new LinkFixCallback() {

            @Override
            public void fix(LinkHolder linkHolder) {
                LoggerDebug.i("linke_log", "fix:" + linkHolder.getUrl());
            }
        }, new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                LoggerDebug.i("linke_log", "urlClicked:" + url);
                WebRequestBean comRequestBean = new WebRequestBean("", url, false, false, false);

                WebJumpManager.jumpWithBean(MessageActivity.this, comRequestBean);
                return true;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Sends one read request per notice whose userNoticeStatus equals the string "0"; null entries
     * and any other status are skipped. A null list is a no-op, which matters because
     * onMessageRecordSuccess calls this even when its result is null.
     */
    public void markNoticesRead(List<MessageRecordBean.NoticesBean> notices) {
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            MessageRecordBean.NoticesBean noticesBean = notices.get(i);
            if (noticesBean != null && "0".equals(noticesBean.getUserNoticeStatus())) {
                markNoticeRead(noticesBean.getUserNoticeId(), noticesBean.getNoticeId());
            }
        }
    }

    public void markNoticeRead(String userNoticeId, String noticeId) {
        presenterImp.read(userNoticeId, noticeId);
    }

    @Override
    public void loadDataforMvp() {
        setupRecyclerView();
        requestRecords(pageNumber);
    }

    /**
     * Called from every onResume. The shown flag is set before enqueueing, so the guide is not
     * offered again even if the queued task is later cancelled.
     */
    public final void showNotificationGuide() {
        // Queue the notification guide dialog once, while notifications are not enabled
        MessageActivity activity = this;
        if (NotificationPrefs.isNotificationEnabled(activity) || NotificationPrefs.isGuideShown()) return;
        NotificationPrefs.markGuideShown();
        DialogTask dialogTask = new DialogTask()
                .setDialogClass(NotificationMessageGuideDialog.class)
                .withPriority(DialogPriority.NORMAL.getValue())
                .withScene(DefaultScene.class)
                .setShowInterceptor(task -> {
                    // Reports the task as cancellable once this activity is finishing or
                    // destroyed.
                    return activity.isActivityClosing(task);
                })
                .setDialogFactory(new DialogFactory() {
                    @Override
                    public void onCreated(BriviTorDialog rd) {
                        // Only the guide dialog type gets the enable listener, which opens
                        // notification settings through PushSwitch.
                        if (rd instanceof NotificationMessageGuideDialog) {
                            ((NotificationMessageGuideDialog) rd).setEnableListener(() -> {
                                openSettings();
                            });
                        }
                    }

                    public final void openSettings() {
                        PushSwitch.openNotificationSettings(MessageActivity.this);
                    }
                })
                .copy();
        BriviTorDialogHub.Companion.enqueue(dialogTask);
    }

    public final Boolean isActivityClosing(DialogTask task) {
        return isFinishing() || isDestroyed();
    }


    /**
     * A null result counts as no more data when rows are already listed, rolling pageNumber back;
     * with no rows it shows the error state. An empty list shows the empty state on page 1, and on
     * later pages it rolls back and toasts. For example, if page 3 returns [], pageNumber returns
     * to 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void onMessageRecordSuccess(List result) {
        finishLoading();
        if (pageNumber == 1) {
            loadingBySkeletonHide(recyclerView);
        }
        // Content is shown first so the empty and error branches below can override it.
        stateLayout.showContent();
        if (adapter != null && result != null) {
            if (result.size() == 0) {
                if (pageNumber == 1) {
                    stateLayout.showEmpty();
                } else {
                    pageNumber--;
                    shortToast(this.getResources().getString(R.string.no_more_data));
                }
            } else {
                if (pageNumber == 1) {
                    // A page-1 result replaces the listed rows; later pages append to them.
                    adapter.clearData();
                }
                adapter.addAllData(result);
            }
        } else {
            if (adapter.getData().size() > 0) {
                pageNumber--;
                shortToast(this.getResources().getString(R.string.no_more_data));
            } else {
                stateLayout.showError();
            }
        }
        markNoticesRead(result);
    }

    /**
     * Any error rolls pageNumber back by one so the next load-more retries the same page. The
     * network-error view is used only while the state layout is still loading and nothing is
     * listed. Otherwise the message and code are toasted joined by a colon, so message "x" with
     * code 7 shows "x:7".
     */
    @Override
    public void onError(int code, String msg) {
        if (pageNumber == 1) {
            loadingBySkeletonHide(recyclerView);
        }
        if (stateLayout.isLoadingState()) {

            if (adapter.getData().size() == 0) {
                stateLayout.showNetworkError();
            } else {
                longToast(msg + ":" + code);
            }
        } else {
            longToast(msg + ":" + code);
        }
        pageNumber--;
        finishLoading();
    }

    /**
     * Same rollback as onError, but two codes are handled before the loading-state check. Code
     * 2123 toasts when rows exist and otherwise shows the empty state; code 3404 shows the error
     * state together with a toast.
     */
    @Override
    public void onRequestFail(int code, String message) {
        if (pageNumber == 1) {
            loadingBySkeletonHide(recyclerView);
        }
        if (code == 2123) {
            if (adapter.getData().size() > 0) {
                shortToast(message);
            } else {
                stateLayout.showEmpty();
            }

        } else if (3404 == code) {
            stateLayout.showError();

            shortToast(message);
        } else if (stateLayout.isLoadingState()) {
            if (adapter.getData().size() == 0) {
                stateLayout.showNetworkError();
            } else {
                longToast(message + ":" + code);
            }
        } else {
            longToast(message + ":" + code);
        }
        pageNumber--;
        finishLoading();
    }

    /**
     * Stops both the refresh and load-more indicators whichever gesture started the request, since
     * the callbacks do not track which one it was.
     */
    public void finishLoading() {
        isFirstLoad = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        showNotificationGuide();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyLightStatusBar();
        }
    }
}
