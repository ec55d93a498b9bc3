/*
 * Builds signed request URLs for three endpoints on a base URL that is resolved once and cached in
 * a static field shared by every instance. The base URL is decrypted from a Base64 constant, or
 * obtained from BaseUrlResolver when that constant is empty. Each build method signs the app id,
 * the current Unix time in seconds and the app secret, then appends the endpoint path, the number
 * 270, the id, timestamp, signature and an skey query parameter.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

public class UrlBuilder {


  public Context context;
  public String encodedBaseUrl = GdidConstants.gdid;
  public static String cachedBaseUrl;
  /**
   * Returns a fresh instance on every call; the only state shared between instances is the static
   * cachedBaseUrl.
   */
  public static synchronized UrlBuilder getInstance(Context context) {
    return new UrlBuilder(context);
  }

  public UrlBuilder(Context context) {
    this.context = context;
  }

  /**
   * Resolves only while the cache is empty, so if decoding fails the cache stays empty and the
   * next call tries again.
   */
  public final String getBaseUrl() {
    if (TextUtils.isEmpty(cachedBaseUrl)) {

      if (TextUtils.isEmpty(encodedBaseUrl)) {
          cachedBaseUrl = BaseUrlResolver.resolve(context);
      } else {
        // Just decode encoded url
        decodeBaseUrl();
      }

    }

    return cachedBaseUrl;
  }

  /**
   * Returns "" when id or secret is missing; with base B, appId "a" and timestamp 1700000000 the
   * result is B + "gd/2/pin/270/a/1700000000/<sig>?skey=" + name.
   */
  public String buildPinUrl(String name) {
    final String appId = SignConfig.appId;
    final String appKey = SignConfig.appSecret;

    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
      return "";
    }

    long timestamp = System.currentTimeMillis() / 1000;
    String signature = "";
    try {
      signature = sign(appId, appKey, timestamp);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    StringBuilder builder = new StringBuilder()
            .append(getBaseUrl())
            .append("gd/2/pin/").append(270)
            .append("/").append(appId).append("/").append(timestamp)
            .append("/").append(signature)
            .append("?skey=").append(name);

    return builder.toString();
  }

  public String buildGdUrl(String name) {
    final String appId = SignConfig.appId;
    final String appKey = SignConfig.appSecret;

    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
      return "";
    }

    long timestamp = System.currentTimeMillis() / 1000;
    String signature = "";
    try {
      signature = sign(appId, appKey, timestamp);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    StringBuilder builder = new StringBuilder()
            .append(getBaseUrl())
            .append("s/3/gd/").append(270)
            .append("/").append(appId).append("/").append(timestamp)
            .append("/").append(signature)
            .append("?skey=").append(name);

    return builder.toString();
  }

  /**
   * MD5 hex of appId, timestamp and appKey joined in that order, e.g. "a", 100, "k" hashes
   * "a100k"; on failure "" is returned and the URL gets an empty signature segment.
   */
  public String sign(String appId, String appKey, long timestamp){
    try {
      StringBuilder sb = new StringBuilder();
      sb.append(appId).append(timestamp).append(appKey);
      String md5Str = HashUtils.md5Hex(sb.toString());
      return md5Str;
    } catch (Throwable throwable) {
      ErrorReporter.report(throwable);
      return "";
    }
  }

  /**
   * If key decoding throws, keyData stays null and is still passed to CryptoUtils.encrypt.
   */
  public byte[] encrypt(byte[] rawData, String key) {
    byte[] keyData = null;

    try {
      keyData = KeyDecoder.decode(key.getBytes("utf-8"));
    } catch (Throwable th) {
      ErrorReporter.report(th);
    }
    return CryptoUtils.encrypt(keyData, rawData);
  }

  /**
   * Same signing and layout as buildPinUrl, with the "f/2/ejc/" path.
   */
  public String buildEjcUrl(String name) {
    final String appId = SignConfig.appId;
    final String appKey = SignConfig.appSecret;

    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
      return "";
    }

    long timestamp = System.currentTimeMillis() / 1000;
    String signature = "";
    try {
      signature = sign(appId, appKey, timestamp);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    StringBuilder builder = new StringBuilder()
            .append(getBaseUrl())
            .append("f/2/ejc/").append(270)
            .append("/").append(appId).append("/").append(timestamp)
            .append("/").append(signature)
            .append("?skey=").append(name);

    return builder.toString();

  }

  /**
   * Errors are only reported and cachedBaseUrl keeps its previous value.
   */
  public final void decodeBaseUrl() {
    try {
      byte[] data = Base64.decode(encodedBaseUrl, Base64.DEFAULT);
      cachedBaseUrl = CryptoUtils.decrypt(data);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }
  }


}
