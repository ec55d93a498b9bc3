package app.core;

public abstract class AbstractNode3 {}
