/*
 * UriSource of one document Uri: describe gives the document's display name.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class SingleUriSource extends UriSource {
    private final Context context;
    private final Uri uri;

    public SingleUriSource(UriSource parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String describe() {
        String name = DocumentFile.fromSingleUri(context, uri).getName();
        return name != null ? name : uri.getLastPathSegment();
    }
}
