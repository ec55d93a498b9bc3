/*
 * Contract that takes an OkHttp Request and returns a Response, allowing IOException.
 */
package app.core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpInterceptor {

    Response intercept(Request request) throws IOException;
}
