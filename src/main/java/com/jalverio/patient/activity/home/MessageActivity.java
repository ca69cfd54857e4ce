/*
 * Shows the message centre as a fixed three-row list (comments, likes, system messages) with an
 * icon per row, and fills in per-category data from the server each time the screen resumes with a
 * session. onCreate configures the adapter with labels and icons, and onResume calls requestItems
 * only when Api.sessid is non-empty. On success, the returned category list is stored in items and
 * passed to the adapter. Tapping a row either sends the user to login or opens
 * MessageDetailActivity with that category's type and range.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FunctionAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * */

public class MessageActivity extends BaseActivity{

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    /**
     * infos and imags are parallel: row i uses label i and icon i, so the add order in onCreate
     * must match this array.
     */
    String[] infos = {"评论","点赞","系统消息"};
    List<Integer> imags = new ArrayList<>();
    FunctionAdapter functionAdapter;
    /**
     * Stays null until the first successful request; it then holds the server's category list.
     */
    List<MessageInfo> items;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        imags.add(R.mipmap.icon_comments);
        imags.add(R.mipmap.icon_goods);
        imags.add(R.mipmap.icon_system_msg);
        functionAdapter = new FunctionAdapter(this);
        functionAdapter.setType(4);
        functionAdapter.setInfos(infos);
        functionAdapter.setImgs(imags);
        mTypeLv.setAdapter(functionAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only at creation, so the data refreshes after returning
        // from a detail or login screen.
        if(!TextUtils.isEmpty(Api.sessid)){
            requestItems();
        }
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Failure and defeat leave items and the adapter as they were.
        HttpRequestUtil.httpRequest(2, Api.message, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.bigMassageCategoryList;
                functionAdapter.setMessage(items);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItemsClick(int position){
        // Without a session the user goes to login. Otherwise the row position indexes items, the
        // server list, not infos.
        if(TextUtils.isEmpty(Api.sessid)){
            CommonUtils.goLogin(this);
        }else if(items != null && position < items.size()){
            Intent intent = new Intent();
            intent.setClass(this,MessageDetailActivity.class);
            intent.putExtra("type",items.get(position).bigMassageType);
            intent.putExtra("range",items.get(position).massageTypeStr);
            startActivity(intent);
        }
    }
}
