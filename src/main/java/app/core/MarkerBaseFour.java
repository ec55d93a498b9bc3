package app.core;

public abstract class MarkerBaseFour {}
