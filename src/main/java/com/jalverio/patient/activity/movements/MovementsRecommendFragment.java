/*
 * Inflates the layout, puts the description text in its text view, and hands the picture list to
 * MovementsSummaryFragment.addPictures, the helper the review tab also uses, to stack the images.
 */
package com.jalverio.patient.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.fragment.BaseFragment;
import com.personal.baseutils.model.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "活动说明" (description) tab of an event: the event's description text from the "desc"
 * argument, followed by the pictures published before the event ("imgs").
 */
public class MovementsRecommendFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_recommend, container, false);
        // The creator must set arguments with "desc" and "imgs"; without them, getString would be
        // called on null.
        Bundle arguments = getArguments();
        ((TextView) view.findViewById(R.id.m_desc_tv)).setText(arguments.getString("desc"));
        @SuppressWarnings("unchecked")
        List<PictureInfo> imgs = (ArrayList<PictureInfo>) arguments.getSerializable("imgs");
        // A missing "imgs" entry gives null, which addPictures turns into no pictures.
        MovementsSummaryFragment.addPictures((LinearLayout) view.findViewById(R.id.m_imgs_ll), imgs);
        return view;
    }
}
