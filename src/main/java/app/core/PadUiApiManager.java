package app.core;

public abstract class PadUiApiManager {
}
