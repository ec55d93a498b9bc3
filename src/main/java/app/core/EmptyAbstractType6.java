package app.core;

/**
 * 空抽象类型6
 */
public abstract class EmptyAbstractType6 {
}
