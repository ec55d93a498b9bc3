package app.core;

public interface IntCallback {
    void handle(int value);
}
