/*
 * Turns a URL, a method, a string map and optional named params into one blocking OkHttp call, and
 * maps the answer into a CommonResponse subclass with Gson. Every public entry goes through send,
 * which builds the URL, encodes the map according to the method and runs the call on the config's
 * client. send returns the body, "" after a download, or null on any failure. parse then turns
 * null or unparsable text into an empty object whose _success stays false. For DOWNLOAD, the
 * "file" and "callback" params tell download where to stream the body and whom to report to.
 */
package com.solmelio.gansu.common.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.download.task.callback.DownloadListener;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.RequestParam;
import com.solmelio.gansu.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {
    /**
     * One shared Gson serves all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    private final String url;
    private final RequestConfig requestConfig;

    public HttpRequest(String url, RequestConfig requestConfig) {
        this.url = url.startsWith("http") ? url : requestConfig.getBaseUrl() + url;
        this.requestConfig = requestConfig;
    }

    /** Never null: the parsed answer with _success true, or an empty one with _success false. */
    public static <T extends CommonResponse> T parse(String json, Class<T> type) {
        T result = null;
        try {
            // Gson gives null for null or empty text and reads leniently, so single-quoted JSON
            // parses too.
            result = GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.error("HttpRequest " + e.getMessage());
        }
        if (result == null) {
            // "{}" leaves every field at its default, and set_success is not called, so _success
            // stays false.
            return GSON.fromJson("{}", type);
        }
        // Overrides any _success key that the JSON itself carried.
        result.set_success(true);
        return result;
    }

    public RequestParam createParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    public <T extends CommonResponse> T request(Class<T> type, HttpMethod method, Map<String, String> map) {
        return requestWithParams(type, method, map);
    }

    public <T extends CommonResponse> T requestWithParams(Class<T> type, HttpMethod method,
                                                          Map<String, String> map, RequestParam... params) {
        return parse(send("", method, map, params), type);
    }

    public String requestString(String path, HttpMethod method) {
        return send(path, method, null);
    }

    public int requestForCode(String path, HttpMethod method, RequestParam... params) {
        // 0 whenever a body came back, including the "" of a download, and 1 when send failed.
        return send(path, method, null, params) != null ? 0 : 1;
    }

    /** The body, "" for a download, or null when the request fails. */
    private String send(String path, HttpMethod method, Map<String, String> map, RequestParam... params) {
        try {
            // HttpUrl.get throws on a malformed URL, and the catch below turns that into null.
            HttpUrl.Builder httpUrl = HttpUrl.get(url + path).newBuilder();
            Request.Builder request = new Request.Builder();
            map = map == null ? Collections.<String, String>emptyMap() : map;
            if (method == HttpMethod.POST) {
                FormBody.Builder form = new FormBody.Builder();
                map.forEach(form::add);
                request.post(form.build());
            } else if (method == HttpMethod.POSTFILE) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                map.forEach(multipart::addFormDataPart);
                // Map fields come first; only File values become parts, named by the param, with
                // the file's name and no media type, and other params are ignored.
                for (RequestParam param : params) {
                    if (param.getValue() instanceof File) {
                        File file = (File) param.getValue();
                        multipart.addFormDataPart(param.getName(), file.getName(), RequestBody.create(file, null));
                    }
                }
                request.post(multipart.build());
            } else {
                // GET and DOWNLOAD set no body, so the builder stays GET and the map becomes query
                // parameters.
                map.forEach(httpUrl::addQueryParameter);
            }
            // execute blocks the calling thread, and the try-with-resources closes the response
            // after the body is read.
            try (Response response = requestConfig.getClient().newCall(request.url(httpUrl.build()).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A 500 with a valid JSON body still yields null, because the body is never
                    // read.
                    throw new IOException("HTTP " + response.code());
                }
                return method == HttpMethod.DOWNLOAD ? download(response.body(), params) : response.body().string();
            }
        } catch (Exception e) {
            // Every exception, including those from download, ends here, so callers only ever see
            // null.
            Logger.error("HttpRequest " + url + path + " " + e);
            return null;
        }
    }

    private static String download(ResponseBody body, RequestParam... params) throws IOException {
        DownloadListener listener = (DownloadListener) value(params, "callback");
        // Stays -1 when the server gives no length; it is passed through to the listener as is.
        long total = body.contentLength();
        long done = 0;
        // A missing "file" param makes FileOutputStream throw NullPointerException, which send
        // turns into null.
        File file = (File) value(params, "file");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                if (listener != null) {
                    // Called once per chunk of up to 8192 bytes; a 5-byte body "first" gives one
                    // call, (5, 5, false).
                    listener.onProgress(done, total, false);
                }
            }
        } catch (IOException e) {
            // The partial file is removed before rethrowing, and the listener never gets a
            // finished call.
            file.delete();
            throw e;
        }
        if (listener != null) {
            // Sent only after both streams have closed, e.g. (5, 5, true).
            listener.onProgress(done, total, true);
        }
        return "";
    }

    private static Object value(RequestParam[] params, String name) {
        for (RequestParam param : params) {
            // The first param with a matching name wins, and null means no such param.
            if (param.getName().equals(name)) {
                return param.getValue();
            }
        }
        return null;
    }
}
