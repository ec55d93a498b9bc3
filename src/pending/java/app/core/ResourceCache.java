/*
 * Holds three ObjectPoolImpl pools, each constructed with 256, and a 32-entry ConstraintWidgetSlot
 * array whose entries start out null.
 */
package app.core;

public class ResourceCache {
    public ObjectPool stringCache;
    public ObjectPool bitmapCache;
    public ObjectPool drawableCache;
    public ConstraintWidgetSlot[] slots;

    public ResourceCache() {
        stringCache = new ObjectPoolImpl(256);
        bitmapCache = new ObjectPoolImpl(256);
        drawableCache = new ObjectPoolImpl(256);
        slots = new ConstraintWidgetSlot[32];
    }
}
