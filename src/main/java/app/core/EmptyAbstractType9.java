package app.core;

/**
 * 空抽象类型9
 */
public abstract class EmptyAbstractType9 {
}
