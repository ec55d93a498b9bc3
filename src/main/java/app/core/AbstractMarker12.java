package app.core;

public abstract class AbstractMarker12 {}
