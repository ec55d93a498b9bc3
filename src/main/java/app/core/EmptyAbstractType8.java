package app.core;

/**
 * 空抽象类型8
 */
public abstract class EmptyAbstractType8 {
}
