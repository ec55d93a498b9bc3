/*
 * Pairs a ParserException failure message with the Uri the failure concerns, so a handler can read
 * which resource failed.
 */
package app.core;

import androidx.media3.common.ParserException;

import android.net.Uri;

public class UriDataSpec extends ParserException {
    public final Uri uri;

    public UriDataSpec(String message, Uri uri) {
        super(message, null, false, 1);
        this.uri = uri;
    }
}
