/*
 * Shows a paged list of expert question topics, filtered by a horizontal row of label tabs, with
 * the logged-in user's avatar and name at the top. onCreate binds the views and calls intData,
 * which sets up listeners and requests the child labels. Only when that label request finishes
 * does initView build the adapters and the first page of topics get requested, so questionAdapter
 * does not exist before then. The fields items, curPage, labeld and isRefresh are shared by
 * pull-to-refresh, load-more, tab clicks, onResume and the EventBus handler, and each of these
 * resets or advances them before calling getAskTopicList.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.HomeQuestionAdapter;
import com.jalverio.patient.adapter.InterlocutionHortraAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//咨询 - 问答页面
public class InterlocutionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.right_tv)
    TextView m_right_tv;

    @BindView(R.id.wd_interlocution_list1)
    ListView wd_interlocution_list1;

    @BindView(R.id.recy_h_list1)
    RecyclerView recy_h_list;
    @BindView(R.id.recy_h_list2)
    RecyclerView recy_h_list2;

    @BindView(R.id.tv_put_questions)
    TextView tv_put_questions;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;

    @BindView(R.id.linear_all)
    LinearLayout linear_all;
    @BindView(R.id.linear_noScow)
    LinearLayout linear_noScow;
    @BindView(R.id.linear_top_H)
    LinearLayout linear_top_H;

    /**
     * Topics gathered across all loaded pages. Every reset to page one clears it, and each
     * successful fetch appends to it. The list click handler also reads it by position.
     */
    List<AskTopicAddInfo> items = new ArrayList<AskTopicAddInfo>();
    InterlocutionHortraAdapter interlocutionHortraAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_rv)
    RecyclerView topRv;
    @BindView(R.id.no_view)
    ImageView noView;

    /**
     * Page number sent as curPage, starting at 1. Refresh, a tab change, resume or an "answer"
     * event resets it to 1, and load-more increments it.
     */
    private int curPage = 1;
    private HomeQuestionAdapter questionAdapter;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;

    /**
     * Label tabs. Index 0 is always the local "全部" entry added in intData, and the labels from
     * getChildLabel follow it.
     */
    private List<GoodsInfo> labelInfoList = new ArrayList<GoodsInfo>();
    private String labeld = "";//栏目标签id
    /**
     * True when the last page fetch returned a full page of 10, so more topics may exist.
     * Load-more checks it before requesting another page.
     */
    boolean isRefresh = true;

    /**
     * Account snapshot read once, when the activity object is constructed. getChildLabel uses its
     * date and status fields to preselect a label.
     */
    UserInfos userInfos = AccountInfo.getInstance().loadAccount();

    /**
     * Taken from the intent extra. When true it overrides any preselection, so no tab is marked
     * and labeld stays empty.
     */
    boolean isKonwLedegFragment = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution);

        // This registration pairs with the unregister in onDestroy. onRefresh(RefreshEvent) only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);

        BarTextColorUtils.StatusBarLightMode(this, true);

        // Views must be bound here, before intData touches title_tv and the other view fields, or
        // those fields would still be null.
        ButterKnife.bind(this);

        isKonwLedegFragment = getIntent().getBooleanExtra("isKonwLedegFragment", false);

        intData();
    }

    /**
     * 初始化数据
     */
    private void intData() {
        title_tv.setText("专家问答");

        m_right_tv.setText("我的提问");
        m_right_tv.setTextColor(getResources().getColor(R.color.green));
        m_right_tv.setVisibility(View.VISIBLE);

        // Avatar and name are filled only for a logged-in user. The name falls back to the account
        // name when nickName is empty.
        if (CommonUtils.haveUserId()) {
            Utils.LoadPicUrl(this, AccountInfo.getInstance().loadAccount().avatar, logo, "", "head");

            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                name.setText(AccountInfo.getInstance().loadAccount().nickName);
            } else {
                name.setText(AccountInfo.getInstance().loadAccount().name);
            }

        }

        // The "全部" tab is added before the server labels arrive, so it always sits at position 0.
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.labelName = "全部";
        labelInfoList.add(goodsInfo);

        tv_put_questions.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        m_right_tv.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over with the currently selected label: page 1, an
                // emptied list, and the more-pages flag reset.
                curPage = 1;
                isRefresh = true;
                items.clear();
                if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
                getAskTopicList(labeld, curPage + "");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.e("#############", "setOnLoadmoreListener isRefresh==" + isRefresh);
                // After a short page there is nothing left to load, so the spinner closes at once
                // and no request is sent. For example, a last page of 7 topics has already set
                // isRefresh to false.
                if (!isRefresh) {
                    refreshLayout.finishLoadmore(true);
                } else {
                    curPage++;
                    CommonUtils.loadProgress(activity);
                    getAskTopicList(labeld, curPage + "");
                }
            }
        });

        // No topics are fetched directly from here. The first topic request waits until
        // getChildLabel finishes.
        CommonUtils.loadProgress1(activity);
        getChildLabel();

        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // The pinned copy of the label row shows once the scroll offset passes the header
                // height. With a 300px header, t=301 shows topRv and t=300 hides it again.
                if (t > linear_top_H.getHeight()) {
                    topRv.setVisibility(View.VISIBLE);
                } else {
                    topRv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global.isBack is a one-shot flag. It is cleared before reloading, so each time it is set
        // the list reloads page one only once.
        if (Global.isBack) {
            Global.isBack = false;

            curPage = 1;
            items.clear();
            if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
            isRefresh = true;
            getAskTopicList(labeld, curPage + "");
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {

        // Only events whose type is "answer" reload page one; all other event types are ignored.
        if (event.getType().equals("answer")) {
            curPage = 1;
            items.clear();
            if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
            isRefresh = true;
            getAskTopicList(labeld, curPage + "");
        }
    }

    /**
     * Runs from the callbacks of getChildLabel, after any server labels have been appended,
     * so both rows show the full tab list. Both RecyclerViews share one adapter, so a selection
     * made in either row shows in both.
     */
    private void initView() {

        interlocutionHortraAdapter = new InterlocutionHortraAdapter(this, labelInfoList, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_h_list.setLayoutManager(linearLayoutManager);
        recy_h_list.setAdapter(interlocutionHortraAdapter);


        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRv.setLayoutManager(layout);
        topRv.setAdapter(interlocutionHortraAdapter);

        interlocutionHortraAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                interlocutionHortraAdapter.setCheck(true, position);
                interlocutionHortraAdapter.notifyDataSetChanged();

                // Selecting a tab switches the filter to that label's id and reloads the list from
                // page one.
                labeld = labelInfoList.get(position).labelId;
                items.clear();
                questionAdapter.notifyDataSetChanged();
                curPage = 1;
                getAskTopicList(labeld, "1");

            }

        });


        questionAdapter = new HomeQuestionAdapter(this);
        wd_interlocution_list1.setAdapter(questionAdapter);


        wd_interlocution_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes items, the same list handed to questionAdapter. A topic
                // whose askExpert is "1" opens the expert detail screen; a null or any other value
                // opens the community detail screen. Both screens receive the topicId.
                if ((items.get(position).getAskExpert() != null) && items.get(position).getAskExpert().equals("1")) {
                    intent.setClass(InterlocutionActivity.this, InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                } else {
                    intent.setClass(InterlocutionActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("topicId", items.get(position).getTopicId());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();

        } else if (id == R.id.right_tv) {
            // Both "my questions" and asking a new question need a session id. Without one the
            // user is sent to login and the target screen is not opened.
            if (Utils.isEmpty(Api.sessid)) {
                CommonUtils.goLogin(this);
                return;
            }

            Intent intent = new Intent();
            intent.setClass(this, MyQuestionsActivity.class);
            startActivity(intent);


        } else if (id == R.id.tv_put_questions) {
            if (Utils.isEmpty(Api.sessid)) {
                CommonUtils.goLogin(this);
                return;
            }

            Intent intent = new Intent();
            intent.setClass(this, InterlocutionAddActivity.class);
            startActivity(intent);

        }

    }


    //获取栏目子标签内容
    private void getChildLabel() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", "39");
        HttpRequestUtil.httpRequest(2, Api.getChildLabel, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                labelInfoList.addAll(response.responseData.labelInfoList);

                for (int i = 0; i < labelInfoList.size(); i++) {
                    GoodsInfo goodsInfo = labelInfoList.get(i);


                    // The same precedence is applied to every label: paegentDate first, then
                    // babyBirthDay, then pregStatus. The first non-empty field sets ckecked to 2,
                    // 3 or 1 and labeld to the fixed id paired with it.
                    if (userInfos != null) {

                        if (!TextUtils.isEmpty(userInfos.paegentDate)) {

                            goodsInfo.ckecked = 2;

                            labeld = "306";
                        } else if (!TextUtils.isEmpty(userInfos.babyBirthDay)) {
                            goodsInfo.ckecked = 3;

                            labeld = "297";
                        } else if (!TextUtils.isEmpty(userInfos.pregStatus)) {
                            goodsInfo.ckecked = 1;

                            labeld = "374";
                        }
                    }

                    // Opening from the knowledge screen clears every ckecked mark and labeld, so
                    // the list starts unfiltered.
                    if (isKonwLedegFragment) {
                        goodsInfo.ckecked = 0;
                        labeld = "";
                    }


                }
                initView();
                items.clear();
                getAskTopicList(labeld, curPage + "");

            }


            @Override
            public void onFailure(int errorCode, String msg) {
                initView();
                items.clear();
                getAskTopicList(labeld, curPage + "");
            }

            @Override
            public void onDefeat(String code, String msg) {
                initView();
                items.clear();
                getAskTopicList(labeld, curPage + "");
            }
        });
    }


    /**
     * 获取问题列表
     */
    private void getAskTopicList(String labeld, String curPage) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", labeld);
        params.addFormDataPart("userId", "");
        params.addFormDataPart("askStatusStr", "(2,3,4)");
        params.addFormDataPart("curPage", curPage);
        params.addFormDataPart("pageSize", "10");
        final String page = curPage;

        HttpRequestUtil.httpRequest(2, Api.getAskTopicList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                Log.e("#############", "askTopicAddList==" + response.responseData.askTopicAddList.size());
                // A page shorter than the page size of 10 marks the end of the data. A page of 10
                // keeps isRefresh true, and a page of 9 sets it false.
                if (response.responseData.askTopicAddList.size() < 10) {
                    isRefresh = false;
                } else {
                    isRefresh = true;
                }
                // Results are appended, so any caller that wants a fresh list must clear items
                // before calling.
                items.addAll(response.responseData.askTopicAddList);
                if (questionAdapter != null && items != null && items.size() > 0) {
                    questionAdapter.setItems(items);
                }
                if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
                // The empty-state image shows only when no topics have been loaded at all.
                if (items.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }

                // Both spinners are closed whichever action started the request. The progress
                // dialog opened by loadProgress or loadProgress1 is dismissed as well.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

                CommonUtils.dismiss(activity);

            }

            @Override
            public void onDefeat(String code, String msg) {
                // Failures close the spinners and the dialog the same way but leave items,
                // isRefresh and the adapter unchanged.
                if (!"1".equals(page) && page.equals(InterlocutionActivity.this.curPage + "")) InterlocutionActivity.this.curPage--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!"1".equals(page) && page.equals(InterlocutionActivity.this.curPage + "")) InterlocutionActivity.this.curPage--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

                CommonUtils.dismiss(activity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
