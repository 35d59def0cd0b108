// Stands in for Retrofit of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no registry
// serves. create() makes a service interface whose methods, described by the http annotations,
// send their requests with OkHttp (served) against the base URL. A body is turned into the declared
// type by the first converter factory that takes it, else as it is (TypedInput, String) or from JSON
// with Gson (the live SDK's answers ApiResponse2 and BaseResponse2 through its own adapters, as its
// network reads them: a refused answer's error, the server's prompt, from its data); the call is
// returned by the first call adapter factory that takes it, else as a Call or as an RxJava 2
// Observable, Single, Maybe, Flowable or Completable.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.android.live.network.gson.BaseResponseTypeAdapter;
import com.bytedance.android.live.network.gson.ResponseTypeAdapter;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Each proxied service call first picks a call adapter, then a body converter for that adapter's
 * responseType, then builds the Request, and hands adapt an HttpCall that holds the Request and
 * the converter. Nothing goes over the network until HttpCall.execute runs. The factory lists are
 * copied when the Retrofit is built, so factories added to the Builder afterwards are not used.
 * Only a successful response with a body is converted; any other response gives an SsResponse with
 * a null body, which the built-in Rx adapters turn into an IOException naming the status code.
 */
public final class Retrofit {
    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(ApiResponse2.class, new ResponseTypeAdapter(new Gson()))
            .registerTypeHierarchyAdapter(BaseResponse2.class, new BaseResponseTypeAdapter(new Gson()))
            .create();

    private Retrofit(Builder builder) {
        baseUrl = builder.baseUrl;
        client = builder.client;
        converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        callAdapterFactories = Collections.unmodifiableList(new ArrayList<>(builder.callAdapterFactories));
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return invoke(method, args == null ? new Object[0] : args);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object invoke(Method method, Object[] args) {
        Annotation[] annotations = method.getAnnotations();
        CallAdapter<Object> adapter = (CallAdapter<Object>) callAdapter(method.getGenericReturnType(), annotations);
        Converter<TypedInput, Object> converter = (Converter<TypedInput, Object>) responseBodyConverter(adapter.responseType(), annotations);
        return adapter.adapt(new HttpCall(request(method, args), converter));
    }

    /** The Request that {@code method} makes of {@code args}. */
    private Request request(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        if (get == null && post == null) {
            throw new IllegalArgumentException(method + " has no @GET or @POST");
        }
        String httpMethod = get != null ? "GET" : "POST";
        String relative = get != null ? get.value() : post.value();
        List<String[]> queries = new ArrayList<>();
        FormBody.Builder form = method.isAnnotationPresent(FormUrlEncoded.class) ? new FormBody.Builder() : null;
        TypedOutput body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                Object arg = args[i];
                if (annotation instanceof Url) {
                    relative = String.valueOf(arg);
                } else if (annotation instanceof Query) {
                    Query query = (Query) annotation;
                    for (Object value : values(arg)) {
                        queries.add(new String[]{query.value().isEmpty() ? query.a() : query.value(), String.valueOf(value)});
                    }
                } else if (annotation instanceof Field) {
                    Field field = (Field) annotation;
                    for (Object value : values(arg)) {
                        form(form, method).add(field.value().isEmpty() ? field.a() : field.value(), String.valueOf(value));
                    }
                } else if (annotation instanceof FieldMap && arg != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                        if (entry.getValue() != null) {
                            form(form, method).add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                } else if (annotation instanceof Body) {
                    body = arg instanceof TypedOutput ? (TypedOutput) arg
                            : new TypedByteArray("application/json; charset=UTF-8", gson.toJson(arg).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        HttpUrl absolute = HttpUrl.parse(relative);
        if (absolute != null && baseUrl != null && absolute.host().endsWith(".example")) {
            // the code's placeholder hosts (the reserved .example names) stand for the server set up
            relative = absolute.encodedPath() + (absolute.encodedQuery() == null ? "" : "?" + absolute.encodedQuery());
        }
        HttpUrl resolved = baseUrl == null ? HttpUrl.parse(relative) : baseUrl.resolve(relative);
        if (resolved == null) {
            throw new IllegalArgumentException("bad URL " + relative + " for " + method);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        for (String[] query : queries) {
            url.addQueryParameter(query[0], query[1]);
        }
        if (form != null) {
            body = formBody(form.build());
        }
        return new Request(httpMethod, url.build().toString(), null, body);
    }

    private static FormBody.Builder form(FormBody.Builder form, Method method) {
        if (form == null) {
            throw new IllegalArgumentException(method + " sends form fields without @FormUrlEncoded");
        }
        return form;
    }

    private static List<Object> values(Object arg) {
        List<Object> values = new ArrayList<>();
        if (arg instanceof Iterable) {
            for (Object value : (Iterable<?>) arg) {
                if (value != null) {
                    values.add(value);
                }
            }
        } else if (arg != null) {
            values.add(arg);
        }
        return values;
    }

    private static TypedOutput formBody(FormBody form) {
        okio.Buffer buffer = new okio.Buffer();
        try {
            form.writeTo(buffer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new TypedByteArray("application/x-www-form-urlencoded", buffer.readByteArray());
    }

    /** The converter that the first factory gives, or the built-in one. */
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        if (type == TypedInput.class) {
            return value -> value;
        }
        if (type == Void.class) {
            return value -> null;
        }
        return value -> {
            String text = new String(readAll(value), StandardCharsets.UTF_8);
            return type == String.class ? text : gson.fromJson(text, type);
        };
    }

    /** The adapter that the first factory gives, or the built-in one. */
    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        Class<?> raw = rawType(returnType);
        Type body = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Void.class;
        return new CallAdapter<Object>() {
            @Override
            public Type responseType() {
                return body;
            }

            @Override
            public <R> Object adapt(Call<R> call) {
                Observable<R> observable = Observable.fromCallable(() -> {
                    SsResponse<R> response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + call.request().getUrl());
                    }
                    return response.body();
                });
                if (raw == Call.class) {
                    return call;
                } else if (raw == Observable.class) {
                    return observable;
                } else if (raw == Single.class) {
                    return observable.singleOrError();
                } else if (raw == Maybe.class) {
                    return observable.singleElement();
                } else if (raw == Flowable.class) {
                    return observable.toFlowable(BackpressureStrategy.BUFFER);
                } else if (raw == Completable.class) {
                    return observable.ignoreElements();
                }
                throw new IllegalArgumentException("no call adapter for " + returnType);
            }
        };
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static byte[] readAll(TypedInput input) throws IOException {
        try (java.io.InputStream in = input.in()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** A call sent with OkHttp. */
    private final class HttpCall implements Call<Object> {
        private final Request request;
        private final Converter<TypedInput, Object> converter;
        private volatile okhttp3.Call okCall;

        HttpCall(Request request, Converter<TypedInput, Object> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse<Object> execute() throws IOException {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            TypedOutput body = request.getBody();
            if (body != null || "POST".equals(request.getMethod())) {
                builder.method(request.getMethod(), body == null ? RequestBody.create(null, new byte[0]) : requestBody(body));
            } else {
                builder.method(request.getMethod(), null);
            }
            okCall = client.newCall(builder.build());
            try (Response response = okCall.execute()) {
                Object converted = null;
                if (response.isSuccessful() && response.body() != null) {
                    MediaType type = response.body().contentType();
                    converted = converter.convert(new TypedByteArray(type == null ? null : type.toString(), response.body().bytes()));
                }
                return new SsResponse<>(request, response.code(), converted);
            }
        }

        @Override
        public void cancel() {
            if (okCall != null) {
                okCall.cancel();
            }
        }
    }

    private static RequestBody requestBody(TypedOutput body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(body.mimeType());
            }

            @Override
            public long contentLength() {
                return body.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }

    public static final class Builder {
        private HttpUrl baseUrl;
        private OkHttpClient client;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            if (client == null) {
                client = new OkHttpClient();
            }
            return new Retrofit(this);
        }
    }
}
