package app.core;

public abstract class PlaceholderBaseZeroL {
}
