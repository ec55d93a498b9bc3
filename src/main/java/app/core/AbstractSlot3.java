package app.core;

public abstract class AbstractSlot3 {}
