/*
 * Request contract exposing URI, headers, URL, body and buffered reading.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public interface DataRequest {

    void setUri(Uri uri);

    int read(byte[] buffer);

    void setHeader(Map headers);

    String getUrl();

    byte[] getBody();
}
