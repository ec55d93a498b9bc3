/*
 * Delete adapter of the user and batch DAOs: the subclass gives the statement (createQuery or
 * getStatement) and binds the entity's key; handle runs it once for the entity.
 */
package app.core;

public abstract class DeletionAdapter {

    public abstract void bind(SQLiteStatement statement, Object entity);

    public String createQuery() {
        return getStatement();
    }

    public String getStatement() {
        return createQuery();
    }

    public void handle(SqlConnection connection, Object entity) {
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

    public void handleMultiple(SqlConnection connection, Iterable<?> entities) {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            handle(connection, entity);
        }
    }
}
