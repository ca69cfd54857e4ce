/*
 * One carousel page that shows an event's logo, name, start time and address, and opens
 * MovementsDetail for that event when tapped. onCreateView inflates and binds the layout and reads
 * the EventsInfo stored under "events" in the arguments. It fills the views through initView, then
 * attaches the click handler. initView and the click handler both read eventsInfo, so the
 * arguments must carry that entry before the view is created.
 */
package com.jalverio.patient.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;

/**
 * 首页会活动轮播图的fragment
 * 活动
 */
public class HomeMovementsFragment extends Fragment {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    private EventsInfo eventsInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied; the pager sizes the page instead.
        View view = inflater.inflate(R.layout.adapter_home_movements, null);
        ButterKnife.bind(this, view);
        eventsInfo = (EventsInfo) getArguments().getSerializable("events");
        initView();
        // Padding is given in raw pixels, 10 on the left and right, leaving a gap between
        // neighbouring pages.
        view.setPadding(10, 0, 10, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MovementsDetail.class);
                intent.putExtra("eventId", eventsInfo.eventId);
                startActivity(intent);
            }
        });
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Utils.LoadPicUrl(getActivity(), eventsInfo.eventLogo, logo, "", "pic");
        title.setText(eventsInfo.eventName);
        // timeBegin is divided by 1000 and made a string before each convertDate call, so
        // 1500000000000 becomes "1500000000". The call with an empty pattern feeds getWeek, the
        // other is formatted as MM-dd HH:mm, and the two results are joined by a space.
        time.setText(Utils.getWeek(Utils.convertDate("" + eventsInfo.timeBegin / 1000, "")) + " " + Utils.convertDate("" + eventsInfo.timeBegin / 1000, "MM-dd HH:mm"));
        // City and address are concatenated with no separator between them.
        address.setText(eventsInfo.cityName + eventsInfo.address);
    }
}
