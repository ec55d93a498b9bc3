package app.core;

/**
 * 空抽象类型11
 */
public abstract class EmptyAbstractType11 {
}
