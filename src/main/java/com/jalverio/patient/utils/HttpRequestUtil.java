/*
 * Sends requests to the app's backends and to WeChat's sns API through okhttpfinal, and turns each
 * reply into calls on a callback the caller supplies. Every public method first checks
 * connectivity, builds the address by appending the relative api path to a base from Api or
 * WECHAT_URL, and starts an asynchronous request; the callback methods run later, when the library
 * delivers the reply. onResponse logs the raw body, onSuccess reads the parsed model's status
 * field to choose between the caller's onSuccess and onDefeat, and transport errors go to
 * onFailure. httpRequest also reads the shared session id from Api and stores a returned cookie on
 * BaseApplication.
 */
package com.jalverio.patient.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.WechatRepo;
import com.personal.baseutils.utils.ToastUtil;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpRequestUtil {
    static Context context;

    static String url = "";

    /** WeChat's sns API: the system property jalverio.wechat, as Api's addresses come from jalverio.server. */
    static final String WECHAT_URL = System.getProperty("jalverio.wechat", "https://api.weixin.qq.com/sns/");

    /**
     * Posts to one of three backends chosen by from and routes the parsed LoginResponse by its
     * status. Replies for from 1 are judged by result and report errors only as a toast; all
     * others are judged by code. Codes 1003 and 1004 open the login screen instead of notifying
     * the caller, so for those replies the callback receives no call at all.
     */
    public static void httpRequest(final int from, final String api, final RequestParams params, final LoginRequestCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            final String url;
            // Any from other than 1 or 2 falls to the upload base: from 0 or 3 with api "x" posts
            // to Api.UPLOAD_URL + "x".
            if(from == 1){
                // url is local, so the value logged later is the address of this request.
                url = Api.BASE_RECORD + api;
            }else if(from == 2){
                url = Api.BASE_HF_URL + api;
            }else{
                url = Api.UPLOAD_URL + api;
            }

            // The token is written into the caller's own params object; without a session id the
            // request goes out with no token field.
            if (!TextUtils.isEmpty(Api.sessid)) {
                params.addFormDataPart("token", Api.sessid);
            }

            HttpRequest.post(url, params, new BaseHttpRequestCallback<LoginResponse>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    // Only the value OkHttp's Headers.get returns, the last Set-Cookie line, is
                    // kept, and it replaces whatever BaseApplication.cookieStore held; a reply
                    // without the header leaves the stored cookie unchanged.
                    if (headers != null && headers.get("Set-Cookie") != null) {
                        BaseApplication.cookieStore =  headers.get("Set-Cookie");
                    }

                    // params carry the session token, so only the url is logged
                    Logger.e(url);
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(LoginResponse response) {
                    super.onSuccess(response);

                    // For from 1, a result other than "0" shows response.message as a toast, and
                    // the callback gets neither onSuccess nor onDefeat, so a caller must not wait
                    // on a reply in that case.
                    if(from == 1){
                        if (response.result.equals("0")) {
                            callback.onSuccess(response);
                        }else{
                            ToastUtil.show(BaseApplication.context, response.message);
                        }
                    }else{
                        Log.e("#############",url + " - code ->"+response.code);
                        // Example: code "1" or "1001" counts as success, "1003" or "1004" sends
                        // the user to login, and anything else, such as "500", reaches onDefeat
                        // with the code and message.
                        if (response.code.equals("1001") || response.code.equals("1")) {
                            callback.onSuccess(response);
                        } else if(response.code.equals("1003") || response.code.equals("1004")){
                            CommonUtils.goLogin(BaseApplication.context);
                        }else{
                            Log.e("#############", "code="+response.code+";message="+response.message);
                            callback.onDefeat(response.code, response.message);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // errorCode and msg are passed on as okhttpfinal reports them, so callers see
                    // library codes here, and -1 only in the offline branch below.
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            // Offline, the callback is invoked synchronously before this method returns, while
            // every other outcome arrives later through the library's callback; callers must
            // handle both timings.
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

    /**
     * Posts to Api.BASE_RECORD without adding the session token, and judges the LoginResponse by
     * errorCode rather than by result or code.
     */
    public static void httpRecordRequest(final String api, final RequestParams params, final LoginRequestCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            String url = Api.BASE_RECORD + api;

            HttpRequest.post(url, params, new BaseHttpRequestCallback<LoginResponse>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    Logger.e(url + "?" + params.toString());
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(LoginResponse response) {
                    super.onSuccess(response);

                    // errorCode "0" means success; any other value goes to onDefeat, with
                    // requestStatus passed as the message text.
                    if (response.errorCode.equals("0")) {
                        callback.onSuccess(response);
                    }else{
                        callback.onDefeat(response.errorCode, response.requestStatus);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

    /**
     * Sends a GET to Api.KNOWLEDGE_URL plus api, with params as the request data, and parses the
     * reply as KnowledgeResp.
     */
    public static void httpGetRequest(final int from, final String api, final RequestParams params, final KnowledgeCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            String url = Api.KNOWLEDGE_URL + api;

            HttpRequest.get(url, params, new BaseHttpRequestCallback<KnowledgeResp>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    Logger.e(url + "?" + params.toString());
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(KnowledgeResp response) {
                    super.onSuccess(response);

                    // Knowledge replies use code "0" for success, unlike the "1" and "1001" codes
                    // httpRequest accepts; any other code goes to onDefeat with msg.
                    if (response.code.equals("0")) {
                        callback.onSuccess(response);
                    }else{
                        callback.onDefeat(response.code, response.msg);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

    /**
     * Follows the same flow as httpGetRequest, but sends params to the knowledge base URL as a
     * POST.
     */
    public static void httpPostRequest(final int from, final String api, final RequestParams params, final KnowledgeCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            String url = Api.KNOWLEDGE_URL + api;

            HttpRequest.post(url, params, new BaseHttpRequestCallback<KnowledgeResp>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    Logger.e(url + "?" + params.toString());
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(KnowledgeResp response) {
                    super.onSuccess(response);

                    if (response.code.equals("0")) {
                        callback.onSuccess(response);
                    }else{
                        callback.onDefeat(response.code, response.msg);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

    /**
     * Posts to WECHAT_URL plus api and parses the reply as WechatRepo.
     */
    public static void wechatPostRequest(final String api, final RequestParams params, final WechatRequestCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            final String url = WECHAT_URL + api;
            HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    Logger.e(url + "?" + params.toString());
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(WechatRepo response) {
                    super.onSuccess(response);

                    // No status field is checked here: any reply that parses into WechatRepo
                    // reaches onSuccess, so the caller must inspect it for a WeChat error.
                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

    /**
     * Builds its address from WECHAT_URL as wechatPostRequest does, and likewise passes every
     * parsed WechatRepo straight to onSuccess.
     */
    public static void wechatGetRequest(final String api, final RequestParams params, final WechatRequestCallback callback){
        if (com.personal.baseutils.utils.Utils.isHasNet(BaseApplication.context)) {
            final String url = WECHAT_URL + api;
            HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);
                    Logger.e(url + "?" + params.toString());
                    Logger.json(response);
                    Log.e("########", "response="+response);
                }

                @Override
                protected void onSuccess(WechatRepo response) {
                    super.onSuccess(response);

                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        }else{
            callback.onFailure(-1,"无网络");
            ToastUtil.show(BaseApplication.context,"无网络");
        }
    }

}
