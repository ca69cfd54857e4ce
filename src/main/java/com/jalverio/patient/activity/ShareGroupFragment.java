/*
 * Lists the current user's chat groups so they can be picked as share targets. onCreateView binds
 * the list and attaches a ShareGroupAdapter with this fragment as its selection listener. It then
 * requests the group list from the server and refills the adapter when the reply arrives. Each
 * selection the adapter reports is passed straight to the host activity through
 * FragmentInteraction.process.
 */
package com.jalverio.patient.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ShareGroupAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupFragment extends Fragment implements ShareGroupAdapter.OnSelectGroupListener {

    /**
     * Host activity callback, set in onAttach, which throws IllegalArgumentException for any host
     * that does not implement FragmentInteraction.
     */
    private FragmentInteraction listterner;
    @BindView(R.id.list)
    ListView list;
    private ShareGroupAdapter adapter;
    /**
     * Backing list handed to the adapter and rebuilt from scratch on each successful fetch.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_patient, null);
        ButterKnife.bind(this, view);
        // initView must run before getMyGroup, because the success callback uses the adapter that
        // initView creates.
        initView();
        getMyGroup();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }


    private void getMyGroup() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Clearing first stops a repeat fetch from duplicating groups; failure callbacks
                // do nothing, so the previous list stays shown.
                imGroupInfos.clear();
                for (int i = 0; i < loginResponse.responseData.groupList.size(); i++) {
                    imGroupInfos.add(loginResponse.responseData.groupList.get(i));
                }
                adapter.setGroupInfos(imGroupInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String requestCode, String msgInfo) {

            }
        });
    }

    private void initView() {
        adapter = new ShareGroupAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    /**
     * Called by the adapter when a group is selected; the host decides what to refresh, such as
     * the selection count.
     */
    @Override
    public void onGroup() {
        listterner.process();
    }

    public interface FragmentInteraction {
        void process();
    }
}
