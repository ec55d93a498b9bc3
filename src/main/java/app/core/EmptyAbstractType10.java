package app.core;

/**
 * 空抽象类型10
 */
public abstract class EmptyAbstractType10 {
}
