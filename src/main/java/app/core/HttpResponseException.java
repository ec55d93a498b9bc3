/*
 * Exception carrying the HTTP status, message, headers and body of a failed response, together
 * with the DataSpec describing the request. The constructor builds its message from the status
 * code alone. Every instance passes the same integer arguments, 2004 and 1, to ApiException2.
 */
package app.core;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpResponseException extends HttpDataSource.HttpDataSourceException {

  /** The response code for the failure. */
  public final int responseCode;

  /** The response message for the failure. */
  public final String responseMessage;

  /** The headers in the response. */
  public final Map<String, List<String>> headerFields;

  /** The response body. */
  public final byte[] responseBody;

  /**
   * Creates a new instance with the given response code, response message, headers and response
   * body.
   *
   * @param responseCode The response code for the failure.
   * @param responseMessage The response message for the failure.
   * @param cause The cause of this exception.
   * @param headerFields The response headers.
   * @param dataSpec The data spec.
   * @param responseBody The response body.
   */
  public HttpResponseException(
      int responseCode,
      String responseMessage,
      IOException cause,
      Map headerFields,
      DataSpec dataSpec,
      byte[] responseBody) {
    // The message holds only the status; for example, 404 gives "Response code: 404".
    // responseMessage is kept separately in its own field.
    super(
        "Response code: " + responseCode,
        cause,
        dataSpec,
        2004,
        1);
    this.responseCode = responseCode;
    this.responseMessage = responseMessage;
    // The header map and body array are stored by reference, so later changes by the caller show
    // through these fields.
    this.headerFields = headerFields;
    this.responseBody = responseBody;
  }
}
