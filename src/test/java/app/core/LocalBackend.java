package app.core;

import android.app.Application;

import com.android.basecomp.httpRx.RxHttpUtils;
import com.jalvinia.libnetwork.NetworkManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Test helper: points the app's requests at an in-process backend that answers each path with
 * the resultInfo JSON given for it (an empty object for any other path), synchronously. An answer
 * that starts with {"resultCode" is sent whole. */
public final class LocalBackend {
    /** Each request's path and decoded form body ("path?a=1&b=2"), in the order they were sent. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalBackend() {
    }

    public static void serve(Application app, Map<String, String> resultInfoByPath) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client(resultInfoByPath)).build();
    }

    /** The same answers for the older screens' RxHttpUtils requests (its client is built once, so
     * the answering client takes its place). */
    public static void serveRx(Application app, Map<String, String> resultInfoByPath) throws ReflectiveOperationException {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxHttpUtils.init(app);
        RxHttpUtils.CONFIG().baseUrl("http://localhost/");
        Field cached = RxHttpUtils.class.getDeclaredField("okHttpClient");
        cached.setAccessible(true);
        cached.set(null, client(resultInfoByPath));
    }

    private static OkHttpClient client(Map<String, String> resultInfoByPath) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String path = chain.request().url().encodedPath();
                    requests.add(path + "?" + body(chain.request()));
                    String info = "{}";
                    for (Map.Entry<String, String> entry : resultInfoByPath.entrySet()) {
                        if (path.endsWith(entry.getKey())) {
                            info = entry.getValue();
                        }
                    }
                    String whole = info.startsWith("{\"resultCode\"") ? info
                            : "{\"resultCode\":0,\"resultMsg\":\"success\",\"resultInfo\":" + info + "}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), whole))
                            .build();
                })
                .build();
    }

    private static String body(Request request) throws IOException {
        if (request.body() == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
    }

    public static void reset() {
        requests.clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
