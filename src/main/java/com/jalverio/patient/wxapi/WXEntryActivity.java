/*
 * Receives the intents WeChat sends back and runs a two-step web exchange only after a successful
 * sign-in. The authorisation code is traded for a token and openid, those are traded for the
 * profile, and the profile fields go to the binding screen as extras. Every callback path, success
 * or failure, ends in finish(). onNewIntent sends a reused instance through the same handler.
 */
package com.jalverio.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.activity.mine.WxBindActivity;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.WechatRepo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Callback screen for WeChat's answers to the login and share requests. An authorisation granted
 * while Global.WX_TAG is "Login" is turned into the user's WeChat profile (access token, then user
 * info) and handed to WxBindActivity; any other answer closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same literal is sent as appid in requestToken, so the two must be changed together.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored and do not close the screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        //errCode 0  用户同意
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && "Login".equals(Global.WX_TAG)
                && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast holds because the type check above confirmed an auth answer; code is the
            // authorisation code to exchange.
            requestToken(((SendAuth.Resp) resp).code);
        } else {
            // Share results, refused or cancelled sign-ins and sign-ins while WX_TAG holds another
            // value all end here, with no further call.
            finish();
        }
    }

    /** Exchanges the authorisation code for an access token and the user's openid. */
    private void requestToken(String code) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", "YOUR_WECHAT_APP_ID");
        params.addFormDataPart("secret", "YOUR_WECHAT_APP_SECRET");
        params.addFormDataPart("code", code);
        // The standard OAuth 2.0 authorisation-code grant.
        params.addFormDataPart("grant_type", "authorization_code");
        HttpRequestUtil.wechatGetRequest("oauth2/access_token", params, new WechatRequestCallback() {
            @Override
            public void onSuccess(WechatRepo response) {
                // A reply without a token is handled like a failure, so the profile request only
                // runs with a token in hand.
                if (TextUtils.isEmpty(response.access_token)) {
                    finish();
                } else {
                    requestUserInfo(response.access_token, response.openid);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finish();
            }
        });
    }

    /** Reads the user's WeChat profile and goes on to bind it to a mobile. */
    private void requestUserInfo(String accessToken, String openid) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("access_token", accessToken);
        params.addFormDataPart("openid", openid);
        HttpRequestUtil.wechatGetRequest("userinfo", params, new WechatRequestCallback() {
            @Override
            public void onSuccess(WechatRepo response) {
                // Without an openid no binding screen opens, but the finish below still runs.
                if (!TextUtils.isEmpty(response.openid)) {
                    Intent intent = new Intent(WXEntryActivity.this, WxBindActivity.class);
                    intent.putExtra("openid", response.openid);
                    intent.putExtra("headimgurl", response.headimgurl);
                    intent.putExtra("nickname", response.nickname);
                    intent.putExtra("sex", response.sex);
                    startActivity(intent);
                }
                // Runs after startActivity, so going back from the binding screen does not return
                // to this empty screen.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finish();
            }
        });
    }
}
