package app.core;

public abstract class PlaceholderBaseThree2 {

}
