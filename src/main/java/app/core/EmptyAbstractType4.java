package app.core;

/**
 * 空抽象类型4
 */
public abstract class EmptyAbstractType4 {
}
