package app.core;

/**
 * 空抽象类型5
 */
public abstract class EmptyAbstractType5 {
}
