/*
 * Part of the local server stand-in (see OpenPlatformServer): the live server's picture upload. Each
 * upload's body is kept under a new uri, which the answer gives; the kept bytes can be read back.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageUploads {
    private final AtomicInteger next = new AtomicInteger();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    void upload(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String uri = "local-upload/" + next.incrementAndGet();
        uploads.put(uri, body);
        byte[] out;
        try {
            out = new JSONObject().put("status_code", 0).put("data", new JSONObject().put("uri", uri))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream response = exchange.getResponseBody()) {
            response.write(out);
        }
    }

    /** The body uploaded under uri (the multipart request as sent), null when none was. */
    public byte[] uploaded(String uri) {
        return uploads.get(uri);
    }
}
