package app.core;

public abstract class AudioPlayerPlugin {
}
