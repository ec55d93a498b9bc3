/*
 * Holds the protobuf extension schemas: a lite schema that always exists and a full schema loaded
 * by reflection when the class is initialised.
 */
package app.core;

public abstract class ExtensionSchemas {
    public static final ExtensionSchemaBase LITE_SCHEMA = new NullExtensionSchema();
    /**
     * Loaded once during class initialisation; it stays null for the life of the process if
     * loading is disabled or fails.
     */
    public static final ExtensionSchemaBase FULL_SCHEMA = loadFullSchema();

    public static ExtensionSchemaBase getFullSchema() {
        ExtensionSchemaBase schema = FULL_SCHEMA;
        if (schema != null) {
            return schema;
        }
        // Callers of the full schema get an exception instead of a null when it could not be
        // loaded.
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    public static ExtensionSchemaBase getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static ExtensionSchemaBase loadFullSchema() {
        if (SchemaRegistry2.enabled) {
            return null;
        }
        try {
            return (ExtensionSchemaBase) Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
