/*
 * Keeps a static, name-keyed registry of StatsProvider modules and the Context they use.
 * initialize must run first: it saves the app context and registers the fixed set of providers in
 * order. Lookups then go through findTool or getAllTools.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ModuleRegistry {
    /**
     * LinkedHashMap keeps providers in registration order. Putting a name that is already present
     * replaces that module but keeps its original position.
     */
    public static final Map<String, StatsProvider> toolRegistry = new LinkedHashMap<>();
    public static Context appContext;
    public static Context overrideContext;

    /**
     * overrideContext takes precedence when set. Before initialize, and with no override, this
     * returns null.
     */
    public static Context getContext() {
        return overrideContext != null ? overrideContext : appContext;
    }

    public static StatsProvider findTool(String toolName) {
        return toolRegistry.get(toolName);
    }

    /**
     * Returns a copy, so callers can change the returned map without touching the registry.
     */
    public static Map<String, StatsProvider> getAllTools() {
        return new LinkedHashMap<>(toolRegistry);
    }

    /**
     * Keyed by module.name(), so when two modules report the same name only the later one remains.
     */
    public static void register(StatsProvider module) {
        toolRegistry.put(module.name(), module);
    }

    public static void initialize(Context context) {
        appContext = context;
        register(new PropCollector());
        register(new SystemInfoCollector());
        register(new ToolModuleThree());
        register(new SimInfoProvider());
        register(new WifiNetworkInfoCollector());
        register(new ToolModuleSix());
        register(new StorageInfoCollector());
        register(new ProxyOption());
        register(new MonitorComponent());
        register(new ToolModuleTen());
        register(new OaidCollector());
        register(new SensorInfoProvider());
        register(new BatteryInfoCollector());
        register(new PmInfoCollector());
        register(new FilesystemInfoCollector());
        register(new DeviceInfoProvider());
        register(new CameraInfoCollector());
    }
}
