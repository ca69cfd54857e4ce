/*
 * A popup that shows course labels as a horizontal list and reports the label id the user taps.
 * The constructor inflates and binds the layout, sets up the list with a fixed first entry, and
 * then starts a request whose labels are added after that entry. The popup and its adapter share
 * one list, so adding to courseLabeInfos and notifying the adapter is how new labels appear. A tap
 * passes the label id to the listener set through setListener and closes the popup.
 */
package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ClassTypeAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeDialog extends PopupWindow {
    @BindView(R.id.class_recycler)
    RecyclerView classRecycler;
    /**
     * Kept so the failure callbacks can reach the application context for toasts.
     */
    private Context context;
    private ClassTypeAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and the request adds to it.
     */
    private List<CourseLabeInfo> courseLabeInfos = new ArrayList<>();
    private ClassTypeListener listener;
    public ClassTypeDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_class_type, null);
        // Binding has to come before classRecycler is used below, because the field is null until
        // then.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//设置可获取焦点
        // Alpha is zero, so the popup's own background is fully transparent and only the inflated
        // layout shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        adapter = new ClassTypeAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecycler.setLayoutManager(linearLayoutManager);
        classRecycler.setAdapter(adapter);
        // The divider is drawn between items that sit side by side, to match the horizontal layout
        // manager.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.recycler_divider_white));
        classRecycler.addItemDecoration(divider);
        // The first entry has an empty label id and the text "全部", so position 0 always reports an
        // empty id rather than a real label. It shows even if the label request fails.
        courseLabeInfos.add(new CourseLabeInfo("", "全部"));
        adapter.setCourseLabeInfos(courseLabeInfos);
        adapter.setListener(new ClassTypeAdapter.setOnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onClassType(courseLabeInfos.get(position).getLabelId());
                    dismiss();
                }
            }
        });
        // The request starts during construction, so labels may arrive before or after the popup
        // is shown, and the adapter is refreshed in either case.
        getType();
    }

    /**
     * Set this before the user can tap, because taps are dropped while the listener is null.
     */
    public void setListener(ClassTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped entry's label id, not its name, so the fixed first entry reports an
     * empty id.
     */
    public interface ClassTypeListener {
        void onClassType(String courseLabeInfo);
    }
    private void getType() {
        RequestParams params = new RequestParams();
        // The category id is fixed, so every popup asks the server for the same set of labels.
        params.addFormDataPart("categoryId", "43");
        HttpRequestUtil.httpRequest(2, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Server labels are appended after the fixed first entry; on a null payload only
                // that entry shows.
                if (response.responseData != null) {
                    // Server order is kept: with three labels the list grows from 1 to 4 entries,
                    // and position 3 maps to the third server label.
                    for (int i = 0; i < response.responseData.labelInfoList.size(); i++) {
                        GoodsInfo courseTagInfo = response.responseData.labelInfoList.get(i);
                        courseLabeInfos.add(new CourseLabeInfo(courseTagInfo.getLabelId(), courseTagInfo.getLabelName()));
                    }
                    // The adapter already holds this list, and notifyDataSetChanged is what
                    // redraws the rows.
                    adapter.setCourseLabeInfos(courseLabeInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths only show the message, and the list keeps just its first
                // entry.
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
