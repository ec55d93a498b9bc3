package app.core;

public abstract class HolderBase3 {
}
