package app.core;

public abstract class AbstractFeedBase {
}
