/*
 * Holds two schema singletons created once at class load: a lite one constructed directly and a
 * full one looked up by reflection.
 */
package app.core;

/**
 * A registry to access the {@link ProtoSchema} instances.
 */
public abstract class SchemaRegistry {
  public static final ProtoSchema full_schema = createFullSchema();
  public static final ProtoSchema lite_SCHEMA = new LiteProtoSchema();

  public static ProtoSchema getFullSchema() {
    return full_schema;
  }

  public static ProtoSchema getLiteSchema() {
    return lite_SCHEMA;
  }

  public static ProtoSchema createFullSchema() {
    // When ProtoRuntime.enabled is set, or the class cannot be found or built, the full schema is
    // null, so callers of getFullSchema must handle null.
    if (ProtoRuntime.enabled) {
      return null;
    }
    try {
      Class<?> cls =
          Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull");
      java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor((Class<?>[])null);
      return (ProtoSchema) constructor.newInstance((Object[]) null);
    } catch (Exception e) {
      return null;
    }
  }
}
