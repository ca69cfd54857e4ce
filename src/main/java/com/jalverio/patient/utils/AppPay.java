/*
 * Starts an app payment for an order through either the Alipay or the WeChat Pay SDK, chosen by a
 * numeric type. pay stores the order fields and sends them to the server. The server's response
 * carries either an Alipay order string or WeChat prepay fields. The Alipay string is paid on a
 * worker thread, and its result is posted back to mHandler, which shows a toast and calls the
 * OnPayListener. The WeChat fields fill the shared PayReq and are sent through the IWXAPI. Order
 * id, name and amount stay in fields between pay and the request methods, so each call to pay
 * replaces the previous order.
 */
package com.jalverio.patient.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class AppPay {
    private String ids, orderName;
    private Context context;
    private float money;
    private OnPayListener payListener;
    private IWXAPI msgApi;
    /**
     * One PayReq per instance, overwritten field by field by each WeChat payment.
     */
    PayReq req;

    int type;
    /**
     * Amount in hundredths as text, set by pay; for example, money 12.5 gives "1250.0", because
     * the float product is turned straight into a string.
     */
    String wechatMoney;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: { // 支付
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();
                // 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                Log.e("##############", "resultStatus==" + resultStatus + ";resultInfo==" + resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("##############", "payListener==" + payListener);
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // The listener may be null; then only the toast reports the result.
                    if (payListener != null) {
                        payListener.onFinish(true);
                    }

                } else {
                    if (payListener != null) {
                        payListener.onFinish(false);
                    }
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: { // 授权
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // resultStatus为9000且resultCode为200代表授权成功
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Toast.makeText(context,
                            "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,
                            "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
            }
        }

        ;
    };

    public interface OnPayListener {
        void onFinish(boolean isSucc);
    }

    /**
     * isAlipay later casts this context to Activity, so Alipay payments need an Activity here; one
     * IWXAPI is created per instance.
     */
    public AppPay(Context context, OnPayListener payL) {
        this.context = context;
        this.payListener = payL;
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * @param ids
     *            订单ID
     * @param orderName
     *            订单名称
     * @param money
     *            价格
     */
    public void pay(String ids, String orderName, float money, int type) {
        this.ids = ids;
        this.orderName = orderName;
        this.money = money;
        this.type = type;
        Log.e("====money===", money + "");
        wechatMoney = 100 * money + "";
        System.out.println("wechatMoney===" + wechatMoney);

        // Odd types 1 to 7 go to Alipay and even types 2 to 8 go to WeChat Pay; any other type
        // sends no request and never calls the listener.
        if (type == 1 || type == 3 || type == 5 || type == 7) {
            doAskAliPay(type);
        } else if (type == 2 || type == 4 || type == 6 || type == 8) {
            doAskWeChat(type);
        }
    }

    /**
     * 向服务器请求支付宝支付参数
     */
    private void doAskAliPay(int type) {
        // The type maps to the server's sourceType in the same way on both paths: type 1 sends
        // "1", 3 sends "3", 5 sends "2" and 7 sends "4".
        String sourceType = "";
        if (type == 1) {
            sourceType = "1";
        } else if (type == 3) {
            sourceType = "3";
        } else if (type == 5) {
            sourceType = "2";
        } else if (type == 7) {
            sourceType = "4";
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("compoundOrderId", ids);
        params.addFormDataPart("totalFee", money);
        params.addFormDataPart("orderName", orderName);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // This form field is fixed at "2" for Alipay, and at "1" for WeChat in doAskWeChat, apart
        // from the method's type argument.
        params.addFormDataPart("type", "2");
        params.addFormDataPart("sourceType", sourceType);

        // On success the order string in the response goes straight to isAlipay; onDefeat hands
        // the error to CommonUtils.onFailure, and neither failure callback reaches payListener.
        HttpRequestUtil.httpRequest(2, Api.alipay, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                isAlipay(response.responseData.orderStr);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errcode, String msg) {
                CommonUtils.onFailure(context, errcode, msg);
            }
        });
    }

    private void doAskWeChat(int type) {

        String sourceType = "";
        if (type == 2) {
            sourceType = "1";
        } else if (type == 4) {
            sourceType = "3";
        } else if (type == 6) {
            sourceType = "2";
        } else if (type == 8) {
            sourceType = "4";
        }
        RequestParams params = new RequestParams();
        // The WeChat request names the order field orderId, where the Alipay request uses
        // compoundOrderId.
        params.addFormDataPart("orderId", ids);
        params.addFormDataPart("totalFee", money);
        params.addFormDataPart("orderName", orderName);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "1");
        params.addFormDataPart("sourceType", sourceType);

        HttpRequestUtil.httpRequest(2, Api.wechatPay, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // The prepay fields from the response go to genPayReq, which fills req and passes
                // it to the WeChat SDK.
                genPayReq(response.responseData.Result.data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errcode, String msg) {
                CommonUtils.onFailure(context, errcode, msg);
            }
        });
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread and its result map is
     * posted to mHandler as what 1; if context is not an Activity, the cast throws on that thread.
     */
    public void isAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e("##########", "result=" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void genPayReq(Result.WeixinPayInfo data) {

        req.appId = data.appid;

        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        // The package value is a fixed string, not one taken from the server response.
        req.packageValue = "Sign=WXPay";
        req.timeStamp = data.timestamp.toString();
        req.sign = data.sign;
        sendPayReq(data);
    }

    private void sendPayReq(Result.WeixinPayInfo weixinPayInfo) {
        // Global.Tag is static state shared across the app, and it is set before the request goes
        // out.
        Global.Tag = "wxNativePay";
        // The app is registered with the appid from the server response before the request is
        // sent; the outcome of this path is not reported through payListener in this class.
        msgApi.registerApp(weixinPayInfo.appid);
        Log.e("+++++++++++", "+++++++++++");
        Log.e("+++++req++++", req + "");
        Log.e("+++++msgApi++++", msgApi + "");
        msgApi.sendReq(req);
        Log.e("1111111111111", "1111111111");

    }

}
