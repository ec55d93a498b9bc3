/*
 * Holds the providers that the application registers in its main process, so modules that cannot
 * depend on the app module reach them by type.
 */
package app.core;

public abstract class ProviderRegistry {

    private static volatile DeviceModuleProvider deviceModuleProvider;
    private static volatile ConfigRequester serverConfigLoader;
    private static volatile CustomerServiceCallback customerService;
    private static volatile ProviderFactory providerFactory;
    private static volatile ClipboardProvider clipboardProvider;
    private static volatile RequestSigner requestSigner;

    public static void registerRequestSigner(RequestSigner signer) {
        requestSigner = signer;
    }

    public static RequestSigner getRequestSigner() {
        return requestSigner;
    }

    public static void registerDeviceModuleProvider(DeviceModuleProvider provider) {
        deviceModuleProvider = provider;
    }

    public static void registerServerConfigLoader(ConfigRequester loader) {
        serverConfigLoader = loader;
    }

    public static void registerCustomerService(CustomerServiceCallback callback) {
        customerService = callback;
    }

    public static void registerProviderFactory(ProviderFactory factory) {
        providerFactory = factory;
    }

    public static void registerClipboardProvider(ClipboardProvider provider) {
        clipboardProvider = provider;
    }

    /** A registered panel first; else the registered factory makes one over the screen on top. */
    public static ClipboardProvider getClipboardProvider() {
        if (clipboardProvider == null && providerFactory != null) {
            return providerFactory.createClipboardProvider();
        }
        return clipboardProvider;
    }

    public static DeviceModuleProvider getDeviceModuleProvider() {
        return deviceModuleProvider;
    }

    public static ConfigRequester getServerConfigLoader() {
        return serverConfigLoader;
    }

    public static CustomerServiceCallback getCustomerService() {
        return customerService;
    }
}
