package app.core;

public abstract class EmptyBaseFour {
}
