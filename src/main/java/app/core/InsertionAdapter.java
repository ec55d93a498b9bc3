/*
 * Insert adapter of the pad and entity DAOs: createQuery gives the INSERT statement, bind binds one
 * entity to it; insert inserts one entity and insertAll each non-null entity of a list, on one
 * prepared statement.
 */
package app.core;

public abstract class InsertionAdapter {

    public abstract void bind(DaoStatement statement, Object entity);

    public abstract String createQuery();

    public void insert(SqlConnection connection, Object entity) {
        if (entity == null) {
            return;
        }
        SupportDbStatement statement = connection.prepare(createQuery());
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
        SupportDbStatement statement = connection.prepare(createQuery());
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
