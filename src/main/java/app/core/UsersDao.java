/*
 * Data access for the signed-in users table (UserDaoImpl).
 */
package app.core;

import com.brivitor.databaseapi.user.entity.Users;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

public interface UsersDao {

    Completable insertUser(Users user);

    Completable updateUser(Users user);

    Users queryUser(String userId,String idc);

    Single queryAllUsers();

    Single queryByCredentials(String userId, String idc);

    Single deleteByAccount(String account);
}
