/*
 * Delete (or update) adapter keyed by an entity's primary key: the subclass gives the statement
 * (createQuery or getStatement) and binds the entity's key (bind with either statement type);
 * delete runs it once for the entity.
 */
package app.core;

public abstract class EntityDeleteAdapter {

    public void bind(DaoStatement statement, Object entity) {
        bind((DbStatement) statement, entity);
    }

    public void bind(DbStatement statement, Object entity) {
        bind((DaoStatement) statement, entity);
    }

    public String createQuery() {
        return getStatement();
    }

    public String getStatement() {
        return createQuery();
    }

    public void delete(SqlConnection connection, Object entity) {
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

    public void deleteAll(SqlConnection connection, Iterable<?> entities) {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            delete(connection, entity);
        }
    }
}
