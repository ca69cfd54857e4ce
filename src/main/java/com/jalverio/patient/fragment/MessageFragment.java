/*
 * Shows a fixed list of three message categories (comments, likes, system messages), each with an
 * icon, under the title "消息". When a session id is set, it fetches the per-category message data
 * and hands it to the adapter. Tapping a row sends a logged-out user to login. Otherwise it opens
 * MessageDetailActivity with that entry's type and range, or fetches the data again if nothing has
 * arrived yet. The adapter is created once per view and shared by the initial fetch and any later
 * fetches.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.home.MessageDetailActivity;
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

public class MessageFragment extends BaseFragment {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;

    /**
     * The labels here and the three icons added in initView are kept in the same order, one per
     * row.
     */
    String[] infos = {"评论","点赞","系统消息"};
    List<Integer> imags = new ArrayList<Integer>();
    FunctionAdapter functionAdapter;
    /**
     * Null until the first successful response, so every read must check it first; index i is
     * assumed to match list row i.
     */
    List<MessageInfo> items;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        back_iv.setVisibility(View.GONE);
        mTitleTv.setText("消息");
        imags.add(R.mipmap.icon_comments);
        imags.add(R.mipmap.icon_goods);
        imags.add(R.mipmap.icon_system_msg);
        functionAdapter = new FunctionAdapter(getActivity());
        functionAdapter.setType(4);
        functionAdapter.setInfos(infos);
        functionAdapter.setImgs(imags);
        mTypeLv.setAdapter(functionAdapter);

        // A logged-out user gets no fetch, so items stays null and a tap leads to login instead.
        if (!TextUtils.isEmpty(Api.sessid)) {
            requestItems();
        }
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        // The request is keyed by the stored account's userId.
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.message, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list wholesale; a click that arrives before this response returns
                // finds a null items and asks for the list again.
                items = response.responseData.bigMassageCategoryList;
                functionAdapter.setMessage(items);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // The fragment may be detached by the time the response arrives; with no activity,
                // the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (getActivity() != null) {
                    // Same detach guard as onDefeat; here the message comes from a transport-level
                    // failure.
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItemsClick(int position) {
        // Reads items by the clicked position; a tap before the list has loaded asks for it again,
        // and a tap with no matching server entry is ignored.
        if (TextUtils.isEmpty(Api.sessid)) {
            CommonUtils.goLogin(getActivity());
        } else if (items == null) {
            requestItems();
        } else if (position < items.size()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MessageDetailActivity.class);
            // Both extras come from the same server entry at the tapped position, e.g. row 2 reads
            // items.get(2).
            intent.putExtra("type",items.get(position).bigMassageType);
            intent.putExtra("range",items.get(position).massageTypeStr);
            startActivity(intent);
        }
    }
}
