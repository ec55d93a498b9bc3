/*
 * Insert adapter of the upload-file DAO: getStatement gives the INSERT statement, bind binds one
 * entity to it; insert runs it for one entity and insertAll for each non-null one of a list.
 */
package app.core;

public abstract class EntityInsertAdapter {

    public abstract void bind(DbStatement statement, Object entity);

    public abstract String getStatement();

    public void insert(SqlConnection connection, Object entity) {
        if (entity == null) {
            return;
        }
        SupportDbStatement statement = connection.prepare(getStatement());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }

    public void insertAll(SqlConnection connection, Iterable<?> entities) {
        if (entities == null) {
            return;
        }
        SupportDbStatement statement = connection.prepare(getStatement());
        try {
            for (Object entity : entities) {
                if (entity != null) {
                    bind(statement, entity);
                    statement.step();
                    statement.reset();
                }
            }
        } finally {
            statement.close();
        }
    }
}
