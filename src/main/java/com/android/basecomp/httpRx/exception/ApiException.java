/*
 * Turns any Throwable from a network call into an ApiException that carries a numeric category
 * code and a user-facing message in the device's language. handleException picks the code from the
 * throwable's type, then picks the text by comparing getLanguageType's language_country string
 * against fixed tags. getDisplayMessage joins the text and the code for display, and setMessage
 * lets callers replace the text afterward.
 */
package com.android.basecomp.httpRx.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import app.core.AppLogger;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private final int code;
    private String message;

    /**
     * The message starts as the cause's own message, which may be null; handleException always
     * replaces it.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    /** A failure that the server reported with this message; it carries no cause and code 0. */
    public ApiException(String message) {
        super(message);
        this.code = 0;
        this.message = message;
    }

    /**
     * Joins language and country with an underscore, so a zh-TW default locale gives "zh_TW"; the
     * value is logged on every call.
     */
    public static String getLanguageType() {
        Locale locale = Locale.getDefault();
        // Falls back to US English when no default locale is available.
        if (locale == null) {
            return "en_US";
        }
        String language = locale.getLanguage() + "_" + locale.getCountry();
        AppLogger.log("languageType", "语言：" + language);
        return language;
    }

    /**
     * 产生异常的解决方案
     */
    public static ApiException handleException(Throwable e) {
        Log.i("net_work_log", "网络错误：" + e.toString());
        ApiException ex;
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpError = (HttpException) e;
            // Any HttpException from Retrofit is reported as code 1003, whatever its HTTP status.
            ex = new ApiException(e, 1003);
            httpError.code();
            // Each test asks whether the fixed tag contains the current locale string, not whether
            // the two are equal. "zh_TW" matches only this branch, while a zh locale with no
            // country yields "zh_", which is a substring of "zh_HK" and so gets the
            // traditional-Chinese text. Every locale matched by no tag falls to English.
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "網絡異常，請稍後再試";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "网络异常,请稍后再试";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "ネットワーク異常、あとで再試行";
            } else {
                ex.message = "Network exception, please try again later";
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            ex = new ApiException(e, 1001);
            // Gson, org.json and Android parse failures all share code 1001.
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "解析錯誤";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "解析错误";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "解析エラー";
            } else {
                ex.message = "Parse error";
            }
            return ex;

        } else if (e instanceof ConnectException) {
            //网络错误
            ex = new ApiException(e, 1002);
            // Refused or failed connections get 1002, which keeps them apart from timeouts.
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "網絡錯誤";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "网络错误";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "ネットワークエラー";
            } else {
                ex.message = "Network error";
            }
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            // Certificate or TLS negotiation failures get 1005.
            ex = new ApiException(e, 1005);
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "證書錯誤";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "证书错误";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "証明書のエラー";
            } else {
                ex.message = "SSL error";
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts get 1006; SocketTimeoutException is not a ConnectException, so the earlier
            // branch never catches it.
            ex = new ApiException(e, 1006);
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "連接超時";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "连接超时";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "接続超過";
            } else {
                ex.message = "Connection timeout";
            }
            return ex;
        } else {
            //未知错误
            ex = new ApiException(e, 1000);
            // Anything unmatched, including errors that are not IO failures, gets 1000.
            if ("zh_HK".contains(getLanguageType()) ||
                    "zh_MO".contains(getLanguageType()) ||
                    "zh_NO".contains(getLanguageType()) ||
                    "zh_TW".contains(getLanguageType())) {
                ex.message = "連接伺服器失敗";
            } else if ("zh_CN".contains(getLanguageType())) {
                ex.message = "连接服务器失败";
            } else if ("ja_JP".contains(getLanguageType())) {
                ex.message = "紐付けサービス";
            } else {
                ex.message = "The connection to server failed";
            }
            return ex;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * For a connect failure under an English locale this yields "Network error(code:1002)".
     */
    public String getDisplayMessage() {
        return message + "(code:" + code + ")";
    }

    /**
     * Returns this, so a replaced message can be chained straight into a throw or a display call.
     */
    public ApiException setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Overridden so that callers see the replaceable message field, not the text captured by the
     * superclass.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
