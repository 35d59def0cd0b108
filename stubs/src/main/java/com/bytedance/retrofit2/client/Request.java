// Stands in for the request of the ByteDance Retrofit fork (com.bytedance.retrofit2.client), which
// no registry serves: method, URL, headers and body of one HTTP request. The headers are the
// project's client.Header objects, kept as given.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<?> headers;
    private final TypedOutput body;

    public Request(String method, String url, List<?> headers, TypedOutput body) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings({"rawtypes"})
    public List getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String method;
        private String url;
        private List<?> headers;
        private TypedOutput body;

        Builder(Request request) {
            method = request.method;
            url = request.url;
            headers = request.headers;
            body = request.body;
        }

        public Builder headers(List<?> headers) {
            this.headers = headers;
            return this;
        }

        public Builder method(String method, TypedOutput body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(method, url, headers, body);
        }
    }
}
