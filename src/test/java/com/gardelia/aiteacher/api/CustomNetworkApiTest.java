/*
 * Checks the headers that CustomNetworkApi's client puts on outgoing requests. The backend is
 * swapped for a JDK HttpServer on the same port, which records each request's headers and answers
 * with one fixed JSON body. Two LoginApi.getPublicYearList calls go out, one before
 * UserInfoManager.saveToken and one after it. The recorded list's first entry therefore shows the
 * request without a token, and its second the request with one.
 */
package com.gardelia.aiteacher.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CustomNetworkApiTest {
    @Test
    public void everyRequestCarriesSourceDateAndAuthorizationOnlyWithToken() throws Exception {
        // A server in place of the backend stand-in, on its port, that notes the headers it gets.
        BackendStub backend = AppHost.backend();
        // Takes the port from the backend's base URL, so the replacement server listens where the
        // client already sends its requests.
        int port = URI.create(backend.baseUrl()).getPort();
        // The backend has to release the port before HttpServer.create binds it there.
        backend.stop();
        // The handler adds entries on the server's thread while the test thread reads them
        // afterwards, hence a CopyOnWriteArrayList.
        List<Headers> seen = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestHeaders());
            // Every path gets this same body, so both calls receive a well-formed reply.
            byte[] body = "{\"code\":10000,\"message\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 body, which is not the same as its
            // character count for non-ASCII text.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            CustomNetworkApi.getService(LoginApi.class).getPublicYearList().execute();
            // The token is saved between the two calls, so only the second request has one to
            // send.
            UserInfoManager.saveToken("token-1");
            CustomNetworkApi.getService(LoginApi.class).getPublicYearList().execute();
        } finally {
            // stop(0) shuts the server without waiting for exchanges, whether or not a call above
            // threw.
            server.stop(0);
        }
        assertEquals("source", seen.get(0).getFirst("Source"));
        // Date must parse as RFC 1123. With abs(), a time up to 60 seconds either side of now
        // passes.
        ZonedDateTime date = ZonedDateTime.parse(seen.get(0).getFirst("Date"), DateTimeFormatter.RFC_1123_DATE_TIME);
        assertTrue(Duration.between(date, ZonedDateTime.now()).abs().getSeconds() < 60);
        // getFirst gives null for a header that was never sent.
        assertNull(seen.get(0).getFirst("Authorization"));
        assertEquals("token-1", seen.get(1).getFirst("Authorization"));
        assertEquals("source", seen.get(1).getFirst("Source"));
    }
}
