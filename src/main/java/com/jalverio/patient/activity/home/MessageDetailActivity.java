/*
 * Shows one category of the user's messages as a swipe-to-delete list and lets the user open, mark
 * read, delete or clear them; the "type" extra picks received comments, received likes or system
 * messages. onCreate sets the title, attaches the adapter and swipe menu, then calls
 * requestDetail, whose success stores the server list in items. Every later handler indexes into
 * that same items list by list position. Tapping a row goes through questMessageCt for comments
 * and likes, or straight to itemClickRequest, which opens the target and, for unread rows, calls
 * requestRead, which reloads the list.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.adapter.MessageAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MessageInfo;
import com.personal.baseutils.model.UserExamInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.m_message_lv)
    SwipeMenuListView mMessageLv;
    @BindView(R.id.noData_layout)
    LinearLayout noData_layout;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    /**
     * Set only by a successful requestDetail and null before that, while the click, swipe and
     * clear handlers all read it by adapter position.
     */
    List<MessageInfo> items;
    MessageAdapter messageAdapter;
    UserExamInfo userExamInfo;

    /**
     * Never changed here, so every list request asks for page 1 with a page size of 10.
     */
    int pageNum = 1;
    /**
     * From the "type" extra: "1" means received comments, "2" received likes, anything else system
     * messages; it picks both the title and the tap path.
     */
    String type;
    /**
     * From the "range" extra and sent as massageTypeStr both when loading and when clearing all,
     * so both requests cover the same message kinds.
     */
    String range;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        range = getIntent().getStringExtra("range");
        if (type.equals("1")) {
            mTitleTv.setText("收到的评论");
        } else if (type.equals("2")) {
            mTitleTv.setText("收到的点赞");
        } else {
            mTitleTv.setText("系统消息");
        }
        // The right-hand view is shown but blank; requestDetail labels it as the clear-all button
        // once at least one message has loaded.
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("");
        mRightTv.setTextColor(getResources().getColor(R.color.title_color));

        messageAdapter = new MessageAdapter(this);
        mMessageLv.setAdapter(messageAdapter);

        configListView();
        requestDetail();
    }

    private void configListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }
        };
        // Every swipe menu the list builds goes through createMenu, so all rows share the single
        // delete action.
        mMessageLv.setMenuCreator(creator);


        // The menu has one item, so index is ignored and any menu tap deletes the message at
        // position on the server; the row leaves items only after that succeeds.
        mMessageLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position为单击的侧滑的item的position
                requestClear(false, items.get(position).sysMessageId, position);
                return false;
            }
        });
    }

    /**
     * Builds one red delete action 90 dp wide, converted to pixels for the screen density, with
     * white title text of size 16.
     */
    private void createMenu(SwipeMenu menu) {
        // item
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        // background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x33, 0x33)));
        // width
        deleteItem.setWidth(Utils.dip2px(this, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(getResources().getColor(R.color.white));
        deleteItem.setTitleSize(16);
        menu.addMenuItem(deleteItem);
    }

    /**
     * The right-hand view clears every message in range, passing an empty id and position -1 so
     * requestClear takes its clear-all branch.
     */
    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                requestClear(true, "", -1);
                break;
        }
    }

    @OnItemClick(R.id.m_message_lv)
    public void OnItemClick(int position) {
        // Comments and likes are checked on the server first because the comment or like behind
        // them may have been removed; system messages open directly.
        if (type.equals("1") || type.equals("2")) {
            questMessageCt(position);
        } else {
            //系统消息
            itemClickRequest(position);
        }
    }

    /**
     * Asks the server whether the object behind the tapped comment or like still exists, sending
     * its messageType, objId and objId2. A massageCt of 1 continues to itemClickRequest; any other
     * value only shows a toast naming the removed comment or like, and the message is not marked
     * read.
     */
    private void questMessageCt(final int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageType", items.get(position).messageType);
        params.addFormDataPart("objId", items.get(position).objId);
        params.addFormDataPart("objId2", items.get(position).objId2);

        HttpRequestUtil.httpRequest(2, Api.get_message_ct, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.massageCt == 1) {
                    itemClickRequest(position);
                } else {
                    String s = type.equals("1") ? "评论" : "点赞";
                    Toast.makeText(MessageDetailActivity.this, "这个" + s + "已被删除！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(MessageDetailActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MessageDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * messageType "1" fetches exam details through requestChanjian with objId as the exam id;
     * every other type goes to CommonUtils.messageIntent with both object ids. The read request
     * follows without waiting for the open to succeed, and only for rows whose readStatu is "0".
     */
    private void itemClickRequest(int position) {
        if (items.get(position).messageType.equals("1")) {
            requestChanjian(items.get(position).objId);
        } else {
            CommonUtils.messageIntent(MessageDetailActivity.this, items.get(position).messageType, items.get(position).objId, items.get(position).objId2, "");
        }

        if (items.get(position).readStatu.equals("0")) {
            requestRead(items.get(position).sysMessageId);
        }
    }

    /**
     * Loads the exam record for the current user and exam id. On success it builds a JSON-shaped
     * string, encrypts it with CommonUtils.encrypt and opens WebActivity on the exam details page
     * with the result as the data query parameter.
     */
    private void requestChanjian(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("uId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("eId", id);

        HttpRequestUtil.httpRequest(2, Api.checkInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userExamInfo = response.responseData.userExam;
                String userinfo = CommonUtils.getUserInfo();
                // Values go between literal quotes as-is, and the text from
                // CommonUtils.getUserInfo is spliced in after the last comma, so it must be a bare
                // list of JSON members, not a whole object.
                String userParam = " {\"examStatus\":\"" + userExamInfo.userExamObj.examStatus + "\",\"defaultDateStr\":\"" + userExamInfo.userExamObj.defaultDateStr + "\"," +
                        "\"eId\":\"" + userExamInfo.userExamObj.eId +
                        "\",\"week\":\"" + userExamInfo.pregnantZq + "\",\"dateStr\":\"" + userExamInfo.userExamObj.dateStr + "\"," + userinfo + "}";
                String data = CommonUtils.encrypt(userParam);

                Intent intent = new Intent();
                intent.setClass(MessageDetailActivity.this, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.exam_details + "?data=" + data);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(MessageDetailActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MessageDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * Marks one message read for the current user; on success the whole list is reloaded through
     * requestDetail so the row's new read state shows, and on failure nothing changes.
     */
    private void requestRead(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("sysMessageId", id);

        HttpRequestUtil.httpRequest(2, Api.messageRead, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                requestDetail();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * On success the returned list replaces items and is handed to the adapter; a non-empty list
     * labels the right-hand view "清空", an empty one shows the no-data layout.
     */
    private void requestDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("massageTypeStr", range);
        params.addFormDataPart("curPage", "" + pageNum);
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(2, Api.messageDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.messageSystemList;
                messageAdapter.setItems(items);
                messageAdapter.notifyDataSetChanged();

                if (items.size() > 0)
                    mRightTv.setText("清空");
                else
                    noData_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(MessageDetailActivity.this, "" + errorCode, msg);
                if (items == null || items.isEmpty())
                    noData_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * With isClear false the single id is sent as sysMessageIdStr; with isClear true range is sent
     * as massageTypeStr to clear the whole category. On success items is edited in place and the
     * adapter is only notified. Example: swiping row 3 sends that row's sysMessageId and, on
     * success, removes items[3].
     */
    private void requestClear(final boolean isClear, String id, final int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!isClear)
            params.addFormDataPart("sysMessageIdStr", id);
        else
            params.addFormDataPart("massageTypeStr", range);

        HttpRequestUtil.httpRequest(2, Api.messageClear, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(MessageDetailActivity.this, "清除成功!");
                if (!isClear) {
                    // Clear-all passes -1 for position; this guard keeps that value away from
                    // remove.
                    if (position > -1) {
                        items.remove(position);
                        messageAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (items != null)
                        items.clear();
                    messageAdapter.notifyDataSetChanged();
                }
                if (items == null || items.isEmpty()) {
                    noData_layout.setVisibility(View.VISIBLE);
                    mRightTv.setText("");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

}
