/*
 * Holds an immutable, ordered list of TrackGroup values, with lookup by index or by equality,
 * equality by contents, and a cached hash. The constructor copies the varargs into an
 * ImmutableList, records its length, then looks for equal pairs, which are only logged and never
 * rejected. getKeyList maps each group to its key field. bundleKey and CREATOR are static values
 * built by Util and TrackGroupArrayCreator.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

/** An immutable array of {@link TrackGroup}s. */
public final class TrackGroupArray {

  /** The empty array. */
  public static final TrackGroupArray EMPTY = new TrackGroupArray();
  public static final String bundleKey = Util.intToString(0);
  public static final Creator CREATOR = new TrackGroupArrayCreator();
  /** The number of groups in the array. Greater than or equal to zero. */
  public final int length;

  public final ImmutableList<TrackGroup> trackGroups;

  // Lazily initialized hashcode.
  public int cachedHash;

  /**
   * ImmutableList.copyOf throws NullPointerException on null elements; the duplicate scan compares
   * every pair, so its cost grows with the square of the group count.
   */
  public TrackGroupArray(TrackGroup... trackGroups) {
    this.trackGroups = ImmutableList.copyOf(trackGroups);
    this.length = trackGroups.length;
    checkDuplicates();
  }

  public static Integer getKey(TrackGroup trackGroup) {
    return trackGroup.key;
  }

  /** Returns the {@link TrackGroup} at a given index. */
  public TrackGroup get(int index) {
    return trackGroups.get(index);
  }

  public ImmutableList<Integer> getKeyList() {
    // Lists.transform returns a lazy view, and copyOf turns it into a fixed list.
    return ImmutableList.copyOf(Lists.transform(trackGroups, trackGroup -> getKey(trackGroup)));
  }

  /** Returns the index of a {@link TrackGroup} in the array, or -1 if it is absent. */
  public int indexOf(TrackGroup trackGroup) {
    int index = trackGroups.indexOf(trackGroup);
    // Matching uses equals, so when equal groups repeat, the first index is returned.
    return index  < 0 ? -1 : index;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackGroupArray other = (TrackGroupArray) obj;
    // length always matches the list size, so the list comparison decides the result.
    return length == other.length && trackGroups.equals(other.trackGroups);
  }

  public final void checkDuplicates() {
    for (int i = 0; i < trackGroups.size(); i++) {
      for (int j = i + 1; j < trackGroups.size(); j++) {
        if (trackGroups.get(i).equals(trackGroups.get(j))) {
          LevelLogger.d("TrackGroupArray", "",
              new IllegalArgumentException(
                  "Multiple identical TrackGroups added to one TrackGroupArray."));

        }
      }
    }
  }

  @Override
  public int hashCode() {
    // The cache holds because the list never changes; a hash that really computes to 0 is
    // recomputed on every call.
    if (cachedHash == 0) {
      cachedHash = trackGroups.hashCode();
    }
    return cachedHash;
  }
}
