/*
 * Pairs an immutable snapshot of items with a duration. Keys for its two fields are made from
 * KeyUtil.toKey indexes 0 and 1, and a shared DurationListCreator is exposed as CREATOR.
 */
package app.core;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * An immutable list of items with an associated duration.
 *
 */
public final class DurationList {

    /** An empty list with a duration of zero. */
    public static final DurationList EMPTY = new DurationList(ImmutableList.of(), /* duration= */ 0L);

    public static final String FIELD_ITEMS = KeyUtil.toKey(0);
    public static final String FIELD_DURATION = KeyUtil.toKey(1);

    /** Shared {@link RootStateHolder} instance for this class. */
    public static final RootStateHolder CREATOR = new DurationListCreator();

    public final ImmutableList<?> items;
    public final long duration;

    /**
     * Creates the list.
     *
     * @param items The items of the list.
     * @param duration The duration of the list.
     */
    public DurationList(List<?> items, long duration) {
        // ImmutableList.copyOf takes a snapshot, so later changes to the caller's list do not show
        // here; a null element throws NullPointerException.
        this.items = ImmutableList.copyOf(items);
        this.duration = duration;
    }
}
