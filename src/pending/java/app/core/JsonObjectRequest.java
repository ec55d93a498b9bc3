/*
 * A request whose body is a JSONObject serialized to a string and whose response bytes are decoded
 * and parsed back into a JSONObject. The constructor hands all other arguments to BaseRequest.
 * parseNetworkResponse turns the raw HttpResponse into a VolleyResult holding either the parsed
 * object with its cache headers or a ParseError.
 */
package app.core;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL.
 */
public abstract class JsonObjectRequest extends BaseRequest<JSONObject> {

    /**
     * Creates a new request.
     *
     * @param method        the HTTP method to use
     * @param url           URL to fetch the JSON at
     * @param jsonRequest   A {@link JSONObject} to post with the request. Null is allowed and
     *                      indicates no parameters will be posted along with request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             VolleyResult.ResponseListener<JSONObject> listener, VolleyResult.ErrorListener errorListener) {
        // A null jsonRequest passes a null body, not the text "null".
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public VolleyResult<JSONObject> parseNetworkResponse(
            HttpResponse response) {
        try {
            // The charset comes from the response headers, with "utf-8" passed to parseCharset as
            // the default.
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return VolleyResult.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both decoding and JSON failures come back as ParseError results instead of thrown
            // exceptions.
            return VolleyResult.failure(new ParseError(e));
        } catch (JSONException je) {
            return VolleyResult.failure(new ParseError(je));
        }
    }
}
