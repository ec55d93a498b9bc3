package com.jalvinia.libnetwork.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalvinia.libnetwork.NetworkManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostKeyValueRequestTest {

    @Test
    public void aHeaderGivenToTheBuilderIsSentWithThePost() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/add/pad/group", exchange -> {
            received.set(exchange.getRequestHeaders().getFirst("X-Trace"));
            byte[] body = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // its own client, as other tests may leave the default one answering for a local backend
            NetworkManager.getInstance().postKeyValue().okClient(new OkHttpClient())
                    .baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                    .url("add/pad/group").header("X-Trace", "t1").param("groupName", "Work")
                    .observeOnMain(false).execute().blockingFirst();
        } finally {
            server.stop(0);
        }
        assertEquals("t1", received.get());
    }
}
