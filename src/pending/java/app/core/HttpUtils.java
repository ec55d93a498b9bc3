/*
 * Builds request URLs and runs GET requests and file downloads through HttpRequests. Each fetch or
 * download overload fills in default RequestOptions if needed, passes them to buildUrl, and hands
 * the finished URL to HttpRequests. When options.signed is set, buildSignedUrl adds auth_ver,
 * appkey, a time-based nonce and the extra query. It then appends an s parameter, made by
 * computeSignature from the sorted query parameters and the app secret. When signing is off,
 * appendQuery only attaches the extra query.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

/**
 * Http 工具类
 */
public abstract class HttpUtils {
	
	/**
	 * Empty callback type, passed unchanged to HttpRequests.download; the blocking downloadFile
	 * overload passes null.
	 */
	public abstract static class ResultCallback {}

	public interface ProgressListener {
		void onConnected();
		void onProgress(long loaded, long total);
	}

	/**
	 * Request settings; only signed, extraQuery, appKey and appSecret are read here, and the
	 * object is handed to HttpRequests. signed defaults to true, so requests are signed unless the
	 * caller clears it.
	 */
	public static class RequestOptions {
		public int timeout = 20000;
		public String charset = "UTF-8";
		public String requestBody;
		public boolean debug = false;
		public boolean async = false;
		public boolean signed = true;
		public int bufferSize;
		public HashMap headers;
		public HashMap cookies;
		public int cacheMaxAge = -1;

		public SSLContext sslContext;
		
		/**
		 * 附加的查询参数
		 */
		public String extraQuery;
		
		/**
		 * appkey
		 */
		public String appKey;
		
		/**
		 * appsecret
		 */
		public String appSecret;
		
		public List formParams;

	}
	
	/**
	 * http 状态异常
	 */
	public static class HttpStatusException extends IOException {
		private static final long serialVersionUID = 1L;
		private int mStatusCode;

		/**
		 * The message embeds the code, for example "Http status exception-404".
		 */
		public HttpStatusException(int statusCode) {
			super("Http status exception-" + statusCode);
			mStatusCode = statusCode;
		}
	}
	
	
	/**
	 * 拼装加入签名信息的 url
	 */
	public static String buildSignedUrl(Context context, String baseUrl, String extraQuery, String appKey, String appSecret) throws IOException {

		// Current time in milliseconds, so two signed URLs built in different milliseconds get
		// different signatures.
		long nonce = System.currentTimeMillis();
		
		StringBuilder query = new StringBuilder();
		query.append(baseUrl);
		
		if(!baseUrl.contains("?")) {
			query.append('?');
		} else if(!baseUrl.endsWith("?")){
			query.append("&");
		}
		
		query.append("auth_ver=2");
		
		if (appKey == null) {
			appKey = null;
		}
		
		if (!TextUtils.isEmpty(appKey)) {
			query.append("&appkey=").append(appKey);
		}
		
		query.append("&nonce=").append(nonce);
		
		
		String li = null;
		if (!TextUtils.isEmpty(li)) {
			query.append("&").append(li);
		}
		
		if (!TextUtils.isEmpty(extraQuery)) {
			query.append("&").append(extraQuery);
		}
		
		if (appSecret == null) {
			appSecret = null;
		}
		
		// The signature covers every parameter built so far, including any already in baseUrl and
		// extraQuery; s is appended afterwards so it is not part of its own input.
		if (!TextUtils.isEmpty(appSecret)) {
			String signature = computeSignature(query.toString(), appSecret);
			query.append("&s=").append(signature);
		}
		
		return query.toString();
	}
	
	/**
	 * 拼装加入额外参数的 url
	 */
	public static String appendQuery(String baseUrl, String extraQuery) {
		
		// A null or empty extra query returns baseUrl unchanged, with no separator added.
		if(TextUtils.isEmpty(extraQuery)) {
			return baseUrl;
		}
		
		StringBuilder query = new StringBuilder();
		query.append(baseUrl);
		
		if(!baseUrl.contains("?")) {
			query.append('?');
		} else if(!baseUrl.endsWith("?")){
			query.append("&");
		}
		
		query.append(extraQuery);
		
		return query.toString();
	}

	/**
	 * get 方式请求，将服务器请求下载到文件
	 */
	public static void downloadFile(Context context, String url, File save) throws IOException {
		RequestOptions options = new RequestOptions();
		
		downloadFile(context, url, save, options);
	}

	/**
	 * get 方式请求，将服务器请求下载到文件
	 */
	public static void downloadFile(Context context, String url, File save, RequestOptions options)
			throws IOException {
		
		// Runs without progress or result callbacks.
		downloadFileAsync(context, url, save, options, null, null);
	}

	/**
	 * get 方式请求，将服务器请求下载到文件
	 */
	public static void downloadFileAsync(Context context, String url, File save, RequestOptions options,
			ProgressListener progress, ResultCallback callback) throws IOException {

		HttpRequests http = HttpRequests.create();
		String buildUrl = buildUrl(context, url, options);
		http.download(context, buildUrl, save, options, progress, callback);
	}

	/**
	 * get 方式请求
	 */
	public static String fetch(Context context, String url) throws IOException {
		RequestOptions options = new RequestOptions();

		return fetch(context, url, options);
	}

	/**
	 * get 方式请求
	 */
	public static String fetch(Context context, String url, RequestOptions options) throws IOException {
		HttpRequests http = HttpRequests.create();

		String buildUrl = buildUrl(context, url, options);
		// The logged URL includes the nonce and signature when signing is on.
		AppLogger.log("HttpUtils", "request: " + buildUrl);
		return http.get(context, buildUrl, options);
	}
	
	/**
	 * 计算签名
	 * 
	 * @param url 没有 fragment 部分，例如 http://api.example/path?auth_ver=2...
	 */
	public static String computeSignature(String url, String appSecret) throws IOException {
		
		List<Pair<String, String>> params = null;
		
		try {
			// A malformed URL becomes an IOException; an IllegalArgumentException from parseQuery
			// is not caught here.
			URI uri = new URI(url);
			params = parseQuery(uri, "UTF-8");
		} catch (URISyntaxException e) {
			AppLogger.logError("HttpUtils", "failed to parse url: " + url, e);
			throw new IOException("failed to parse url: " + url);
		}

        // TreeMap orders parameters by name; if a name repeats, the last value wins.
        Map<String, String> sorParams = new TreeMap<String, String>();
        for (Pair<String, String> param : params) {
            sorParams.put(param.first, param.second);
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : sorParams.entrySet()) {
        	sb.append(param.getKey());
        	// Name and value are joined with no separators, and an empty or null value becomes
        	// "-". For example, auth_ver=2, appkey=k and nonce=5 give "appkeykauth_ver2nonce5",
        	// followed by the secret.
        	sb.append(TextUtils.isEmpty(param.getValue())? "-" : param.getValue());
        }

        sb.append(appSecret);

        return CommonUtils2.md5String(sb.toString());
	}
	
	/**
	 * 拼装完整的请求 url，若设置签名认证，则拼装认证信息，若有额外参数，则拼装额外参数
	 */
	public static String buildUrl(Context context, String baseUrl, RequestOptions options) throws IOException {
		// Chooses between signing and plain query appending.
		if (options.signed) {
			return buildSignedUrl(context, baseUrl, options.extraQuery, options.appKey, options.appSecret);
		} else { // 直接拼装额外参数
			return appendQuery(baseUrl, options.extraQuery);
		}
	}

	/**
	 * 解析 url 参数
	 */
	public static List<Pair<String, String>> parseQuery(URI uri, String charset) throws UnsupportedEncodingException {
	    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();

	    // Parse the query
	    Scanner scan = new Scanner(uri.getRawQuery());
	    // The raw query is split before decoding, so an encoded %26 or %3D inside a value cannot
	    // break the splitting.
	    scan.useDelimiter("&");
	    if (TextUtils.isEmpty(charset)) {
	    	charset = "UTF-8";
	    }
	    while (scan.hasNext()) {
	        // A limit of 2 keeps any later "=" in the value: "a=b=c" gives name a and value "b=c",
	        // and a bare "flag" gives a null value.
	        String[] nameValue = scan.next().split("=", 2);
	        if (nameValue.length == 0 || nameValue.length > 2) {
	            throw new IllegalArgumentException("bad parameter");
	        }

	        // URLDecoder also turns "+" into a space.
	        String name = URLDecoder.decode(nameValue[0], charset);
	        String value = null;
	        if (nameValue.length == 2) {
	            value = URLDecoder.decode(nameValue[1], charset);
	        }

	        params.add(Pair.create(name, value));
	    }
	    return params;
	}
	
}
