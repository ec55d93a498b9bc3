/*
 * Signals a rejected content type, kept in contentType. It hands ApiException2 the message, the
 * spec and the fixed codes 2003 and 1.
 */
package app.core;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import androidx.annotation.Nullable;

public final class ContentTypeException extends HttpDataSource.HttpDataSourceException {
  @Nullable
  public final String contentType;

  public ContentTypeException(@Nullable String contentType, @Nullable DataSpec spec) {
    super("Invalid content type: " + contentType, spec, 2003, 1);
    this.contentType = contentType;
  }
}
