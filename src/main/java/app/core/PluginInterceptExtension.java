package app.core;

public abstract class PluginInterceptExtension {
}
