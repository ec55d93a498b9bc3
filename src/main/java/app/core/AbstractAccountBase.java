package app.core;

public abstract class AbstractAccountBase {
}
