package app.core;

public abstract class MarkerBaseThree {}
