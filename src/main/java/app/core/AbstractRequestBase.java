package app.core;

public abstract class AbstractRequestBase {
}
