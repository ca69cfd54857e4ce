/*
 * Shows one measurement type's records for the logged-in account as a list grouped by day.
 * onCreateView binds the views and calls initView, which reads the account's mobile number,
 * attaches a DataAdapter and sends a single request for up to 100 records. The success callback
 * walks the records in order, groups runs that share the first ten characters of their time, and
 * keeps only records whose measureType equals type. It then hands the non-empty groups to the
 * adapter, so setType must be called before the response arrives.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.DataAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragment {
    @BindView(R.id.m_record_lv)
    ListView mRecordLv;

    int pageNum = 1;
    DataAdapter dataAdapter;

    /**
     * Day groups collected from the response. Each success with records clears this list and
     * refills it.
     */
    List<RecordInfo> items = new ArrayList<>();

    String mobile;
    String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setType(String type) {
        this.type = type;
    }

    private void initView() {
        mobile = AccountInfo.getInstance().loadAccount().mobile;

        dataAdapter = new DataAdapter(getActivity());
        mRecordLv.setAdapter(dataAdapter);

        requestInfo();
    }

    private void requestInfo() {
        Log.e("##############", "type = " + this.type);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        // Only one page of 100 records is requested, so records past the hundredth never appear.
        params.addFormDataPart("pageSize", 100);
        HttpRequestUtil.httpRecordRequest("get-user-record", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                // A total of "0" leaves items and the adapter as they were, so a list from an
                // earlier success stays on screen.
                if (!responseData.total.equals("0")) {
                    // m is the index where the next day's run starts; each group built below moves
                    // it one past that run's last record.
                    int m = 0;
                    items.clear();
                    Log.e("##############", "size = " + responseData.records.size());
                    for (int i = 0; i < responseData.records.size(); i++) {
                        // Example with type X and records (day A, X), (day A, Y), (day B, X): i =
                        // 0 scans j = 0 and 1, adds only the first, breaks at j = 2 and sets m =
                        // 2; i = 1 is skipped as 1 < m; i = 2 builds a group from the day-B record
                        // and leaves m = 3, giving two groups of one record each.
                        if (i == 0) {
                            RecordInfo info = new RecordInfo();
                            // The group's time is the full time of its first record, even when
                            // that record is dropped by the type filter.
                            info.time = responseData.records.get(0).time;
                            info.items = new ArrayList<>();
                            for (int j = m; j < responseData.records.size(); j++) {
                                if (j == 0) {
                                    if (type.equals(responseData.records.get(j).measureType)) {
                                        info.items.add(responseData.records.get(j));
                                    }
                                    m = j;
                                } else {
                                    // Only the first ten characters of time are compared, so each
                                    // time needs at least ten characters, and a day's records must
                                    // be adjacent to land in one group.
                                    String time = responseData.records.get(j).time.substring(0, 10);
                                    String time1 = responseData.records.get(j - 1).time.substring(0, 10);
                                    if (time.equals(time1)) {
                                        if (type.equals(responseData.records.get(j).measureType)) {
                                            info.items.add(responseData.records.get(j));
                                        }
                                        m = j;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            m = m + 1;
                            Log.e("##############", "measureType = " + info.measureType);
                            // Days with no record of the requested type produce no group.
                            if (info.items.size() > 0) {
                                items.add(info);
                            }
                        } else if (i >= m) {
                            RecordInfo info = new RecordInfo();
                            info.time = responseData.records.get(i).time;
                            info.items = new ArrayList<>();
                            for (int j = m; j < responseData.records.size(); j++) {
                                if (j == m) {
                                    if (type.equals(responseData.records.get(j).measureType)) {
                                        info.items.add(responseData.records.get(j));
                                    }
                                    m = j;
                                } else {
                                    String time = responseData.records.get(j).time.substring(0, 10);
                                    String time1 = responseData.records.get(j - 1).time.substring(0, 10);
                                    if (time.equals(time1)) {
                                        if (type.equals(responseData.records.get(j).measureType)) {
                                            info.items.add(responseData.records.get(j));
                                        }
                                        m = j;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            m = m + 1;
                            if (info.items.size() > 0) {
                                items.add(info);
                            }
                        }
                    }

                    Log.e("##############", "items = " + items.size());
                    // The adapter receives the fragment's own list object, which each later
                    // success clears and refills.
                    dataAdapter.setItems(items);
                    dataAdapter.notifyDataSetChanged();
                }
            }

            // Neither error callback does anything, so a failed request leaves the list unchanged.
            @Override
            public void onDefeat(String errCode, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
