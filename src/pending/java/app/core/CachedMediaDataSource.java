/*
 * Serves media bytes from a MediaSourceReader built on a TaskConfig, and keeps open instances in a
 * static map keyed by source.getErrorMessage(). create registers an instance and close removes it,
 * so an instance built with the constructor alone never enters the map. Two sources with equal
 * keys replace each other.
 */
package app.core;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class CachedMediaDataSource extends MediaDataSource {
  public static final ConcurrentHashMap INSTANCES = new ConcurrentHashMap<>();

  public final Context context;

  public final TaskConfig source;

  // Sentinel meaning the size has not been read yet
  public long cachedSize = -2147483648L;

  public final SeekableSource delegate;
  
  public static CachedMediaDataSource create(Context context, TaskConfig source) {
    final CachedMediaDataSource instance = new CachedMediaDataSource(context, source);
    INSTANCES.put(source.getErrorMessage(), instance);
    return instance;
  }

  public CachedMediaDataSource(Context context, TaskConfig source) {
    this.context = context;
    this.source = source;
    this.delegate = new MediaSourceReader(source);
  }

  @Override
  public void close() {
    source.getPath();
    if (delegate != null) {
      delegate.close();
    }
    INSTANCES.remove(source.getErrorMessage());
  }

  public TaskConfig getSource() {
    return source;
  }

  @Override
  public long getSize() throws IOException {
    // The length is read from the reader once and then cached. When context is null or the path is
    // empty, -1 is returned without caching, so a later call tries again.
    if (cachedSize == -2147483648L) {
      if (context != null && (!TextUtils.isEmpty(source.getPath()))) {
        cachedSize = delegate.length();
      } else {
        return -1L;
      }
    }
    return cachedSize;
  }

  @Override
  public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
    int reads = delegate.read(position,buffer,offset,size);
    int length = buffer.length;

    return reads;
  }
}
