package app.core;

public abstract class SharedBaseD {
}
