/*
 * Lets the user pick one child label of category "43" from a list and returns the pick to the
 * caller. startForResult launches the screen for a result, and onCreate binds the views, builds
 * the adapter over courseTagInfoList and fetches the labels once. Tapping a row returns that
 * GoodsInfo under the extra "CourseTagInfo" with RESULT_OK and closes the screen. The close button
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.jalverio.patient.activity.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.CourseTagAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程二级标签，选中结果通过setResult返回
 */

public class CourseTagActivity extends BaseActivity {
    @BindView(R.id.close_imageView)
    ImageView close_imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CourseTagAdapter courseTagAdapter;
    /**
     * Shared with the adapter by reference, so the fetch fills it in place and click positions
     * index into it.
     */
    private List<GoodsInfo> courseTagInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tag);
        ButterKnife.bind(this);
        initView();
        getCategoryList("43");
    }

    private void initView() {
        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        courseTagAdapter = new CourseTagAdapter(this, courseTagInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseTagAdapter);
        courseTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("CourseTagInfo", courseTagInfoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getCategoryList(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(2, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // Appends without clearing, which gives no duplicates only because this fetch
                    // runs once per onCreate; a null responseData leaves the list empty.
                    courseTagInfoList.addAll(response.responseData.labelInfoList);
                    courseTagAdapter.notifyDataSetChanged();
                }
            }

            // Errors are shown as a toast and leave an empty list, so the user can only close the
            // screen with no result.
            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * context must be an Activity, because only an activity can start another for a result;
     * requestCode comes back to that activity's onActivityResult together with the "CourseTagInfo"
     * extra.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, CourseTagActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
