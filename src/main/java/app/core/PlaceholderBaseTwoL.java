package app.core;

public abstract class PlaceholderBaseTwoL {
}
