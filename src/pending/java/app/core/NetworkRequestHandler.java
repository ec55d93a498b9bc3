/*
 * Fetches http and https resources through an HttpInterceptor and wraps the response in a
 * RequestResult. The result carries the body's source and whether the data came from the network
 * or the disk cache. load first calls buildRequest, which turns the integer network policy into an
 * OkHttp CacheControl. It then rejects failed responses and empty cached ones, and records
 * download sizes in NetworkStats.
 */
package app.core;

import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkRequestHandler extends RequestHandler2 {
  public final HttpInterceptor client;
  public final NetworkStats stats;

  private static final int DEFAULT_RETRY_COUNT = 2;

  public NetworkRequestHandler(HttpInterceptor client, NetworkStats stats) {
    this.client = client;
    this.stats = stats;
  }

  @Override
  public boolean canHandle(Request2 data) {
    // Only http and https URIs are claimed. Any other scheme returns false, and so does a URI
    // whose scheme is null.
    String scheme = data.uri.getScheme();
    return ("http".equals(scheme) || "https".equals(scheme));
  }

  @Override public RequestHandler2.RequestResult load(Request2 request, int networkPolicy)
      throws IOException {
    Request downloaderRequest = buildRequest(request, networkPolicy);
    Response response = client.intercept(downloaderRequest);
    ResponseBody responseBody = response.body();

    // The body is closed before throwing because the caller never receives it on this path. The
    // exception carries the status code and the request's own networkPolicy.
    if (!response.isSuccessful()) {
      responseBody.close();
      throw new ResponseException(response.code(), request.networkPolicy);
    }

    // Cache response is only null when the response comes fully from the network. Both completely
    // cached and conditionally cached responses will have a non-null cache response.
    ImageLoader3.LoadedFrom loadedFrom =
        response.cacheResponse() == null ? ImageLoader3.LoadedFrom.NETWORK : ImageLoader3.LoadedFrom.DISK;

    // A cached entry that reports zero length is refused, so an empty cached body is never handed
    // on as an image source.
    if (loadedFrom == ImageLoader3.LoadedFrom.DISK && responseBody.contentLength() == 0) {
      responseBody.close();
      throw new ContentLengthException("Received response with 0 content-length header.");
    }
    // A contentLength of -1 means the length is unknown, so only positive lengths from fresh
    // network responses are counted. Cached responses are never counted.
    if (loadedFrom == ImageLoader3.LoadedFrom.NETWORK && responseBody.contentLength() > 0) {
      stats.onDownloadFinished(responseBody.contentLength());
    }

    // The body is left open here; whoever consumes the returned source is responsible for it.
    return new RequestHandler2.RequestResult(responseBody.source(), loadedFrom);
  }

  @Override public boolean supportsReplay() {
    return true;
  }

  @Override public int getRetryCount() {
    return DEFAULT_RETRY_COUNT;
  }

  /**
   * Retries are allowed when no network info is available or when the network reports that it is
   * connected.
   */
  @Override public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
    return info == null || info.isConnected();
  }

  public static Request buildRequest(Request2 request, int networkPolicy) {
    okhttp3.CacheControl cacheControl = null;
    // A policy of 0 adds no Cache-Control header, which leaves OkHttp's default cache behavior in
    // place. An offline policy forces the cache. Otherwise no-cache and no-store are set
    // separately, so a policy that forbids reading the cache but allows storing yields only
    // no-cache.
    if (networkPolicy != 0) {
      if (NetworkPolicy.isOffline(networkPolicy)) {
        cacheControl = okhttp3.CacheControl.FORCE_CACHE;
      } else {
        okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();
        if (!NetworkPolicy.allowsCache(networkPolicy)) {
          builder.noCache();
        }
        if (!NetworkPolicy.allowsStore(networkPolicy)) {
          builder.noStore();
        }
        cacheControl = builder.build();
      }
    }

    Request.Builder builder = new Request.Builder().url(request.uri.toString());
    if (cacheControl != null) {
      builder.cacheControl(cacheControl);
    }
    return builder.build();
  }

  public static final class ResponseException extends IOException {
    final int code;
    final int networkPolicy;

    public ResponseException(int code, int networkPolicy) {
      super("HTTP " + code);
      this.code = code;
      this.networkPolicy = networkPolicy;
    }
  }

  /** Thrown if the response cache contains an entry, but its content-length is zero. */
  public static class ContentLengthException extends IOException {
    public ContentLengthException(String message) {
      super(message);
    }
  }
}
