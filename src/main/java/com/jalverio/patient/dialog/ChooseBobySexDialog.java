package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;

/**
 * Bottom picker for the baby's sex: one wheel with 小王子 (0) and 小公主 (1), matching how the
 * mother screen shows the stored babyGender. Confirm hands the number and its label to the
 * OnSexListener and closes the window.
 */
public class ChooseBobySexDialog extends PopupWindow implements View.OnClickListener {

    private static final String[] SEXES = {"小王子", "小公主"};

    Context context;
    NumberPicker mSexNp;
    private OnSexListener onSexListener;

    public interface OnSexListener {
        void onClick(int sex, String s);
    }

    public ChooseBobySexDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_boby_sex, null);
        ((TextView) contentView.findViewById(R.id.m_title_tv)).setText("宝宝性别");
        mSexNp = (NumberPicker) contentView.findViewById(R.id.m_sex_np);
        mSexNp.setMinValue(0);
        mSexNp.setMaxValue(SEXES.length - 1);
        mSexNp.setDisplayedValues(SEXES);
        mSexNp.setWrapSelectorWheel(false);
        contentView.findViewById(R.id.m_cancle_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_sure_tv).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /** Starts the wheel at the stored sex (0 or 1). */
    public void setDate(int sex) {
        mSexNp.setValue(sex);
    }

    /** Starts the wheel at the first choice, for a baby with no stored sex. */
    public void setIssetdata() {
        mSexNp.setValue(0);
    }

    public void setOnSexListener(OnSexListener onSexListener) {
        this.onSexListener = onSexListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                if (onSexListener != null) {
                    onSexListener.onClick(mSexNp.getValue(), SEXES[mSexNp.getValue()]);
                }
                dismiss();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }
}
