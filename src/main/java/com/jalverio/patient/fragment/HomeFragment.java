/*
 * Runs the app's home screen: after binding its views it fills a header from the stored account,
 * loads the user's doctor card, a banner carousel, a short question list and a paged article feed,
 * each through an HTTP helper whose callbacks update adapters and close the refresh layout.
 * Pull-to-refresh empties both lists and requests everything again, and load-more appends further
 * feed pages until a short page sets isRefresh to false. Taps go through onViewClicked to other
 * activities, while calling the doctor and sharing an article post a PermissionEvent on EventBus.
 * The permission check, the permission result and the share dialog later rely on the doctor and
 * sharePos fields set earlier. The fragment is registered with EventBus in onCreateView, where it
 * also gets RefreshEvent, and is unregistered in onDestroyView.
 */
package com.jalverio.patient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.KnowledgeWebActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.classroom.MotherClassActivity;
import com.jalverio.patient.activity.home.ArticleAcitvity;
import com.jalverio.patient.activity.home.ArticleDetailsActivity;
import com.jalverio.patient.activity.home.CommunityDetailActivity;
import com.jalverio.patient.activity.home.InterlocutionActivity;
import com.jalverio.patient.activity.home.InterlocutionAddActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.activity.mine.MyDoctorDetailActivity;
import com.jalverio.patient.activity.mine.ShareActivity;
import com.jalverio.patient.activity.mine.UserInfoActivity;
import com.jalverio.patient.adapter.KnowledgeAdapter;
import com.jalverio.patient.adapter.QuestionHmoeAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnStatusListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.PermissionEvent;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.Article;
import com.personal.baseutils.model.ArticlesInfo;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the share dialog's listener so that showDialog can pass this; only the in-app share
 * callback does any work.
 */
@SuppressLint("WrongConstant")
public class HomeFragment extends BaseFragment implements ShareDialog.OnShareInAppListener {

    /**
     * Each annotated field is filled by the fragment's view binder, and its id must exist in the
     * layout or binding fails.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.img_titleHead)
    ImageView img_titleHead;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    @BindView(R.id.knowledge_list)
    ListViewForScrollView knowledge_list;
    @BindView(R.id.question_list)
    ListViewForScrollView question_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.doctor_line)
    View doctorLine;
    @BindView(R.id.m_doctor_ll)
    LinearLayout mDoctorLl;
    @BindView(R.id.m_doctor_pic_iv)
    ImageView mDoctorPicIv;
    @BindView(R.id.m_doctor_name_tv)
    TextView mDoctorNameTv;
    @BindView(R.id.m_sex_iv)
    ImageView mSexIv;
    @BindView(R.id.m_contact_iv)
    ImageView mContactIv;
    @BindView(R.id.m_phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;


    public List<ArticlesInfo> articlesList = new ArrayList<>();

    /**
     * Replaced whole by each banner response; the carousel's page views and its click handler both
     * index it by page position.
     */
    List<TypeInfo> bannerImages1 = new ArrayList<TypeInfo>();
    KnowledgeAdapter knowledgeAdapter;
    QuestionHmoeAdapter questionHmoeAdapter;
    /**
     * Replaced by each question response and cleared on refresh; item clicks index it by position,
     * so it must hold the same items as the adapter.
     */
    List<QuestionInfo> HomeAskTopicList = new ArrayList<QuestionInfo>();
    /**
     * Set only when the doctor request returns a main doctor; it stays null otherwise, which the
     * phone and contact clicks check for.
     */
    HospitalInfo doctor;
    String doctorId;
    /**
     * Empty string when there is no session; requestDoctor sends it as is.
     */
    String userId;

    /**
     * Turned false by a feed page of fewer than two items, and from then on load-more shows a
     * toast only.
     */
    boolean isRefresh = true;
    /**
     * While true, the next feed request adds the extra widen parameter; the first successful page
     * clears it and pull-to-refresh sets it again.
     */
    boolean isFirst = true;
    /**
     * Feed articles from every page loaded so far, in order; the list clicks, the share dialog and
     * the in-app share all index it by position.
     */
    List<Article> items = new ArrayList<Article>();
    private int page=1;
    /**
     * Position of the article whose share action was tapped last, read later when the share dialog
     * or in-app share runs.
     */
    private int sharePos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the adapters are built in initView before any request starts,
        // because each response callback updates those adapters and the refresh layout.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // object while it is still registered.
        EventBus.getDefault().register(this);
        initView();
        requestBannerData();
        getHomeAskTopicList("1");
        getHomeArticlesList("1");
        return view;
    }


    /**
     * Acts only on the "userinfo" type, and getType() must be non-null because equals is called on
     * it; the header is rebuilt from the session as in initView.
     */
    @Subscribe
    public void Refresh(RefreshEvent event) {
        if (event.getType().equals("userinfo")) {
            // No session means logged out: the doctor card and its divider are hidden and the name
            // and avatar reset.
            if (TextUtils.isEmpty(Api.sessid)) {
                mDoctorLl.setVisibility(View.GONE);
                doctorLine.setVisibility(View.GONE);
                mNameTv.setText("");
                userId = "";
                img_titleHead.setImageResource(R.mipmap.icon_defult_pic);
            } else {
                userId = AccountInfo.getInstance().loadAccount().userId;
                Utils.LoadPicUrl(getActivity(), AccountInfo.getInstance().loadAccount().avatar, img_titleHead, "", "pic");
                mNameTv.setText(AccountInfo.getInstance().loadAccount().nickName);
                requestDoctor();
            }
        }
    }

    /**
     * Sets the header from the session, wires scrolling, both lists and the refresh layout, and
     * creates the two adapters that the request callbacks use.
     */
    private void initView() {
        if (TextUtils.isEmpty(Api.sessid)) {
            img_titleHead.setImageResource(R.mipmap.icon_defult_pic);
            mDoctorLl.setVisibility(View.GONE);
            doctorLine.setVisibility(View.GONE);
            mNameTv.setText("");
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
            Utils.LoadPicUrl(getActivity(), AccountInfo.getInstance().loadAccount().avatar, img_titleHead, "", "pic");
            mNameTv.setText(AccountInfo.getInstance().loadAccount().nickName);
            requestDoctor();
        }

        // Starts at the top, and reaching the bottom of the scroll view calls autoLoadmore, which
        // runs the load-more listener set further down.
        scrollview.scrollTo(0, 0);
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshLayout.autoLoadmore();
            }
        });

        knowledge_list.setFocusable(false);
        Utils.setImage(getActivity(), convenientBanner, 1, 0.4);

        knowledgeAdapter = new KnowledgeAdapter(getActivity());
        // The status text is ignored; the tapped position is saved in sharePos and the article
        // travels in a type 3 event that asks for the storage permission.
        knowledgeAdapter.setStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, int position) {
                sharePos=position;
                PermissionEvent event = new PermissionEvent();
                event.setPermission(PERMISSION_WRITE_EXTERNAL);
                event.setValue(items.get(sharePos));
                event.setType(3);
                EventBus.getDefault().post(event);
            }
        });

        knowledge_list.setAdapter(knowledgeAdapter);
        knowledge_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // An article without a view_url shows a toast instead of opening its details page.
                if(Utils.isEmpty(items.get(position).view_url)){
                    ToastUtil.show(getActivity(),"暂无详情页");
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ArticleDetailsActivity.class);
                    intent.putExtra("iid", items.get(position).iid);
                    intent.putExtra("title", items.get(position).title);
                    startActivity(intent);
                }
            }
        });
        //问答瘤列表
        questionHmoeAdapter = new QuestionHmoeAdapter(getActivity());
        question_list.setAdapter(questionHmoeAdapter);
        question_list.setFocusable(false);
        question_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The null check comes before equals, so a topic with no askExpert value opens the
                // community detail; only "1" opens the expert Q&A detail.
                if (HomeAskTopicList.get(position).askExpert != null && HomeAskTopicList.get(position).askExpert.equals("1")) {
                    intent.setClass(getActivity(), InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", HomeAskTopicList.get(position).topicId);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), CommunityDetailActivity.class);
                    intent.putExtra("topicId", HomeAskTopicList.get(position).topicId);
                    startActivity(intent);
                }

            }
        });

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);

        // Refresh goes back to page one: both lists are emptied and their adapters notified before
        // the new requests, so stale rows vanish at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                items.clear();
                HomeAskTopicList.clear();
                knowledgeAdapter.notifyDataSetChanged();
                questionHmoeAdapter.notifyDataSetChanged();
                // Set again so the first feed page after a refresh carries the widen parameter
                // once more.
                isFirst=true;
                getHomeAskTopicList("1");
                getHomeArticlesList("1");
                requestDoctor();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Once isRefresh is false, no more feed requests are sent; only the toast is
                // shown and the footer closed.
                if(!isRefresh){
                    ToastUtil.show(getActivity(),"没有数据啦!");
                    refreshLayout.finishLoadmore();
                }else {
                    // items is not cleared here, so the next feed page is appended to those
                    // already shown.
                    getHomeArticlesList("1");
                }


            }
        });



    }

    //查询专家信息
    private void requestDoctor() {
        // userId is the empty string when logged out, and the request is still sent.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(2, Api.userDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen has gone is dropped.
                if (getActivity() == null) {
                    return;
                }
                // A response with no main doctor hides the card, so an earlier doctor's details
                // are not left on screen.
                if (response.responseData.mainDoctorInfo == null) {
                    mDoctorLl.setVisibility(View.GONE);
                    doctorLine.setVisibility(View.GONE);
                } else {
                    mDoctorLl.setVisibility(View.VISIBLE);
                    doctorLine.setVisibility(View.VISIBLE);
                    doctor = response.responseData.mainDoctorInfo;
                    // Placeholder and error use the same default picture, so a slow or missing
                    // photo both show it.
                    Glide.with(getActivity())
                            .load(Utils.UrlWithHttp(doctor.photoUrl))
                            .placeholder(R.mipmap.icon_defult_doctor)
                            .error(R.mipmap.icon_defult_doctor).dontAnimate()
                            .into(mDoctorPicIv);
                    // Kept for the doctor detail and chat screens that onViewClicked opens.
                    doctorId = doctor.doctorUid;
                    // A blank name shows a fixed placeholder text instead.
                    if (Utils.isEmpty(doctor.name)) {
                        mDoctorNameTv.setText("佚名");
                    } else {
                        mDoctorNameTv.setText(doctor.name);
                    }
                    // The phone icon appears only when there is a number, the same test the phone
                    // click makes before dialling.
                    if (Utils.isEmpty(doctor.mobile)) {
                        mPhoneIv.setVisibility(View.GONE);
                    } else {
                        mPhoneIv.setVisibility(View.VISIBLE);
                    }

                    // Only "0" picks the female icon; any other value, or none, picks the male
                    // one.
                    if ("0".equals(doctor.gender)) {
                        mSexIv.setImageResource(R.mipmap.girl_pink);
                    } else {
                        mSexIv.setImageResource(R.mipmap.boy_blue);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only closes the refresh header and leaves the card as it
                // was; onDefeat also hides the card.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh(true);
                mDoctorLl.setVisibility(View.GONE);
                doctorLine.setVisibility(View.GONE);
            }
        });
    }

    //问答瘤
    private void getHomeAskTopicList(String type) {
        // Always asks for page 1 with a page size of 2, so load-more does not change this list;
        // only a refresh replaces it.
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", type);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "2");
        HttpRequestUtil.httpRequest(2, "AskTopicAdd/getHomeAskTopicList.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list field is replaced rather than filled, so the clear in onRefresh later
                // acts on this response's list.
                HomeAskTopicList = response.responseData.askTopicList;
                questionHmoeAdapter.setItems(HomeAskTopicList);
                questionHmoeAdapter.notifyDataSetChanged();
                // Both the refresh header and the load-more footer are closed, because any of the
                // parallel requests may be the one the user is waiting on.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }



    /**
     * 获取知识
     */
    private void getHomeArticlesList(String type) {
        // ANDROID_ID serves as the guid; getContext() must be non-null, so the fragment has to be
        // attached when this runs.
        String guid= Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestParams params = new RequestParams();
        params.addFormDataPart("column_id", "104792");
        params.addFormDataPart("plt", "android");
        params.addFormDataPart("guid", guid);
        // widen goes only with the first page after creation or refresh; load-more pages leave it
        // out.
        if(isFirst){
            params.addFormDataPart("widen", "3");
        }

        params.addFormDataPart("ct", "5");
        HttpRequestUtil.httpGetRequest(4, "rec/v1/YOUR_APP_ID/feed/", params, new KnowledgeCallback() {
            @Override
            public void onSuccess(KnowledgeResp response) {
                isFirst=false;
                // A page under two items ends paging: for example a page of 1 is still appended,
                // but isRefresh turns false and the next load-more only shows the toast.
                if(response.data.items.size()<2){
                    isRefresh=false;
                }
                // New items go after the existing ones, so items grows with each page until a
                // refresh clears it.
                items.addAll(response.data.items);

                Log.e("#################","items=="+items.size());
                knowledgeAdapter.setItems(items);
                knowledgeAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e("#############","errorCode=="+errorCode+";msg=="+msg);
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    //首页广告图
    private void requestBannerData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "2");
        HttpRequestUtil.httpRequest(2, Api.storeBanner, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only a successful response builds the carousel; on any failure setPages is never
                // called and the banner stays empty.
                bannerImages1 = response.responseData.adsMaterialsList;
                requestBanner();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestBanner() {
        // Pages come from bannerImages1, two drawables form the dot indicator, and
        // startTurning(3000) moves to the next page every 3000 ms, looping past the last one.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, bannerImages1).setPageIndicator(new int[]{R.drawable.noselected_point
                , R.drawable.selected_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A banner with a null targetUrl ignores taps.
                        if (bannerImages1.get(position).targetUrl != null) {
                            CommonUtils.BannerIntent(bannerImages1.get(position).targetUrl, getActivity());
                        }

                    }
                }).startTurning(3000).setCanLoop(true);


        // Reset to the first page each time the pages are set.
        convenientBanner.setcurrentitem(0);
    }


    /**
     * UpdateUI looks up the image by position in bannerImages1, the same list that requestBanner
     * passes to setPages, so the position and the data match.
     */
    public class LocalImageHolderView implements Holder<TypeInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
            imageView = new ImageView(context);
            // FIT_XY stretches the picture to fill the page, even if that changes its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, TypeInfo data) {
            String url = Utils.UrlWithHttp(bannerImages1.get(position).materialUrl);
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Makes TCOUNT pages, each a new SelectorFragment told its position; being a state pager
     * adapter, it calls getItem only when a page has to be created.
     */
    public class TopPagerAdapter extends FragmentStatePagerAdapter {

        private int TCOUNT;

        public TopPagerAdapter(FragmentManager fragmentManager, int TCOUNT) {
            super(fragmentManager);
            this.TCOUNT = TCOUNT;
        }

        @Override
        public int getCount() {
            return TCOUNT;
        }

        @Override
        public Fragment getItem(int position) {
            SelectorFragment selectorFragment = new SelectorFragment();
            selectorFragment.setPosition(position);
            Logger.e("TopPagerAdapter:position===" + position);
            return selectorFragment;
        }
    }
    @OnClick({R.id.fb_question,R.id.m_share_iv,R.id.tv_all_knowlesge,R.id.ll_class,R.id.linear_question,R.id.liear_recipe,R.id.linear_data_p,R.id.m_name_tv,
    R.id.m_doctor_ll,R.id.m_contact_iv,R.id.m_phone_iv,R.id.img_titleHead})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.m_share_iv:
                intent.setClass(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
                // The avatar and the name share a case: with a session they open the user info
                // screen, without one they go to login.
                case R.id.img_titleHead:
                case R.id.m_name_tv:
                if (!Utils.isEmpty(Api.sessid)) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.goLogin(getActivity());
                }
                break;
            case R.id.m_phone_iv:
                // Needs a loaded doctor with a number; confirming posts a type 2 event with the
                // call permission and the number, and cancelling only dismisses.
                if (null != doctor && !TextUtils.isEmpty(doctor.mobile)) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setMessage("是否拨打" + doctor.mobile + "?");
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionEvent event = new PermissionEvent();
                            event.setPermission(PERMISSION_CALL_PHONE);
                            event.setType(2);
                            event.setValue(doctor.mobile);
                            EventBus.getDefault().post(event);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.m_doctor_ll:
                intent.setClass(getActivity(), MyDoctorDetailActivity.class);
                // doctorId comes from the last doctor response and is null if none has loaded.
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                break;
            case R.id.m_contact_iv:
                if (null != doctor) {
                    // The doctor's id is sent as both userId and groupId for the chat screen.
                    intent.setClass(getActivity(), ChatFriendNewActivity.class);
                    intent.putExtra("img", Utils.UrlWithHttp(doctor.photoUrl));
                    intent.putExtra("name", doctor.name);
                    intent.putExtra("userId", doctorId);
                    intent.putExtra("groupId", doctorId);
                    startActivity(intent);
                }
                break;
            case R.id.fb_question:
                // Asking a question needs a session, so logged-out users are sent to login.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    intent.setClass(getActivity(), InterlocutionAddActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_class:
                intent.setClass(getActivity(), MotherClassActivity.class);
                startActivity(intent);
                break;

            case R.id.linear_question:
                intent.setClass(getActivity(), InterlocutionActivity.class);
                startActivity(intent);
                break;
            case R.id.liear_recipe:
                intent.setClass(getActivity(), ArticleAcitvity.class);
                startActivity(intent);
                break;
            case R.id.linear_data_p:
                intent.setClass(getActivity(), KnowledgeWebActivity.class);
                intent.putExtra("url","https://m.leha.com/appkepu/");
                intent.putExtra("title", "健康视频");
                startActivity(intent);
                break;
            case R.id.tv_all_knowlesge:
                intent.setClass(getActivity(), ArticleAcitvity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView so events stop arriving once the views are gone,
        // and the next onCreateView can register again.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Request codes are matched in onRequestPermissionsResult; code 1 pairs with the call type 1
     * in requestPermissions.
     */
    private final int REQUEST_CODE_CALL_PHONE = 1;
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    private final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 检查是否拥有权限
     */
    private void requestPermissions(final String requestPermission, final int type) {
        // type 1 means call the doctor and any other type means show the share dialog; the inner
        // requestPermissions calls take a String array, so they go to Fragment's method and are
        // not recursive.
        PermissionUtils.checkPermission(getActivity(), requestPermission, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (type == 1) {
                    // ACTION_CALL dials at once with no dialer step, which is why the CALL_PHONE
                    // permission must be held first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));
                    startActivity(intent);
                } else {
                    showDialog();
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

                // A denial, with or without the don't-ask flag, leads to the system request again,
                // and its result returns through onRequestPermissionsResult.
                if (type == 1) {
                    requestPermissions(new String[]{requestPermission}, REQUEST_CODE_CALL_PHONE);
                } else {
                    requestPermissions(new String[]{requestPermission}, REQUEST_WRITE_EXTERNAL_STORAGE);
                }

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                if (type == 1) {
                    requestPermissions(new String[]{requestPermission}, REQUEST_CODE_CALL_PHONE);
                } else {
                    requestPermissions(new String[]{requestPermission}, REQUEST_WRITE_EXTERNAL_STORAGE);
                }

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant carries out the pending call or share; a denial offers the app settings dialog.
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctor.mobile));
                    startActivity(intent);
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
                break;
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
                break;
        }
    }

    /**
     * Shows the article at sharePos, so that position must still be valid in items when this runs.
     */
    private void showDialog(){
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(items.get(sharePos).title);
        shareDialog.setUrl(items.get(sharePos).view_url);
        shareDialog.show();
        // The animation and full-screen layout are applied to the dialog right after show.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(), shareDialog);
    }

    @Override
    public void onShareInApp() {
        // Builds a ShareInfo for the article at sharePos, with its view_url as the id and the
        // current account as sender, and sends it as JSON under "text".
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = items.get(sharePos).view_url;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康知识";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = items.get(sharePos).title;
        shareInfo.stype = "6";
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
