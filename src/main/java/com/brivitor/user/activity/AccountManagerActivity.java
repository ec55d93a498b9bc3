/*
 * Shows the locally stored accounts for the current IDC as a list and lets the user switch to,
 * delete or add an account. Accounts are read from the user database on an IO thread and sorted
 * newest first. The list then gets a trailing "addUser" placeholder row, which edit mode removes
 * so that rows can be deleted. Tapping another account either opens email login (a normal account
 * with no stored password) or starts ThirdLoginHelper login with this activity as the callback. On
 * success the user is saved with the handler, whose message 34 stores the session and opens the
 * main page. The subscription field is shared by the load and delete queries, and pendingToken
 * lets a cancelled or failed switch restore the previous session login type.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;
import com.brivitor.userapi.bean.LoginResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.AppConfig2;
import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.HtjManager;
import app.core.IdcManager;
import app.core.IntMapper;
import app.core.LoginType;
import app.core.PadDataManager;
import app.core.PageStateHelper;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.ThirdLoginCallback;
import app.core.ThirdLoginHelper;
import app.core.TrackingManager;
import app.core.UserDatabaseHelper;
import app.core.UserHistoryHelper;
import app.core.UserInfoCacheHelper;
import app.core.UserListAdapter;
import app.core.UserSessionManager;

/**
 * Registered with ARouter, so other screens reach this page through this path.
 */
@Route(path = "/user_layer/account_manager")
public class AccountManagerActivity extends BaseMVPActivity implements UserListAdapter.OnUserActionListener, ThirdLoginCallback {

    /**
     * Handed to the adapter at construction; later list changes go through adapter methods
     * (clearData, addAllData, removeData, addUser), not through this field.
     */
    public List<Users> accounts = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public UserListAdapter adapter;
    public ActionWidget navBar;
    public ViewGroup contentLayout;
    /**
     * One slot shared by loadAccounts and onDeleteUser; each new query disposes the previous one
     * first, so only the latest query can deliver results.
     */
    public Disposable subscription;
    /**
     * Only one dialog is tracked; showSwitchFailDialog dismisses the old one before replacing it.
     */
    public CommonDialog dialog;
    /**
     * Email of the account last tapped in onItemClick, kept so the switch-fail dialog can reopen
     * email login for that account.
     */
    public String email;
    /**
     * Session login type captured before a switch starts; non-null means a switch is in flight
     * that clearPendingToken can roll back, and onLoginSuccess nulls it so the new type is kept.
     */
    public String pendingToken;
    /**
     * Type of the account being switched to, parsed in onItemClick; it is also passed to
     * ThirdLoginHelper.onActivityResult and decides which retry route the fail dialog opens.
     */
    public LoginType loginType = LoginType.NORMAL_LOGIN_TYPE;

    /**
     * Passed to UserDatabaseHelper.saveUser in onLoginSuccess; only what 34 is handled, and any
     * other message is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 34:
                    Users users = (Users) msg.obj;
                    // A null obj is treated as a failed save and only shows the login error toast.
                    if (users != null) {
                        // Stops any pending list query so it cannot refresh the adapter while the
                        // activity is leaving.
                        disposeSubscription();
                        String userId = users.getUserId();
                        String sessionId = users.getSessionId();
                        String email = users.getEmail();
                        // Null or empty fields are stored as "" so saveAllUserData never receives
                        // null.
                        UserSessionManager.getInstance().saveAllUserData(StringUtils.isEmpty(userId) ? "" : userId,
                                StringUtils.isEmpty(sessionId) ? "" : sessionId, StringUtils.isEmpty(email) ? "" : email);
                        TrackingManager.INSTANCE.syncUserId();
                        TrackingManager.INSTANCE.reportTracking();
                        PageStateHelper.getInstance().onDataReady();
                        // After tracking and page state are updated, the 500 ms delayed step
                        // clears needRefresh, opens the main page on the "PhoneList" tab and
                        // finishes this activity.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppConfig2.needRefresh = false;
                                Router.getInstance().build("/app_layer/main").withString("toPage", "PhoneList").navigation();
                                finish();
                            }
                        }, 500);
                    } else {
                        longToast(getResources().getString(R.string.login_error));
                    }
                    break;
            }
        }
    };

    public void dismiss() {
        if (dialog != null) {
            // Any Throwable from dismiss is logged and swallowed, so calling this with a stale
            // dialog does not crash.
            try {
                dialog.dismiss();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }

    @Override
    public void onRequestFail(int type, String url) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_manager;
    }

    @Override
    public void onError(int status, String reason) {

    }

    /**
     * Order matters: navBar must exist and initAdapter must run before updateEditButton, which
     * looks up tv_nav_right and reads adapter.isEditMode().
     */
    @BuriedTrace(action = "view", category = "page", label = "AccountManage", scrren = "AccountManage")
    @Override
    public void initView() {
        //设置状态栏的颜色
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        ThirdLoginHelper.getInstance().onActivityDestroy(this);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        navBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_account_manager))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.edit_n))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick debounces the back button so rapid taps do not act twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the adapter's mode and relabels the button to match the new state.
                        adapter.setEditMode(!adapter.isEditMode());
                        updateEditButton(adapter.isEditMode());
                    }
                })
                .build();

        recyclerView = (RecyclerView) findViewById(R.id.rv_account);
        initAdapter();
        updateEditButton(adapter.isEditMode());
        PageStateHelper.getInstance().onPageShown();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // The first load passes true so the add-account placeholder is appended.
        loadAccounts(true);
    }

    /**
     * When refresh is true the placeholder row is appended; when false (reload after deleting
     * another account, while in edit mode) it is not. A query error is only logged and leaves the
     * list as it was.
     */
    public void loadAccounts(final boolean refresh) {
        String idc = IdcManager.getInstance().getIdc();
        disposeSubscription();
        subscription = UserDatabaseHelper.queryUsers(this)
                .filterByIdc(idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<Users>>() {
                            @Override
                            public void accept(List<Users> users) throws Exception {
                                sortByUpdateTime(users);
                                // Cleared before addAllData so a reload replaces rows instead of
                                // duplicating them.
                                adapter.clearData();
                                if (refresh) {
                                    // Appended after sorting so the placeholder is always the last
                                    // row, where onEditModeChanged looks for it.
                                    users.add(createAddUserItem());
                                }
                                refreshAccountList(users);
                                AppLogger.log("AccountManagerActivity", "根据机房查询到的用户:" + users.toString());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppLogger.log("AccountManagerActivity", "根据机房查询到的用户错误:" + throwable.toString());
                            }
                        });
    }

    /**
     * Sorts in place, newest first: update times 100, 300, 200 become 300, 200, 100. Long.compare
     * avoids the overflow that subtracting longs could cause.
     */
    public void sortByUpdateTime(List<Users> users) {
        if (users.size() <= 0) return;
        Collections.sort(users, new Comparator<Users>() {
            @Override
            public int compare(Users o1, Users o2) {
                return Long.compare(o2.getUpdateTimtamp(), o1.getUpdateTimtamp());
            }
        });
    }

    /**
     * A null list is ignored; an empty one resets only the button label to "edit" and does not
     * change the adapter's mode.
     */
    public void refreshAccountList(List<Users> users) {
        if (users != null) {
            if (users.size() <= 0) {
                updateEditButton(false);
            }
            adapter.addAllData(users);
        }
    }

    /**
     * Shown when a switch fails. Confirm retries by loginType: a normal account gets email login
     * prefilled with email, and any other goes to the login page with pw_check false, finishing
     * every activity except LoginThirdActivity on arrival.
     */
    public void showSwitchFailDialog() {
        dismiss();
        dialog = new CommonDialog.CommonDialogBuilder(AccountManagerActivity.this)
                .setLayoutRes(R.layout.basecomp_dialog_single_default)
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_account_switch_fail_warn))
                .setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            dismiss();
                            if (loginType == LoginType.NORMAL_LOGIN_TYPE) {
                                openEmailLogin(email);
                            } else {
                                Router.getInstance()
                                        .build("/user_layer/third_logins")
                                        .withBoolean("pw_check", false)
                                        .navigation(AccountManagerActivity.this, new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
                                            }
                                        });
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * On arrival every activity except LoginThirdActivity is finished, so the login screen is what
     * remains.
     */
    public final void openEmailLogin(String email2) {
        Router.getInstance()
                .build("/user_layer/third_logins")
                .withBoolean("open_email_login", true)
                .withString("account", email2)
                .navigation(AccountManagerActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ThirdLoginHelper gets the result, with the loginType chosen in onItemClick, before the
        // base class handles it.
        ThirdLoginHelper.getInstance().onActivityResult(AccountManagerActivity.this, loginType, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @BuriedTrace(action = "btn_click", category = "btn", label = "account_add_new", scrren = "AccountManage")
    @Override
    public void onAddUser() {
        // Unlike the retry routes, this passes pw_check true and jump_source_to_login 1.
        Router.getInstance()
                .build("/user_layer/third_logins")
                .withBoolean("pw_check", true)
                .withInt("jump_source_to_login", 1)
                .navigation(AccountManagerActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending load or delete from calling back into a destroyed
        // activity.
        disposeSubscription();
        LoggerDebug.i("LoginBroadCastReceiver", "AccountManager onDestroy");
        PageStateHelper.getInstance().onPageDestroyed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startEvent in onResume, so the event is active only while the page is in the
        // foreground.
        HtjManager.getInstance().release(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HtjManager.getInstance().startEvent(this, 200013);//页面手势
        // History is reloaded each time the page becomes visible.
        UserHistoryHelper.getInstance().loadHistory(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN and UP are forwarded to HtjManager under the same event id used in onResume and
            // reported as not consumed; other actions go to the base handler.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                HtjManager.getInstance().sendMotionEvent(AccountManagerActivity.this, 200013, event);
                return false;
            default:

                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does not null the field; disposing an already disposed Disposable has no effect in RxJava.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            try {
                subscription.dispose();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }


    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // Each row is notified with a payload so the adapter can rebind it for the new mode.
        // Example: three accounts plus the placeholder make 4 rows; entering edit mode notifies
        // rows 0 to 3 and then removes row 3, leaving 3; leaving edit mode adds a new placeholder
        // (4 rows) and notifies rows 0 to 3.
        List<Users> accounts = adapter.getData();
        String payload = "aaaaaa";
        LoggerDebug.i("AccountManagerActivity", "编辑状态：" + isEditMode);
        if (isEditMode) {
            if (accounts.size() > 0) {
                for (int i = 0; i < accounts.size(); i++) {
                    adapter.notifyItemChanged(i, payload);
                }
                // 删除新增账号项
                String userId = accounts.get(accounts.size() - 1).getUserId();
                // The "add" check matches the "addUser" id set by createAddUserItem.
                if (userId.contains("add")) {
                    adapter.removeData(accounts.size() - 1);
                }
            }
        } else {
            // 恢复新增账号项
            adapter.addUser(createAddUserItem());
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.notifyItemChanged(i, payload);
            }
        }
    }

    @Override
    public void onDeleteUser(int position, Users target) {
        // Ignored outside edit mode.
        if (!adapter.isEditMode()) return;
        disposeSubscription();
        subscription = UserDatabaseHelper.queryUsers(this)
                .deleteUser(target)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {

                    @Override
                    public void run() throws Exception {
                        longToast(getResources().getString(R.string.basecomp_account_delete_tip));
                        // Deleting the logged-in account sends the user to the login page and
                        // finishes the rest; deleting any other reloads with refresh false, so no
                        // placeholder returns while still editing.
                        if (isCurrentUser(target)) {
                            Router.getInstance()
                                    .build("/user_layer/third_logins")
                                    .withBoolean("pw_check", false)
                                    .navigation(AccountManagerActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
                                        }
                                    });
                        } else {
                            loadAccounts(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, Users target) {
        // Taps are ignored in edit mode, and tapping the current account only shows a toast.
        if (adapter.isEditMode()) return;
        if (isCurrentUser(target)) {
            longToast(getResources().getString(R.string.basecomp_account_switch_sameple_warn));
        } else {
            disposeSubscription();
            HtjManager.getInstance().fetchZToken(this);
            // Kept in fields so the fail dialog and onActivityResult can use them after the
            // asynchronous login returns.
            email = target.getEmail();
            String password = target.getPw();
            //防止三方界面取消更改token
            pendingToken = UserSessionManager.getInstance().getLoginType();
            loginType = parseLoginType(target.getLoginType());
            // A normal account with no stored password cannot log in directly, so email login
            // opens prefilled; every other case goes through ThirdLoginHelper with this activity
            // as callback.
            if (loginType == LoginType.NORMAL_LOGIN_TYPE && StringUtils.isEmpty(password)) {
                openEmailLogin(email);
            } else {
                ThirdLoginHelper.getInstance().login(AccountManagerActivity.this, loginType, email, password, this);
            }
        }
    }

    @Override
    public void onLoginCancel(LoginType loginType) {
        clearPendingToken();
    }

    @Override
    public void onLoginFail(LoginType loginType, int reason, String domain) {
        clearPendingToken();
        showSwitchFailDialog();
    }

    @Override
    public void onLoginSuccess(LoginType loginType, LoginResultBean data) {
        // Cached pad data is cleared before the new user is stored. pendingToken is dropped so a
        // later cancel cannot roll back the new login type, and saveUser gets the handler that
        // finishes the switch on message 34.
        PadDataManager.getInstance().clearAllCaches();
        String userId = data.getUserId();
        String sessionId = data.getSessionId();
        String pic = data.getPic();
        String channelCode = data.getChannelCode();
        String idc = data.getIdc();
        String email = data.getEmail();
        String name = data.getName();
        String pw = data.getPw();
        UserSessionManager.getInstance().setLoginTypeEnum(loginType);
        pendingToken = null;
        UserInfoCacheHelper.applyLoginResult(data);
        UserDatabaseHelper.saveUser(this, userId, sessionId, name, email, pw, idc, channelCode, pic, loginType.getLoginType(), handler, true);
    }

    /**
     * Matches the stored string against each enum's getLoginType(); an unknown or null value falls
     * back to NORMAL_LOGIN_TYPE.
     */
    public final LoginType parseLoginType(String type) {
        LoginType[] loginTypes = LoginType.values();
        for (LoginType loginType : loginTypes) {
            if (loginType.getLoginType().equals(type)) {
                return loginType;
            }
        }
        return LoginType.NORMAL_LOGIN_TYPE;
    }

    public final void clearPendingToken() {
        // Acts only while a switch is pending, and clears the field so repeated calls do nothing.
        if (pendingToken != null) {
            UserSessionManager.getInstance().setLoginType(pendingToken);
            pendingToken = null;
        }
    }

    /**
     * True when the session's userId equals the row's userId.
     */
    public boolean isCurrentUser(Users users) {
        String userId = UserSessionManager.getInstance().getUserId();
        if (userId.equals(users.getUserId())) {
            return true;
        }
        return false;
    }

    public void initAdapter() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The IntMapper picks each row's layout: a userId containing "add" gets the add-new
        // layout, and every other row gets the account layout.
        adapter = new UserListAdapter(this, accounts, R.layout.user_item_multi_account, new IntMapper() {
            @Override
            public int apply(Object object, int position) {
                Users users = (Users) object;
                if (users.getUserId().contains("add")) {
                    return R.layout.user_add_new_item;
                }
                return R.layout.user_item_multi_account;
            }
        });
        // Row callbacks (tap, delete, add, edit-mode change) are routed to this activity.
        adapter.setListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The label reads "complete" while editing and "edit" otherwise.
     */
    public void updateEditButton(boolean isEditMode) {
        TextView nav_edit = (TextView) navBar.findView(R.id.tv_nav_right);
        if (isEditMode) {
            nav_edit.setText(getResources().getString(R.string.complete_n));
        } else {
            nav_edit.setText(getResources().getString(R.string.edit_n));
        }
    }

    //列表末尾"添加账号"的占位项
    public Users createAddUserItem() {
        // The "addUser" id is what the "add" checks in initAdapter and onEditModeChanged look for
        // to treat this row as the placeholder.
        Users data = new Users();
        data.setUserId("addUser");
        data.setUpdateTimtamp(1514736000000L);
        return data;
    }
}
