/*
 * Supplies two map-field schema implementations: a lite one constructed directly and a full one
 * created by reflection from its class name. The full schema is null when SchemaRegistry2.enabled
 * is set, when that class cannot be found, or when its construction throws.
 */
package app.core;

/**
 * Returns the {@link MapFieldSchema} instances at runtime. The full schema is looked up by class name.
 */ 

public abstract class SchemaFactory {
  /**
   * Initialized once during class loading, so loadFullSchema runs a single time and a null result
   * stays null for the whole process.
   */
  public static final MapFieldSchema fullSchema = loadFullSchema();
  public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

  public static MapFieldSchema getFullSchema() {
    return fullSchema;
  }

  public static MapFieldSchema getLiteSchema() {
    return liteSchema;
  }

  public static MapFieldSchema loadFullSchema() {
    if (SchemaRegistry2.enabled) {
      return null;
    }
    try {
      Class<?> clazz =
          Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull");
      return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
