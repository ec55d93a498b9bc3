/*
 * Performs blocking HTTP GET requests over HttpURLConnection, either returning the body as a
 * string or streaming it to a file with progress reports. get and download share createConnection.
 * It can aim the connection at a fixed IP while keeping the original Host header, and it applies
 * the timeouts, headers, method and optional SSL socket factory taken from RequestOptions. Both
 * methods write the response status into options.cacheMaxAge. They copy the response headers named
 * in options.formParams into options.cookies. Any status other than 200 raises
 * HttpStatusException. Other non-IO exceptions are wrapped in IOException, and rethrow lets
 * checked exceptions escape without a throws clause.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

import app.core.HttpUtils.HttpStatusException;
import app.core.HttpUtils.ProgressListener;
import app.core.HttpUtils.RequestOptions;
import app.core.HttpUtils.ResultCallback;

public class HttpRequests {
  //--- static factory
  public static HttpRequests create() {
    return new HttpRequests();
  }

  //--- public methods
  public String get(Context ctx, String url, RequestOptions options) {
    try {
      HttpURLConnection conn = createConnection(ctx, url, false, options);
      try {
        conn.connect();

        // 保存响应的头信息
        if (options.formParams != null && options.cookies != null) {
          readHeaders(conn, options.formParams, options.cookies);
        }

        int putCode = conn.getResponseCode();
        // The status code lands in options.cacheMaxAge before any exception is thrown, so callers
        // can read it after a failure too.
        options.cacheMaxAge = putCode;
        if (putCode == HttpURLConnection.HTTP_OK) {
          // Passing false means a failed getInputStream is not retried through the error stream.
          return readBody(conn, false);
        } else {
          throw new HttpStatusException(putCode);
        }

      } catch (IOException ioe) {
        throw ioe;

      } catch (Exception ne) {
        throw new IOException(ne);

      } finally {
        // Runs on success and on failure, so the connection is always released.
        conn.disconnect();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void download(Context ctx, String url, File toFile, RequestOptions options,
                       ProgressListener listener, ResultCallback callback) {
    try {
      HttpURLConnection conn = createConnection(ctx, url, false, options);
      try {
        conn.connect();
        // The listener hears about the connection before the status is checked, so it may be told
        // of a connect that then fails with HttpStatusException.
        if(listener!=null){
          listener.onConnected();
        }
        int putCode = conn.getResponseCode();
        options.cacheMaxAge = putCode;
        if (putCode == HttpURLConnection.HTTP_OK) {
          // 保存响应的头信息
          if (options.formParams != null && options.cookies != null) {
            readHeaders(conn, options.formParams, options.cookies);
          }
          // 写入输出文件
          writeToFile(conn, toFile, listener, callback);

        } else {
          throw new HttpStatusException(putCode);
        }

      } catch (IOException ioe) {
        throw ioe;

      } catch (Exception ne) {
        throw new IOException(ne);

      } finally {
        conn.disconnect();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  //--- protected methods
  public static HttpURLConnection openConnection(Context ctx, String url, String hostIPAddress) throws IOException {
    // ctx is not read here.
    URL urlObj = new URL(url);
    String host = urlObj.getHost();
    // A URL with no host part, such as a file URL, is rejected before any connection is made.
    if (TextUtils.isEmpty(host)) {
      throw new MalformedURLException("Malformed URL: " + url.toString());
    }

    // 指定了IP地址，使用指定的IP地址
    if (!TextUtils.isEmpty(hostIPAddress)) {
      // The host is replaced by the given IP, while the protocol and path with query are kept. A
      // missing port becomes 443 for https and 80 for anything else: an https URL with no port
      // becomes the same path on the IP at port 443.
      urlObj = new URL(
          urlObj.getProtocol(),
          hostIPAddress,
          urlObj.getPort() > 0 ? urlObj.getPort() : (urlObj.getProtocol().equals("https") ? 443 : 80),
          urlObj.getFile());
      DeviceInfoLogger.debugf("DxHttpClient", "openHttpURLConnection() use ip %s", new Object[]{urlObj});
    }

    // 打开连接
    final HttpURLConnection con = (HttpURLConnection) urlObj.openConnection();
    if(!TextUtils.isEmpty(hostIPAddress)) {
      // The original host name goes in the Host header, so the server still sees the name and not
      // the IP.
      con.setRequestProperty("Host", host);
    }
    return con;
  }

  /**
   * Reads in 1024-byte chunks until end of stream. An empty stream gives an empty array. The input
   * stream is not closed here; callers close it.
   */
  public static byte[] readAll(InputStream input) throws IOException {
    ByteArrayOutputStream output = null;
    try {
      output = new ByteArrayOutputStream(1024);
      byte[] buffer = new byte[1024];
      int cnt;
      while ((cnt = input.read(buffer, 0, buffer.length)) != -1) {
        output.write(buffer, 0, cnt);
      }
      return output.toByteArray();

    } finally {
      CommonUtils2.closeQuietly(output);
    }
  }

  //--- private methods
  public final HttpURLConnection createConnection(Context ctx, String url, boolean post, RequestOptions options) throws IOException {
    // options.requestBody is passed as the IP override. options.timeout becomes the connect
    // timeout and options.bufferSize the read timeout, both in milliseconds.
    HttpURLConnection conn = openConnection(ctx, url, options.requestBody);
    conn.setConnectTimeout(options.timeout);
    conn.setReadTimeout(options.bufferSize);
    conn.setDoInput(true);
    conn.setUseCaches(false);

    // Because gzip and deflate are requested, readBody and writeToFile must unwrap the body
    // according to Content-Encoding.
    conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
    conn.setRequestProperty("Charset", options.charset);

    if (options.headers != null) {
      addRequestHeaders(conn, options.headers);
    }

    if (post) {
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
    } else {
      conn.setRequestMethod("GET");
    }
    // The custom socket factory is applied only to https connections; plain http ignores
    // sslContext.
    if (options.sslContext != null && conn instanceof HttpsURLConnection) {
      ((HttpsURLConnection) conn).setSSLSocketFactory(options.sslContext.getSocketFactory());
    }
    return conn;
  }

  /**
   * addRequestProperty appends a value instead of replacing one, so a header already set above,
   * such as Charset, gains a second value.
   */
  public final void addRequestHeaders(HttpURLConnection conn, HashMap<String, String> headers) {
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      conn.addRequestProperty(entry.getKey(), entry.getValue());
    }
  }

  /**
   * With ignoreErrorStream true, a failed getInputStream falls back to getErrorStream, so the body
   * of an error reply can still be read.
   */
  public final String readBody(HttpURLConnection conn, boolean ignoreErrorStream) throws IOException {
    String encoding = conn.getContentEncoding();
    DeviceInfoLogger.debug("DxHttpClient", "response code: " + conn.getResponseCode()
        + ", encoding: " + encoding
        + ", method: " + conn.getRequestMethod());
    InputStream stream = null;

    try {
      // 服务器返回HTTP Error时，一般会抛IOException
      // 某些情况下，返回错误信息，或希望对错误信息进行处理，此时可用 getErrorStream()获得错误信息
      if (ignoreErrorStream) {
        try {
          stream = conn.getInputStream();
        } catch (IOException ioe) {
          DeviceInfoLogger.warn("DxHttpClient", "failed to get input stream, to try error stream", ioe);
          stream = conn.getErrorStream();
        }

      } else {
        stream = conn.getInputStream();
      }
    } catch (IllegalStateException ise) {
      // ignore
    }
    // A swallowed IllegalStateException or a null error stream both end up here as an IOException.
    if (stream == null) {
      throw new IOException("HttpURLConnection.getInputStream() returned null");
    }

    // 处理GZip编码
    if (encoding != null && encoding.contains("gzip")) {
      stream = new GZIPInputStream(stream);
    } else if (encoding != null && encoding.contains("deflate")) {
      stream = new InflaterInputStream(stream);
    }

    try {
      byte[] respBody = readAll(stream);
      // The bytes are decoded with the platform default charset, not options.charset.
      return new String(respBody);

    } finally {
      CommonUtils2.closeQuietly(stream);
    }
  }

  /**
   * Clears cookies first, so values from an earlier response never survive. For each header name
   * in formParams, the whole value list is stored under that name. A missing ETag falls back to
   * the Custom-ETag header, which is still stored under the key "ETag". Names with no values are
   * skipped.
   */
  public final void readHeaders(HttpURLConnection conn, List<String> formParams, HashMap cookies) {
    cookies.clear();
    Map<String, List<String>> headerFields = conn.getHeaderFields();
    if (headerFields == null) {
      return;
    }
    for (String key : formParams) {
      List<String> list = headerFields.get(key);
      if ("ETag".equals(key) && (list == null || list.isEmpty())) {
        // 没有ETag时，尝试取Custom-ETag
        list = headerFields.get("Custom-ETag");
        DeviceInfoLogger.debug("DxHttpClient", "null ETag, then get Custom-ETag");
      }
      if(null!=list && !list.isEmpty()){
        cookies.put(key, list);
      }
    }
  }

  public final void writeToFile(HttpURLConnection conn, File toFile, ProgressListener listener, ResultCallback callback) throws IOException {
    InputStream stream = null;
    String encoding = conn.getContentEncoding();
    DeviceInfoLogger.debug("DxHttpClient", "response code: " + conn.getResponseCode()
        + ", encoding: " + encoding
        + ", method: " + conn.getRequestMethod());

    try {
      stream = conn.getInputStream();
    } catch (IllegalStateException ise) {
      // NG
    }

    if (stream == null) {
      throw new IOException("HttpURLConnection.getInputStream() returned null");
    }

    // 处理GZip编码
    if (encoding != null && encoding.contains("gzip")) {
      stream = new GZIPInputStream(stream);
    } else if (encoding != null && encoding.contains("deflate")) {
      stream = new InflaterInputStream(stream);
    }

    try {
      // The length is -1 when the server does not send one. In that case no per-chunk progress is
      // reported, only one call after the copy.
      long total = conn.getContentLength();
      File parentDir = toFile.getParentFile();
      // Missing parent directories are created before the file is opened.
      if (!parentDir.exists()) {
        parentDir.mkdirs();
      }
      FileOutputStream output = new FileOutputStream(toFile);
      try {
        final int BUFF_SIZE = (1024 * 32);
        byte[] buffer = new byte[BUFF_SIZE];
        long readed = 0;
        int cnt;
        // The body is copied in 32 KB chunks. With a known length, each chunk reports the running
        // byte count, for example 32768 of 100000 after the first full chunk.
        while ((cnt = stream.read(buffer)) != -1) {
          output.write(buffer, 0, cnt);
          if (listener != null && total > 0) {
            readed = readed + cnt;
            listener.onProgress(readed, total);
          }
        }
        output.flush();
        if (listener != null&&total<=0) {
          listener.onProgress(readed, total);
        }

      } finally {
        CommonUtils2.closeQuietly(output);
      }
    } finally {
      CommonUtils2.closeQuietly(stream);
    }
  }

  // 原样抛出受检异常，无需在方法上声明
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
