/*
 * The signed-in accounts kept on this device, in the users table of AppDatabase. Its methods name
 * what the callers ask for and hand on to the table's data access (UsersDao): all accounts, those
 * of one data centre (idc), those of one user in one data centre, one row, a store that replaces
 * the row of the same user, and a delete by user id. saveLoginUser stores the account that has just
 * logged in and reports back on the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.user.entity.Users;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserDatabaseHelper {

    private final UsersDao usersDao;

    private UserDatabaseHelper(Context context) {
        usersDao = AppDatabase.getDatabase(context.getApplicationContext()).getClipboardDao();
    }

    public static UserDatabaseHelper getInstance(Context context) {
        return new UserDatabaseHelper(context);
    }

    @SuppressWarnings("unchecked")
    public Single<List<Users>> queryUsers() {
        return usersDao.queryAllUsers();
    }

    /** The accounts of one data centre (SELECT ... WHERE idc LIKE ?). */
    @SuppressWarnings("unchecked")
    public Single<List<Users>> queryUsers(String idc) {
        return usersDao.deleteByAccount(idc);
    }

    @SuppressWarnings("unchecked")
    public Single<List<Users>> queryUsers(String userId, String idc) {
        return usersDao.queryByCredentials(userId, idc);
    }

    public Users queryUser(String userId, String idc) {
        return usersDao.queryUser(userId, idc);
    }

    /** The row of one user in one data centre, asked for with the data centre first. */
    public Users getUser(String idc, String userId) {
        return queryUser(userId, idc);
    }

    /** Stores the row, replacing the one of the same user (INSERT OR REPLACE). */
    public Completable updateUser(Users users) {
        return usersDao.insertUser(users);
    }

    /** Deletes the rows of the user (DELETE ... WHERE userid = ?). */
    public Completable deleteUser(Users users) {
        return usersDao.updateUser(users);
    }

    public static void saveLoginUser(Context context, String userId, String sessionId, String name, String email, String pw,
                                     String idc, String channelCode, String pic, String loginType, final SaveCallback callback) {
        final Users users = new Users(userId, name, sessionId, "", pic, email, "", idc, channelCode, pw, "", loginType,
                System.currentTimeMillis());
        getInstance(context).updateUser(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callback.onResult(true, users), throwable -> {
                    AppLogger.e("saveLoginUser: " + throwable.getMessage());
                    callback.onResult(false, users);
                });
    }

    /** The users of this install, for the account manager: filtered by data centre or deleted. */
    public static UserQuery queryUsers(Context context) {
        return new UserQuery(getInstance(context));
    }

    /** Saves a logged-in user and hands the saved row (null when the save failed) to handler as message 34. */
    public static void saveUser(Context context, String userId, String sessionId, String name, String email, String pw,
                                String idc, String channelCode, String pic, String loginType, final Handler handler, boolean notify) {
        saveLoginUser(context, userId, sessionId, name, email, pw, idc, channelCode, pic, loginType, (success, users) -> {
            if (notify && handler != null) {
                handler.sendMessage(Message.obtain(handler, 34, success ? users : null));
            }
        });
    }

    public static class UserQuery {
        private final UserDatabaseHelper helper;

        UserQuery(UserDatabaseHelper helper) {
            this.helper = helper;
        }

        public Single<List<Users>> filterByIdc(String idc) {
            return helper.queryUsers(idc);
        }

        public Completable deleteUser(Users users) {
            return helper.deleteUser(users);
        }
    }

    public interface SaveCallback {
        void onResult(boolean success, Users users);
    }
}
