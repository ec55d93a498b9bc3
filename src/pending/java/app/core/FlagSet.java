/*
 * Collects integer flags through FlagSetBuilder into a SparseBooleanArray, then wraps that array
 * in a FlagSet that answers membership, size and index queries. The builder refuses further adds
 * once build has run, because the built set uses the builder's own array. Flags are stored as keys
 * in ascending order with the value true, so duplicates collapse and flagAt walks them from
 * smallest to largest.
 */
package app.core;

import android.util.SparseBooleanArray;

/**
 * Immutable set of integer flags.
 */
public final class FlagSet {

  /** A builder for {@link FlagSet} instances. */
  public static final class FlagSetBuilder {
    public final SparseBooleanArray flags;
    public boolean built;

    public FlagSetBuilder() {
      flags = new SparseBooleanArray();
    }

    /**
     * Adds a flag.
     *
     * @param flag A flag.
     * @return This builder.
     * @throws IllegalStateException If {@link #build()} has already been called.
     */
    public FlagSetBuilder addFlag(int flag) {
      Assertions.checkState(!built);
      // append falls back to a normal insert for keys out of order and overwrites an existing key,
      // so adding a flag twice keeps one entry.
      flags.append(flag, true);
      return this;
    }

    /**
     * Adds a {@link FlagSet}.
     *
     * @param flags A set of flags.
     * @return This builder.
     * @throws IllegalStateException If {@link #build()} has already been called.
     */
    public FlagSetBuilder addAllFlags(FlagSet flags) {
      for (int i = 0; i < flags.size(); i++) {
        addFlag(flags.flagAt(i));
      }
      return this;
    }

    /**
     * Adds flags.
     *
     * @param flags The flags to add.
     * @return This builder.
     * @throws IllegalStateException If {@link #build()} has already been called.
     */
    public FlagSetBuilder addFlags(int... flags) {
      for (int flag : flags) {
        addFlag(flag);
      }
      return this;
    }

    /**
     * Adds a flag if the provided condition is true. Does nothing otherwise.
     *
     * @param flag The flag to add if the condition holds.
     * @param condition A condition.
     * @return This builder.
     * @throws IllegalStateException If {@link #build()} has already been called.
     */
    public FlagSetBuilder addFlagIf(int flag, boolean condition) {
      if (condition) {
        return addFlag(flag);
      }
      return this;
    }

    /**
     * Builds a {@link FlagSet} instance.
     *
     * @throws IllegalStateException If this method has already been called.
     */
    public FlagSet build() {
      Assertions.checkState(!built);
      // Marking the builder as built stops later adds from changing a set that shares this array.
      built = true;
      return new FlagSet(flags);
    }
  }

  public final SparseBooleanArray flags;

  public FlagSet(SparseBooleanArray flags) {
    this.flags = flags;
  }

  /**
   * Returns whether this set of flags contains the given flag.
   *
   * @param flag A flag.
   * @return {@code true} if this set contains the given flag.
   */
  public boolean contains(int flag) {
    // Absent flags read as false, the SparseBooleanArray default.
    return flags.get(flag);
  }

  /**
   * Returns the flag at the given index.
   *
   * @param index Index in the set of flags. Must be in the range [0, {@link #size()}).
   * @return The flag at the given index.
   */
  public int flagAt(int index) {
    Assertions.checkIndex(index, 0, size());
    return flags.keyAt(index);
  }

  /** Returns the number of flags in this set. */
  public int size() {
    return flags.size();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FlagSet)) {
      return false;
    }
    FlagSet that = (FlagSet) obj;

    // Keys are kept sorted and every value is true, so equal sizes with equal keys at each index
    // mean equal sets.
    if (Util.SDK_INT < 24) {
      // SparseBooleanArray.equals() is not implemented on API < 24.
      if (size() != that.size()) {
        return false;
      }
      for (int i = 0; i < size(); i++) {
        if (flagAt(i) != that.flagAt(i)) {
          return false;
        }
      }
      return true;
    } else {
      return flags.equals(that.flags);
    }
  }

  @Override
  public int hashCode() {
    // Example: flags {2, 5} start at size 2, then give 31 × 2 + 2 = 64, then 31 × 64 + 5 = 1989.
    if (Util.SDK_INT < 24) {
      // SparseBooleanArray.hashCode() is not implemented on API < 24.
      int hashCode = size();
      for (int i = 0; i < size(); i++) {
        hashCode = 31 * hashCode + flagAt(i);
      }
      return hashCode;
    } else {
      return flags.hashCode();
    }
  }
}
