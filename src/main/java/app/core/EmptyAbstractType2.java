package app.core;

/**
 * 空抽象类型2
 */
public abstract class EmptyAbstractType2 {
}
