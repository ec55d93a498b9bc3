/*
 * Factory of the app-side providers, registered with ProviderRegistry at start.
 */
package app.core;

public class ProviderFactory {
}
