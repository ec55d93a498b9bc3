package app.core;

public abstract class AbstractPlayerBase {
}
