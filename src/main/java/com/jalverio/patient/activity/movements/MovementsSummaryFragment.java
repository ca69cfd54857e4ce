package com.jalverio.patient.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.jalverio.patient.fragment.BaseFragment;
import com.personal.baseutils.model.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "活动回顾" (review) tab of an event: the pictures taken at the event, passed in the "imgs"
 * argument, one under another at full width.
 */
public class MovementsSummaryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_summary, container, false);
        @SuppressWarnings("unchecked")
        List<PictureInfo> imgs = (ArrayList<PictureInfo>) getArguments().getSerializable("imgs");
        addPictures((LinearLayout) view.findViewById(R.id.m_imgs_ll), imgs);
        return view;
    }

    /**
     * Adds one full-width picture per entry to the container, keeping each picture's proportions.
     * Shared with MovementsRecommendFragment.
     */
    static void addPictures(LinearLayout container, List<PictureInfo> imgs) {
        if (imgs == null) {
            return;
        }
        int gap = (int) (8 * container.getResources().getDisplayMetrics().density);
        for (PictureInfo img : imgs) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = gap;
            container.addView(imageView, params);
            Glide.with(container.getContext()).load(img.pictureUrl).into(imageView);
        }
    }
}
