package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Looks up extensions by container type and field number. getInstance gives the shared EMPTY
 * registry while SchemaRegistry2.enabled is set. Otherwise it lazily builds one default registry
 * through ExtensionRegistryLoader, guarded by a volatile field and a class lock.
 */
public class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    public final Map extensionsByKey;
    public static volatile ExtensionRegistry instance;

    public static final class ExtensionKey {
        public final Object target;
        public final int number;

        public ExtensionKey(Object containerType, int fieldNumber) {
            target = containerType;
            number = fieldNumber;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey key = (ExtensionKey) o;
            // The container is compared by reference, so equal but distinct container objects
            // produce different keys.
            return target == key.target && number == key.number;
        }

        @Override
        public int hashCode() {
            // The identity hash matches the reference comparison in equals, and multiplying by
            // 65535 spreads keys that differ only in field number.
            return System.identityHashCode(target) * 65535 + number;
        }
    }

    public static ExtensionRegistry getInstance() {
        if (SchemaRegistry2.enabled) {
            return EMPTY;
        }
        ExtensionRegistry registry = instance;
        if (registry != null) {
            return registry;
        }
        synchronized (ExtensionRegistry.class) {
            if (instance == null) {
                instance = ExtensionRegistryLoader.createDefaultRegistry();
            }
            registry = instance;
        }
        return registry;
    }

    public ExtensionRegistry(boolean empty) {
        // The flag is not read, and every registry built here has an empty, unmodifiable map.
        extensionsByKey = Collections.emptyMap();
    }

    public LiteMessage.Extension findExtension(ProtoMessage containerType, int fieldNumber) {
        CastUtils.requireNull(extensionsByKey.get(new ExtensionKey(containerType, fieldNumber)));
        return null;
    }
}
