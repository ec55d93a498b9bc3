/*
 * Keeps the local user record in the database in step with server user data, working only through
 * UserDatabaseHelper. The asynchronous methods run their query or update on the RxJava io
 * scheduler and deliver results on the Android main thread through UserCallback. getLocalUser is
 * the only synchronous read. syncUserFromServer ties the rest together: it looks the user up by id
 * and by the idc from IdcConfig, then either refreshes the stored row through updateUserData or
 * builds a new row with createUserFromBean and stores it with saveUser. Every write first stamps
 * the record with the current time.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.userapi.bean.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserLocalDataManager {
    public static UserLocalDataManager instance;

    /**
     * Lazily creates the single shared instance. The second null check inside the class lock
     * ensures that two threads racing past the first check still build only one.
     */
    public static UserLocalDataManager getInstance() {
        if (instance == null) {
            synchronized (UserLocalDataManager.class) {
                if (instance == null) {
                    instance = new UserLocalDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * On success the callback gets onUserLoaded with the same users object; on error it gets
     * onFailure, both on the main thread. A null users returns at once and the callback is never
     * called, so callers must not wait on a reply in that case.
     */
    public void saveUser(Context context, Users users, UserCallback callback) {
        if (users == null) {
            return;
        }
        users.setUpdateTimtamp(System.currentTimeMillis());
        UserDatabaseHelper.getInstance(context).updateUser(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.info("更新用户数据成功");
                        if (callback != null) {
                            callback.onUserLoaded(users);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });

    }


    /**
     * Builds a fresh Users from the server bean and leaves user unchanged. Channel code, idc and
     * key come from their app-wide sources, not from the bean. user only supplies the login type;
     * when it is null, the login type of the current UserSession is used instead, as
     * syncUserFromServer does.
     */
    public Users createUserFromBean(Users user, UserBean userBean) {
        String userId = userBean.getUserId();
        String sessionId = userBean.getSession();
        String imageUrl = userBean.getImageUrl();
        String channelCode = ChannelManager.getInstance().getChannelCode();
        String idc = IdcConfig.getInstance().getIdc();
        String email = userBean.getUserEmail();
        String nickName = userBean.getNickName();
        if (user != null) {
            user.getPw();
        }

        Users userInfo = new Users();
        userInfo.setUserId(userId);
        userInfo.setSessionId(sessionId);
        userInfo.setEmail(email);
        userInfo.setLogoPic(imageUrl);
        userInfo.setChannelCode(channelCode);
        userInfo.setIdc(idc);
        userInfo.setNickName(nickName);
        userInfo.setKey(KeyProvider.getKey());
        userInfo.setLoginType(user != null ? user.getLoginType() : UserSession.getInstance().getLoginType());
        userInfo.setUpdateTimtamp(System.currentTimeMillis());
        return userInfo;
    }

    /**
     * Blocks the calling thread. The parameters arrive as idc then userId, but queryUser takes
     * userId first.
     */
    public Users getLocalUser(Context context, String idc, String userId) {
        UserDatabaseHelper userDatabaseHelper = UserDatabaseHelper.getInstance(context);
        Users userInfo = userDatabaseHelper.queryUser(userId, idc);
        AppLogger.log("UserLocalDataManager", "用户信息：" + userInfo);
        return userInfo;
    }

    public void reset() {
    }

    /**
     * Only the first matching row is delivered. An empty or null result gives onUserLoaded(null),
     * so callbacks must handle null, while a query error gives onFailure.
     */
    public void loadUser(Context context, String userId, String idc, UserCallback callback) {
        UserDatabaseHelper userDatabaseHelper = UserDatabaseHelper.getInstance(context);
        userDatabaseHelper.queryUsers(userId, idc).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                    @Override
                    public void accept(List<Users> users) {
                        if (users != null && users.size() > 0) {
                            if (callback != null) {
                                callback.onUserLoaded(users.get(0));
                            }
                        } else {
                            if (callback != null) {
                                callback.onUserLoaded(null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Changes userInfo in place, so the caller's object already holds the new picture, nickname,
     * email and time before the write finishes. If either argument is null, nothing is written.
     * Success is only logged and no caller is told.
     */
    public void updateUserData(Context context, Users userInfo, UserBean data) {
        if (userInfo == null || data == null) {
            return;
        }
        userInfo.setLogoPic(data.getImageUrl());
        userInfo.setNickName(data.getNickName());
        userInfo.setEmail(data.getUserEmail());
        userInfo.setUpdateTimtamp(System.currentTimeMillis());
        UserDatabaseHelper userDatabaseHelper = UserDatabaseHelper.getInstance(context);
        userDatabaseHelper.updateUser(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.info("更新用户数据成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.log("UserLocalDataManager", "更新用户数据失败:" + throwable);
                    }
                });


    }

    /**
     * When several rows match, the first one is updated. When none match, the new record is saved
     * with a callback that ignores the result.
     */
    public void syncUserFromServer(Context context, UserBean userBean) {
        if (userBean == null) {
            return;
        }
        String userId = userBean.getUserId();
        UserDatabaseHelper userDatabaseHelper = UserDatabaseHelper.getInstance(context);
        userDatabaseHelper.queryUsers(userId, IdcConfig.getInstance().getIdc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                    @Override
                    public void accept(List<Users> users) {
                        // Any exception from the update or create path is caught and logged here,
                        // so the log line below still runs.
                        try {

                            if (users.size() > 0) {
                                Users user = users.get(0);
                                updateUserData(context, user, userBean);
                            } else {
                                Users bean = createUserFromBean(null, userBean);
                                saveUser(context, bean, new UserCallback() {
                                    @Override
                                    public void onUserLoaded(Users user) {

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            AppLogger.log("UserLocalDataManager", "错误:" + e);
                        }

                        AppLogger.log("UserLocalDataManager", "根据机房查询到的用户User update:" + users.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.log("UserLocalDataManager", "根据机房查询到的用户错误User update:" + throwable.toString());
                    }
                });
    }

    /**
     * onUserLoaded may receive null when loadUser finds no rows; onFailure carries no error
     * detail.
     */
    public interface UserCallback {
        void onUserLoaded(Users user);

        void onFailure();
    }
}
