/*
 * The pad DAO as the database hands it out; its methods are declared in AdsDao.
 */
package app.core;

public interface PadDao extends AdsDao {
}
