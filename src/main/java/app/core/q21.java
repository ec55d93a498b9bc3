/*
 * Insert adapter of the pad and entity DAOs: b gives the INSERT statement, a binds one entity to
 * it; d inserts one entity and c each non-null entity of a list, on one prepared statement.
 */
package app.core;

public abstract class q21 {

    public abstract void a(pe4 statement, Object entity);

    public abstract String b();

    public void d(SqlConnection connection, Object entity) {
        if (entity == null) {
            return;
        }
        qe4 statement = connection.prepare(b());
        try {
            a(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }

    public void c(SqlConnection connection, Iterable<?> entities) {
        if (entities == null) {
            return;
        }
        qe4 statement = connection.prepare(b());
        try {
            for (Object entity : entities) {
                if (entity != null) {
                    a(statement, entity);
                    statement.step();
                    statement.reset();
                }
            }
        } finally {
            statement.close();
        }
    }
}
