/*
 * An adapter on BaseAdapter2 for one track, which is passed up as a one-element array along with
 * the type. It stores extra flags and an object. The short constructor uses flags 0 and a null
 * extra, and getItemViewType always returns 0.
 */
package app.core;

public final class ItemViewTypeAdapter extends BaseAdapter2 {
    public final int flags;
    public final Object extra;

    public ItemViewTypeAdapter(ItemGroup group, int track, int type) {
        this(group, track, type, 0, null);
    }

    public ItemViewTypeAdapter(ItemGroup group, int track, int type, int flags, Object extra) {
        super(group, new int[]{track}, type);
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
