package app.core;

public interface ConnectionProvider {
    DbConnection provide();
}
