/*
 * Sends requests to the server at AppStore's base url through one shared builder: the setters fill
 * fields on the single instance, and execute() copies them, resets the builder to a GET with
 * nothing set, and hands the copy to a cached thread pool. On the worker, request() encodes the
 * params once and puts them in the query string for non-POST methods or in a form body for POST.
 * It fails on any status other than 200 and parses the body with Gson into the callback's type
 * argument. Success and failure are both posted back to the main looper, so the callback runs on
 * the main thread.
 */
package com.selvito.kaola.util;

import android.os.Handler;
import android.os.Looper;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.net.NetCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the app's server. A request is built on the shared instance and taken from it by
 * execute(); it runs off the main thread, its JSON body is parsed into the callback's type
 * argument, and the callback runs on the main thread.
 */
public class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();
    /**
     * A cached pool gives each request an idle thread or a new one, so requests don't wait behind
     * each other. The tests read this field by reflection under this exact name and cast it to
     * ThreadPoolExecutor to wait for it to drain.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    /**
     * Builder state shared by every caller of getInstance(); execute() puts each field back to
     * these defaults.
     */
    private HttpMethod method = HttpMethod.GET;
    private String url;
    /**
     * Raw maps: keys and values are turned to text with String.valueOf when sent.
     */
    private Map params;
    private Map headers;
    private NetCallback callback;

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public HttpUtil method(HttpMethod method) {
        this.method = method;
        return this;
    }

    /**
     * The path relative to the base url.
     */
    public HttpUtil url(String url) {
        this.url = url;
        return this;
    }

    public HttpUtil params(Map params) {
        this.params = params;
        return this;
    }

    public HttpUtil headers(Map headers) {
        this.headers = headers;
        return this;
    }

    public HttpUtil callback(NetCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        // Copying into locals and then resetting means the worker sees only this request's values.
        // It also means a later build that sets no params or headers doesn't send this one's.
        HttpMethod method = this.method;
        String url = this.url;
        Map params = this.params;
        Map headers = this.headers;
        NetCallback callback = this.callback;
        this.method = HttpMethod.GET;
        this.url = null;
        this.params = null;
        this.headers = null;
        this.callback = null;
        // Made here and captured by the worker, so replies are posted to the main looper whichever
        // thread runs the request.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Object result = request(method, url, params, headers, callback);
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // Any exception ends here, including a non-200 status, a timeout or a JSON parse
                // error; the message is a fixed prefix followed by the exception's own message.
                main.post(() -> callback.onFailure("网络异常：" + e.getMessage()));
            }
        });
    }

    private static Object request(HttpMethod method, String url, Map<?, ?> params, Map<?, ?> headers, NetCallback callback) throws IOException {
        String query = encode(params);
        boolean post = method == HttpMethod.POST;
        // E.g. url "a/b" with params {k: "v w"}: a GET goes to base + "a/b?k=v+w", while a POST
        // goes to base + "a/b" and sends "k=v+w" as its body.
        String target = AppStore.getBaseUrl() + url + (post || query.isEmpty() ? "" : "?" + query);
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Ten seconds each for connecting and for waiting on data; a timeout surfaces as an
        // IOException and so reaches onFailure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // The enum constant's name is sent as the verb, so HttpMethod constants have to be spelled
        // as HTTP methods or setRequestMethod throws.
        connection.setRequestMethod(method.name());
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                // Headers have to be set before the body is written, because HttpURLConnection
                // refuses request properties once connected.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Only 200 counts as success; 201 or 204 also throw.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        // The result type is the first type argument of the first interface the callback's own
        // class declares; e.g. an anonymous NetCallback<VersionResult> yields VersionResult. A
        // class whose first declared interface isn't parameterized fails the cast, and the request
        // reports failure.
        Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }

    /**
     * Joins entries as key=value with "&", URL-encoding each side as UTF-8, in the map's iteration
     * order. A null value gives "key=", and a null or empty map gives "". For example, {a: 1, b:
     * null} becomes "a=1&b=".
     */
    private static String encode(Map<?, ?> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> param : params.entrySet()) {
                Object value = param.getValue();
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"))
                        .append('=').append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        return query.toString();
    }
}
