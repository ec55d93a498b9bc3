package app.core;

/**
 * 空抽象类型3
 */
public abstract class EmptyAbstractType3 {
}
