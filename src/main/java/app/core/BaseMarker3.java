package app.core;

public abstract class BaseMarker3 {
}
