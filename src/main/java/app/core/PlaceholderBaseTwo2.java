package app.core;

public abstract class PlaceholderBaseTwo2 {

}
