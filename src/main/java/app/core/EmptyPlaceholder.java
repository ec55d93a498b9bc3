package app.core;

public final class EmptyPlaceholder extends SizedValue {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();

    public EmptyPlaceholder() {
        super(-1);
    }
}
