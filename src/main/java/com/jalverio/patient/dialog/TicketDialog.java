/*
 * Shows a dialog with two coupon lists: coupons still to be claimed and coupons the user already
 * has. On creation it binds views, sets up one adapter per list and posts a request with the
 * category, product and user ids. The reply is split by status into the two lists, and each list
 * is either shown or replaced by its empty label. Tapping claim on a row sends a claim request for
 * that coupon and closes the dialog on success, or sends the user to login when there is no
 * session. setCategoryId and setProductId must be called before the dialog is first shown, because
 * onCreate sends the request.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.TicketAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TicketDialog extends Dialog {

    @BindView(R.id.m_receive_lv)
    ListView mReceiveLv;
    @BindView(R.id.m_own_lv)
    ListView mOwnLv;
    @BindView(R.id.m_empty_receive_tv)
    TextView mEmptyReceiveTv;
    @BindView(R.id.m_empty_own_tv)
    TextView mEmptyOwnTv;

    TicketAdapter receiveAdapter;
    TicketAdapter ownAdapter;

    Context context = null;

    String categoryId;
    String productId;//商品id
    String userId;

    List<CouponInfo> couponList;
    /**
     * Both lists are cleared and refilled on each reply to requestItems. requestTicket indexes
     * receiveList by the row position that the adapter reports.
     */
    List<CouponInfo> receiveList = new ArrayList<>();//待领取优惠券
    List<CouponInfo> myCouponList= new ArrayList<>();

    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public TicketDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ticket);
        // Binding must come before initView, which uses the bound list views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // The claimable list's adapter is built with status 1 and a status listener. The owned
        // list's adapter uses status 3 and gets no listener, so its rows trigger no request.
        receiveAdapter=new TicketAdapter(context);
        receiveAdapter.setStatus(1);
        receiveAdapter.setType(0);
        receiveAdapter.setOnStatusListenner(new TicketAdapter.OnStatusListenner() {
            @Override
            public void chooseStatus(int status, int position) {
                // Only status 1 from the adapter leads to a claim. Without a session id the user
                // is sent to login and no request is made.
                if(status==1){
                    if(Utils.isEmpty(Api.sessid)){
                        CommonUtils.goLogin(context);
                    }else{
                        requestTicket(position);
                    }
                }
            }
        });
        mReceiveLv.setAdapter(receiveAdapter);

        ownAdapter=new TicketAdapter(context);
        ownAdapter.setStatus(3);
        ownAdapter.setType(0);
        mOwnLv.setAdapter(ownAdapter);

        // Without a session, userId is the empty string, so the coupon request is still sent but
        // with an empty member id.
        if(Utils.isEmpty(Api.sessid)){
            userId="";
        }else{
            userId= AccountInfo.getInstance().loadAccount().userId;
        }

        requestItems();
    }


    private void requestItems(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("categoryId",categoryId);
        params.addFormDataPart("userId",userId);//会员id
        // storeId is always sent as 1.
        params.addFormDataPart("storeId",1);//门店id
        params.addFormDataPart("productId",productId);//商品id
        HttpRequestUtil.httpRequest(2, Api.getCoupon, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                couponList=response.responseData.couponList;

                receiveList.clear();
                myCouponList.clear();

                for(int i=0;i<couponList.size();i++){
                    // A coupon whose status is the to-be-claimed text goes to receiveList, and
                    // every other status goes to myCouponList. For example, a reply of three
                    // coupons with one still to claim gives list sizes 1 and 2.
                    if(couponList.get(i).status.equals("待领取")){
                        receiveList.add(couponList.get(i));
                    }else{
                        myCouponList.add(couponList.get(i));
                    }
                }

                Log.e("###########","receiveList=="+receiveList.size());
                Log.e("###########","myCouponList=="+myCouponList.size());

                // When a list is empty, its ListView is hidden and the empty label is shown
                // instead; the adapter is left with whatever items it had.
                if(receiveList.size()>0){
                    mReceiveLv.setVisibility(View.VISIBLE);
                    mEmptyReceiveTv.setVisibility(View.GONE);
                    receiveAdapter.setItems(receiveList);
                    receiveAdapter.notifyDataSetChanged();
                }else{
                    mReceiveLv.setVisibility(View.GONE);
                    mEmptyReceiveTv.setVisibility(View.VISIBLE);
                }

                if(myCouponList.size()>0){
                    mOwnLv.setVisibility(View.VISIBLE);
                    mEmptyOwnTv.setVisibility(View.GONE);
                    ownAdapter.setItems(myCouponList);
                    ownAdapter.notifyDataSetChanged();
                }else{
                    mOwnLv.setVisibility(View.GONE);
                    mEmptyOwnTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context,code,msg);
            }


        });
    }

    //领取优惠券
    private void requestTicket(final int position){
        RequestParams params=new RequestParams();
        params.addFormDataPart("userId",userId);//会员id
        // position is the adapter row, which matches receiveList because that list was given to
        // receiveAdapter. The coupon's id, pick count and claim window are sent together with the
        // user id.
        params.addFormDataPart("couponId",receiveList.get(position).couponId);
        params.addFormDataPart("pickNumber",receiveList.get(position).pickNumber);
        params.addFormDataPart("timeBeginReceived",receiveList.get(position).timeBeginReceived);
        params.addFormDataPart("timeExpireReceived",receiveList.get(position).timeExpireReceived);
        HttpRequestUtil.httpRequest(2, Api.couponUsed, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(context, "领取成功!");
                // On success the dialog closes rather than refreshing the lists.
                TicketDialog.this.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context,code,msg);
            }


        });
    }

    @OnClick(R.id.m_close_iv)
    public void onViewClicked() {
        this.dismiss();
    }

    public interface OnChooseListenner {
        void onChoose(String userId, String couponAddId, String circumstances);
    }
}
