package app.core;

public interface FloatCallback {
    void handle(float value);
}
