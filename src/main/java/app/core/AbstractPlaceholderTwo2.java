package app.core;

public abstract class AbstractPlaceholderTwo2 {
}
