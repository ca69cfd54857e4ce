/*
 * Stand-in for okhttpfinal's cn.finalteam.okhttpfinal.BaseHttpRequestCallback (the library is not
 * served by any registry): the callbacks of one request, all run on the main thread in the order
 * onStart, onResponse, then onSuccess or onFailure, then onFinish. The reply body is parsed with
 * gson into the type argument that the anonymous subclass gives T.
 */
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {
    /** Connection failed or was cut. */
    public static final int ERROR_RESPONSE_NULL = -1;
    /** The body could not be parsed into T. */
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;

    /** T as the subclass declares it; String when the subclass names no type. */
    protected Type type;

    public BaseHttpRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            type = String.class;
        }
    }

    public void onStart() {
    }

    /** The raw reply, before it is parsed. */
    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
