/*
 * Shows a list of doctors fetched from the server and passes a selection back to the host
 * activity. onCreateView binds the ListView, builds the adapter and only then starts the request,
 * so the adapter exists before the asynchronous success callback fills it. The fragment is the
 * adapter's selection listener and forwards each selection through the FragmentInteraction
 * callback captured in onAttach. Hosting it in an activity that implements that interface is
 * therefore a precondition.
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
import com.jalverio.patient.adapter.SharePatientAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class SharePatientFragment extends Fragment implements SharePatientAdapter.OnSelectPatientListener {

    @BindView(R.id.list)
    ListView list;
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Host activity callback, assigned in onAttach; onPatient calls it directly.
     */
    private FragmentInteraction listterner;

    public interface FragmentInteraction {
        void process();
    }

    private SharePatientAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_patient, null);
        ButterKnife.bind(this, view);
        // initView must run before getDoctor because the success callback dereferences adapter.
        initView();
        getDoctor();
        return view;
    }

    private void getDoctor() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("flag", "2");
        // The uid form field is the saved account's user id, so a stored account is expected here.
        requestParams.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getDoctorList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                doctorInfos.clear();
                // The field is replaced by the response list, so the clear above only empties the
                // previous list object; the adapter is then handed the new reference.
                doctorInfos = loginResponse.responseData.list;
                adapter.setPatientInfos(doctorInfos);
                // setPatientInfos swaps the data, and notifyDataSetChanged makes the ListView
                // redraw with it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onDefeat(String code, String errMsg) {

            }
        });
    }

    private void initView() {
        adapter = new SharePatientAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onPatient() {
        listterner.process();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            // Failing at attach time keeps onPatient from ever running with no host to notify.
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }
}
