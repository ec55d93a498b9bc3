/*
 * Abstract decoder that turns an HTTP request and a header map into a BaseResult. It may throw
 * IOException or DecodeException.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public abstract class BaseDecoder implements MarkerInterface {

    public abstract BaseResult decode(HttpRequest request, Map headerMap) throws IOException, DecodeException;
}
