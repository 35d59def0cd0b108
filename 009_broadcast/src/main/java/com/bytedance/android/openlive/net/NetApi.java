package com.bytedance.android.openlive.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls of the broadcast API: run them off the main thread.
 */
public class NetApi {
    private static final NetApi INSTANCE = new NetApi();

    private final OkHttpClient client = new OkHttpClient();

    public static NetApi getInstance() {
        return INSTANCE;
    }

    /**
     * A POST sends params as a form body; a GET sends only the url. Answers the body, or null when
     * the call fails.
     */
    public String request(boolean post, String url, Map<String, String> params, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if (post) {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.post(body.build());
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            return null;
        }
    }
}
