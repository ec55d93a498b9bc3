/*
 * Callback interface with one method that receives any object value.
 */
package app.core;

/**
 * 简单回调接口：接收一个值。
 */
public interface ValueConsumer {
    void accept(Object value);
}
