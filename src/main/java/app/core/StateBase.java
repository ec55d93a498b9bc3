package app.core;

public abstract class StateBase {
}
