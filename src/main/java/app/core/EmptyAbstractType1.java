package app.core;

/**
 * 空抽象类型1
 */
public abstract class EmptyAbstractType1 {
}
