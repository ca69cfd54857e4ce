/*
 * Stand-in for okhttpfinal's cn.finalteam.okhttpfinal.HttpRequest (the library is not served by
 * any registry): sends GET and POST requests through okhttp3 and reports to a
 * BaseHttpRequestCallback on the main thread.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static OkHttpClient client;
    private static Handler handler;
    private static final Gson gson = new Gson();

    /** GET with the text fields of params as the query. */
    public static void get(String url, RequestParams params, BaseHttpRequestCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (String[] field : params.fields) {
                builder.addQueryParameter(field[0], field[1]);
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /** POST as a form, or as a multipart form when params hold a file. */
    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        RequestBody body;
        if (params != null && !params.files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : params.fields) {
                builder.addFormDataPart(field[0], field[1]);
            }
            for (Object[] part : params.files) {
                File file = (File) part[1];
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file));
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String[] field : params.fields) {
                    builder.add(field[0], field[1]);
                }
            }
            body = builder.build();
        }
        send(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * Builds a plain OkHttpClient with its defaults on the first request. The library instead
     * builds its client from the configuration passed to its init, so any timeouts, common headers
     * or common parameters set there have no effect in this stub.
     */
    private static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient();
            handler = new Handler(Looper.getMainLooper());
        }
    }

    private static void send(Request request, final BaseHttpRequestCallback callback) {
        init();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, String.valueOf(e.getMessage()));
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final String body = text;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, body, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Response response, String body, BaseHttpRequestCallback callback) {
        Headers headers = response.headers();
        callback.onResponse(response, body, headers);
        if (!response.isSuccessful()) {
            callback.onFailure(response.code(), response.message());
        } else if (callback.type == String.class) {
            callback.onSuccess(body);
        } else {
            Object result = null;
            try {
                result = gson.fromJson(body, callback.type);
            } catch (RuntimeException e) {
                // left null: reported as a parse failure below
            }
            if (result == null) {
                callback.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "数据解析失败");
            } else {
                callback.onSuccess(result);
            }
        }
        callback.onFinish();
    }
}
