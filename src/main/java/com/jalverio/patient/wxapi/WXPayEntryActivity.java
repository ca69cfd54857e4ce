/*
 * Receives WeChat Pay results from the WeChat SDK and routes them. The SDK's handleIntent passes
 * each launching intent's response to onResp. For pay responses, a shared Global.Tag of "wxWeb"
 * sends a success to a result page in WebActivity, built from payment fields held on
 * BaseApplication. Any other tag posts a success or failure RefreshEvent on EventBus. The activity
 * finishes after every pay response.
 */
package com.jalverio.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        
    	// The api must exist before any handleIntent call, and onNewIntent reuses this instance.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the response being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		//errCode 0  成功
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// payment started from the web page: open the result page there
			if(Global.Tag.equals("wxWeb")){
 				// On the web path a non-zero errCode only closes the activity, with no page opened
 				// and no event posted.
 				if(resp.errCode == 0){
 					queryOrder(1);
 					finish();
				}else{
					finish();
				}
			}else{
				if(resp.errCode == 0){
					Log.e("#########", "微信支付成功!");
					// Subscribers tell the outcomes apart only by the "wxpaysuccess" and
					// "wxpayfail" strings.
					EventBus.getDefault().post(new RefreshEvent("wxpaysuccess"));
					finish();
				}else{
					EventBus.getDefault().post(new RefreshEvent("wxpayfail"));
					finish();
				}
			}
		}
	}

	/**
	 * flag becomes the status query value, and the only call here passes 1. The other values come
	 * from static fields that must be set before payment.
	 */
	public void queryOrder(int flag){
		StringBuffer sbBuffer = new StringBuffer(Api.BASE_HF_URL).append(Api.return_url);
		sbBuffer.append("?status=").append(flag);
		sbBuffer.append("&type=").append(BaseApplication.type);
		sbBuffer.append("&userId=").append(AccountInfo.getInstance().loadAccount().userId);
		sbBuffer.append("&orderId=").append(BaseApplication.orderId);
		sbBuffer.append("&totalFee=").append(BaseApplication.totalFee);
		sbBuffer.append("&token=").append(BaseApplication.token);

		Intent intent = new Intent(WXPayEntryActivity.this, WebActivity.class);
		intent.putExtra("url", sbBuffer.toString());
		startActivity(intent);
	}
}
