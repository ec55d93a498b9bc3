package app.core;

public abstract class ViewStateBase {
}
