/*
 * Models a tree of typed atoms. Leaf atoms carry a byte payload, while container atoms keep leaf
 * and container children in separate insertion-ordered lists along with an end position. Static
 * helpers split a full-atom header int into an 8-bit version and 24-bit flags, and render an int
 * type as four characters.
 */
package app.core;

import androidx.media3.common.util.ParsableByteArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base class for atoms.
 */
public abstract class Atom {

  /** A leaf atom. */
  public static final class LeafAtom extends Atom {

    public final ParsableByteArray leafData;

    public LeafAtom(int type, ParsableByteArray leafData) {
      super(type);
      this.leafData = leafData;
    }

  }

  /** A container atom. */
  public static final class ContainerAtom extends Atom {

    public final long endPosition;
    public final List<LeafAtom> leafChildren;
    public final List<ContainerAtom> containerChildren;

    public ContainerAtom(int type, long endPosition) {
      super(type);
      this.endPosition = endPosition;
      leafChildren = new ArrayList<>();
      containerChildren = new ArrayList<>();
    }

    public void add(LeafAtom atom) {
      leafChildren.add(atom);
    }

    public void add(ContainerAtom atom) {
      containerChildren.add(atom);
    }

    @Nullable
    public LeafAtom getLeafAtomOfType(int type) {
      // Returns the first matching child in insertion order, or null if none matches.
      // getContainerAtomOfType searches the other list the same way.
      int childrenSize = leafChildren.size();
      for (int i = 0; i < childrenSize; i++) {
        LeafAtom atom = leafChildren.get(i);
        if (atom.type == type) {
          return atom;
        }
      }
      return null;
    }

    @Nullable
    public ContainerAtom getContainerAtomOfType(int type) {
      int childrenSize = containerChildren.size();
      for (int i = 0; i < childrenSize; i++) {
        ContainerAtom atom = containerChildren.get(i);
        if (atom.type == type) {
          return atom;
        }
      }
      return null;
    }

    @Override
    public String toString() {
      return toFourCc(type) + " leaves: " + Arrays.toString(leafChildren.toArray())
          + " containers: " + Arrays.toString(containerChildren.toArray());
    }

  }

  public final int type;

  public Atom(int type) {
    this.type = type;
  }

  /**
   * Returns the version held in the top byte of the given value.
   */
  public static int parseFullAtomVersion(int fullAtomInt) {
    // The mask is needed because >> keeps the sign. For 0x81000002 the shift gives -127 and
    // masking yields 129; the flags of that same value are 2.
    return 0x000000FF & (fullAtomInt >> 24);
  }

  /**
   * Returns the flags held in the lower 24 bits of the given value.
   */
  public static int parseFullAtomFlags(int fullAtomInt) {
    return 0x00FFFFFF & fullAtomInt;
  }

  public static String toFourCc(int type) {
    // The bytes are taken from high to low, so 0x41424344 gives "ABCD". The leading "" makes +
    // concatenate the chars rather than add them as ints.
    return "" +
            (char) ((type >> 24) & 0xff) +
            (char) ((type >> 16) & 0xff) +
            (char) ((type >> 8) & 0xff) +
            (char) (type & 0xff);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public String toString() {
    return toFourCc(type);
  }

}
