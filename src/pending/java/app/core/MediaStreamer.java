/*
 * Declares a pluggable stream writer. A Provider holds a SparseArray table and builds instances
 * from an integer id and a Descriptor. Each instance is attached to a format, a ViewCallback and
 * an IdGenerator, then fed through write and finally released. IdGenerator hands out numeric
 * stream ids with an optional prefix, while Descriptor and KeyedBytes carry fixed setup data.
 */
package app.core;

import android.util.SparseArray;

import java.util.Collections;
import java.util.List;

import app.core.pm3;
import app.core.tm3;

public interface MediaStreamer {

  /**
   * A provider of {@link MediaStreamer} instances.
   */
  interface Provider {

    SparseArray getTable();

    MediaStreamer create(int id, Descriptor descriptor);

  }

  void attach(MediaFormat2 format, ViewCallback callback, IdGenerator idGenerator);

  void write(pm3 data, int size) throws tm3;

  void release();

  /** ストリームIDを生成する。 */
  final class IdGenerator {

    public final String prefix;
    public final int start;
    public final int step;

    public int current;
    public String currentId;

    public IdGenerator(int start, int step) {
      this(Integer.MIN_VALUE, start, step);
    }

    public IdGenerator(int id, int start, int step) {
      // Integer.MIN_VALUE means "no outer id", and the two-argument constructor passes it so that
      // ids get no prefix. An id of 3 gives the prefix "3/".
      this.prefix = id != Integer.MIN_VALUE ? id + "/" : "";
      this.start = start;
      this.step = step;
      // MIN_VALUE also means that nothing has been generated yet, which is what ensureGenerated
      // tests.
      this.current = Integer.MIN_VALUE;
      this.currentId = "";
    }

    public void generateNewId() {
      // The first call yields start, and each later call adds step. With start 1 and step 2 the
      // ids are 1, 3, 5; with prefix "3/" the strings are "3/1", "3/3" and "3/5".
      this.current = current == Integer.MIN_VALUE ? start : current + step;
      this.currentId = prefix + current;
    }

    public String getIdString() {
      ensureGenerated();
      return currentId;
    }

    public int getCurrentNumericId() {
      ensureGenerated();
      return current;
    }

    /**
     * Both getters throw until generateNewId has run at least once.
     */
    public final void ensureGenerated() {
      if (current == Integer.MIN_VALUE) {
        throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
    }
  }

  final class Descriptor {

    public final int tag;
    public final List<KeyedBytes> items;
    public final int kind;
    public final byte[] type;
    public final String bytes;

    public Descriptor(int tag, String bytes, int kind, List<KeyedBytes> items, byte[] data) {
      this.tag = tag;
      this.bytes = bytes;
      this.kind = kind;
      // A null list becomes an empty list and a non-null one is wrapped read-only, so items is
      // never null.
      this.items = items == null ? Collections.<KeyedBytes>emptyList() : Collections.unmodifiableList(items);
      this.type = data;
    }

    /**
     * Kind 2 maps to 2048 and kind 3 maps to 512; any other kind gives 0.
     */
    public int getFlags() {
      switch (kind) {
        case 2:
          return 2048;
        case 3:
          return 512;
        default:
          return 0;
      }
    }
  }
  
  final class KeyedBytes {
    public final int version;
    public final byte[] payload;
    public final String name;

    public KeyedBytes(String name, int version, byte[] payload) {
      this.name = name;
      this.version = version;
      this.payload = payload;
    }
  }
}
