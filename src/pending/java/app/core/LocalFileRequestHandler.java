/*
 * Loads requests whose URI uses the file scheme. It streams the opened content as an Okio source,
 * marks it as loaded from disk and attaches its EXIF orientation.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class LocalFileRequestHandler extends BaseRequestHandler {

    public LocalFileRequestHandler(Context context) {
        super(context);
    }

    @Override public boolean shouldHandle(Request2 data) {
        return "file".equals(data.uri.getScheme());
    }

    @Override public RequestResult load(Request2 data, int networkPolicy)
        throws IOException {
        Source source = Okio.source(openStream(data));
        // The first argument is null because the content is delivered as a stream rather than as a
        // decoded object.
        return new RequestResult(null, source, LoadedFrom.DISK, getExifOrientation(data.uri));
    }

    public static int getExifOrientation(Uri uri) throws IOException {
        ExifReader exifReader = new ExifReader(uri.getPath());
        // Passes 1 as the default orientation value.
        return exifReader.getAttributeInt("Orientation", 1);
    }
}
