/*
 * Base of a parent-linked chain of sources; fromUri builds a parent-less SingleUriSource root, and
 * subclasses implement describe.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

public abstract class UriSource
{
  public final UriSource parent;

  public UriSource(UriSource parent)
  {
    this.parent = parent;
  }

  public static UriSource fromUri(Context context, Uri uri)
  {
    return new SingleUriSource(null, context, uri);
  }

  public abstract String describe();
}
