// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// the SDK's server (its base URL, the "live.optimizer.host" property by default), the parameters every
// request carries, and the client that sends them (OkHttp).
package com.ss.optimizer.live.sdk.base;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpApi {
    public String baseUrl;
    public final Map<String, String> commonParams = new ConcurrentHashMap<>();
    public IHttpExecutor httpClient = new OkHttpPoster();

    HttpApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The url with the parameters added to its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /** The SDK's own client; it posts the body as is, whatever encoding is asked for. */
    static final class OkHttpPoster implements IHttpExecutor {
        private final OkHttpClient client = new OkHttpClient();

        @Override
        public String executeGet(String url) throws IOException {
            return send(new Request.Builder().url(url).get().build());
        }

        @Override
        public String executePost(String url, byte[] body, String contentEncoding, String contentType) throws IOException {
            return send(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(contentType), body)).build());
        }

        private String send(Request request) throws IOException {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                return response.body().string();
            }
        }
    }
}
