/*
 * The Play provider that the application registers with ProviderRegistry at start, so that the
 * device module reaches play functions without depending on the app module.
 */
package app.core;

public class DeviceModuleProvider {
}
