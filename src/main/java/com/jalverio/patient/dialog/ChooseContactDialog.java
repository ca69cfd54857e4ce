/*
 * A wrap-content popup whose four text entries all route through one onClick. That method picks
 * the matching callback by the tapped view's id. The menu never dismisses itself on a selection,
 * so the listener must close it.
 */
package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalverio.patient.R;

/**
 * Drop-down menu of the message screens' "+" button: add friend, my friends, my groups and my own
 * profile. Each entry only tells the OnSelectClickListener; the caller opens the screen and closes
 * the menu. Tapping outside closes it too.
 */
public class ChooseContactDialog extends PopupWindow implements View.OnClickListener {

    Context context;
    private OnSelectClickListener listener;

    public interface OnSelectClickListener {
        void onAddClick();

        void onFriendClick();

        void onGroupClick();

        void onMyClick();
    }

    public ChooseContactDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_contact, null);
        contentView.findViewById(R.id.m_add_friend_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_my_friend_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_my_group_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_my_info_tv).setOnClickListener(this);
        setContentView(contentView);
        // Wrap-content sizing keeps the popup as small as its layout instead of covering the
        // screen like the bottom pickers.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Closing on an outside touch needs a background drawable set on the popup; the fully
        // transparent ColorDrawable supplies one while drawing nothing.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the menu stays open.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.m_add_friend_tv:
                listener.onAddClick();
                break;
            case R.id.m_my_friend_tv:
                listener.onFriendClick();
                break;
            case R.id.m_my_group_tv:
                listener.onGroupClick();
                break;
            case R.id.m_my_info_tv:
                listener.onMyClick();
                break;
        }
    }
}
