/*
 * Process-wide cache from message class to Schema. Schemas are built lazily by a
 * DefaultSchemaFactory and stored in a concurrent map, so lookups from many threads share one
 * schema per class.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry2 {
   public static boolean enabled = false;
   public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();
   public final ConcurrentMap schemaCache = new ConcurrentHashMap();
   public final SchemaFactory schemaFactory = new DefaultSchemaFactory();

   public static SchemaRegistry2 getInstance() {
      return INSTANCE;
   }

   /**
    * On a cache miss, a new schema is built and offered through putIfAbsent. If another thread
    * registered one first, that earlier schema is returned, so all callers get the same instance.
    */
   public Schema getSchema(Class messageType) {
      NullChecks.checkNotNull(messageType, "messageType");
      Schema cached = (Schema)this.schemaCache.get(messageType);
      Schema schema = cached;
      if (cached == null) {
         schema = this.schemaFactory.createSchema(messageType);
         Schema previous = this.registerSchema(messageType, schema);
         if (previous != null) {
            schema = previous;
         }
      }

      return schema;
   }

   public Schema getSchemaOf(Object message) {
      return this.getSchema(message.getClass());
   }

   /**
    * Never replaces an existing entry. It returns the schema already stored for the class, or null
    * when this one was stored.
    */
   public Schema registerSchema(Class messageType, Schema schema) {
      NullChecks.checkNotNull(messageType, "messageType");
      NullChecks.checkNotNull(schema, "schema");
      return (Schema)this.schemaCache.putIfAbsent(messageType, schema);
   }
}
