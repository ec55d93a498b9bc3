package app.core;

/**
 * 空抽象类型7
 */
public abstract class EmptyAbstractType7 {
}
