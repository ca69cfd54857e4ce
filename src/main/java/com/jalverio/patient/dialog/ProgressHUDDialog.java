package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.jalverio.patient.R;

/**
 * The loading indicator that CommonUtils shows while a request runs: a spinning image with
 * "加载中..." on a dark rounded box in the middle of the screen. It cannot be cancelled by a tap
 * outside.
 */
public class ProgressHUDDialog extends Dialog {

    ImageView mSpinnerIv;

    public ProgressHUDDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_progress_hud);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        mSpinnerIv = (ImageView) findViewById(R.id.m_spinner_iv);
    }

    public static ProgressHUDDialog createDialog(Context context) {
        return new ProgressHUDDialog(context);
    }

    /**
     * Shows the image resId and keeps it turning, once a second.
     */
    public void setImage(Context context, int resId) {
        mSpinnerIv.setImageResource(resId);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mSpinnerIv.startAnimation(rotate);
    }
}
