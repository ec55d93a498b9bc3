package app.core;

public abstract class ResultBase2 {
}
