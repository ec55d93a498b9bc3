/*
 * Gathers the user ids of saved accounts and passes them to HtjManager.setAccounts as one
 * comma-joined string. loadHistory queries the user database for the current IDC on an io thread
 * and delivers the list on the main thread to addUserHjts. addUserIdHjts does the same joining for
 * ids that are already at hand. One lazily built shared instance serves all callers.
 */
package app.core;

import android.content.Context;

import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserHistoryHelper {
   public static UserHistoryHelper instance;


   /**
    * 获取实例
    */
   public static UserHistoryHelper getInstance() {
      // Checks once without the lock and again inside it, so calls made after creation skip
      // locking.
      if (instance == null) {
         synchronized (UserHistoryHelper.class) {
            if (instance == null) {
               instance = new UserHistoryHelper();
            }
         }
      }
      return instance;
   }

   /**
    * 加载历史账号
    */
   public void loadHistory(Context context) {
      UserDatabaseHelper.getInstance(context).queryUsers(IdcManager.getInstance().getIdc())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<List<Users>>() {
                 @Override
                 public void accept(List<Users> userName) throws Exception {
                    addUserHjts(userName);
                 }
              }, new Consumer<Throwable>() {
                 @Override
                 public void accept(Throwable throwable) throws Exception {
                    LoggerDebug.i("HtjAccountCreateHelper", "历史用户查询失败：" + throwable);
                 }
              });
   }

   /**
    * 添加账号信息收集
    */
   @ThreadRun
   public void addUserHjts(List<Users> usersName) {
      // A null list is ignored, and an empty list sends an empty string. Ids are joined with
      // commas, e.g. ids 12 and 34 give "12,34".
      if (usersName != null) {
         StringBuffer stringBuffer = new StringBuffer();
         for (int i = 0; i < usersName.size(); i++) {
            Users users = usersName.get(i);
            if (i == 0) {
               stringBuffer.append(users.getUserId());
            } else {
               stringBuffer.append(",");
               stringBuffer.append(users.getUserId());
            }
         }
         LoggerDebug.i("HtjAccountCreateHelper", "历史用户Id：" + stringBuffer);
         HtjManager.getInstance().setAccounts(stringBuffer.toString());
      }
   }


   /**
    * 添加账号信息收集
    */
   @ThreadRun
   public void addUserIdHjts(List<String> usersIds) {
      // Joins like addUserHjts: a null list does nothing, and strings a and b become "a,b".
      if (usersIds != null) {
         StringBuffer stringBuffer = new StringBuffer();
         for (int i = 0; i < usersIds.size(); i++) {
            String users = usersIds.get(i);
            if (i == 0) {
               stringBuffer.append(users);
            } else {
               stringBuffer.append(",");
               stringBuffer.append(users);
            }
         }
         LoggerDebug.i("HtjAccountCreateHelper", "历史用户Id：" + stringBuffer);
         HtjManager.getInstance().setAccounts(stringBuffer.toString());
      }
   }
}
