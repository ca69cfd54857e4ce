/*
 * Shows a list of instant-messaging messages as chat bubbles in a RecyclerView. Each row is one
 * TIMMessage: the current user's own messages appear on the right and everyone else's on the left.
 * A time label is worked out from the gap to the previous message, and the sender's name and
 * avatar come from the local Realm friend cache or, in group mode, from a portrait request. The
 * row then walks the message's elements to draw text with inline emoticon images, image thumbnails
 * that open full size on tap, or a one-line notice for group events. setType switches between
 * one-to-one ("C2C") and group mode.
 */
package com.jalverio.patient.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.dialog.BigImageViewDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * The constructor swaps a null argument for an empty list, so getItemCount works immediately
     * after construction.
     */
    List<TIMMessage> arrayList = new ArrayList<>();
    Context context;

    public ChatAdapter(Context context, List<TIMMessage> arrayList) {
        this.context = context;
        if (arrayList != null) {
            this.arrayList = arrayList;
        } else {
            this.arrayList = new ArrayList<>();
        }
    }

    private onLongItemListener longItemListener;

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }

    /**
     * This only replaces the reference; the caller must notify the adapter afterwards for the rows
     * to redraw.
     */
    public void setArrayList(List<TIMMessage> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Any value other than "C2C" is treated as a group chat when rows are bound.
     */
    String type = "C2C";

    /**
     * Opened when the adapter is built and queried on every bind for the sender's cached profile.
     */
    Realm realm = Realm.getDefaultInstance();

    String myGroupId;

    public void setType(String type, String groupId) {
        this.type = type;
        myGroupId = groupId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TIMMessage message = arrayList.get(position);
        // The default head is loaded first, so a recycled row does not keep showing the previous
        // sender's avatar while the real one loads.
        Utils.LoadPic(context, R.mipmap.icon_defult_head, holder.leftIcon);
        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                intent.putExtra("isShow", false);
                context.startActivity(intent);
            }
        });
        holder.leftIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longItemListener != null) {
                    // The name is read from leftName at the moment of the press, so it is whatever
                    // name binding has filled in by then.
                    longItemListener.onLongItem(holder.leftName.getText().toString(), message.getSender());
                }
                // Returning true consumes the long press, so the avatar's normal click does not
                // also fire.
                return true;
            }
        });

        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                context.startActivity(intent);
            }
        });

        // Only one side is made visible; the hidden side keeps any old content, but the user never
        // sees it.
        if (message.isSelf()) {//self居右
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        } else {//居左
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }

        if (position > 0) {
            // For rows after the first, the label comes from comparing this message's timestamp
            // with the previous one; an empty result hides the label for this row.
            String timeDifference = Utils.getDifferentTime(arrayList.get(position - 1).timestamp(), message.timestamp());
            if (TextUtils.isEmpty(timeDifference)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(timeDifference);
            }
        } else {
            if (position == 0) {
                // The first row always shows an absolute date converted from the raw timestamp
                // string.
                holder.time.setVisibility(View.VISIBLE);
                String data = message.timestamp() + "";
                holder.time.setText(Utils.convertDate(data, ""));
            } else {
                holder.time.setVisibility(View.VISIBLE);
                String data = message.timestamp() + "";
                holder.time.setText(Utils.convertDate(data, ""));
            }
        }

        if (type.equals("C2C")) {
            // In one-to-one mode the name is hidden and only a cached avatar is used; if the
            // friend is not cached, the default head stays.
            holder.leftName.setVisibility(View.GONE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            if (friendInfo != null) {
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            }
        } else {
            holder.leftName.setVisibility(View.VISIBLE);
            holder.leftName.setTag(message.getSender());
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            if (friendInfo != null) {
                holder.leftName.setText(friendInfo.realmGet$nickName());
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            } else {
                // On a group-mode cache miss, the sender's portrait is requested with an empty
                // ownerUserId, and the callback writes the name and avatar into this holder; on
                // failure the row keeps the default head and no name.
                holder.leftName.setText("");
                RequestParams requestParams = new RequestParams();
                requestParams.addFormDataPart("userId", message.getSender());
                requestParams.addFormDataPart("ownerUserId", "");
                HttpRequestUtil.httpRequest(2, Api.getPortrait, requestParams, new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        if (!message.getSender().equals(holder.leftName.getTag())) {
                            return;
                        }
                        IMUserInfo userInfo = loginResponse.responseData.tenCentImUserInfo;
                        holder.leftName.setText(userInfo.nickName);
                        Utils.LoadPicUrl(context, userInfo.photourl, holder.leftIcon, "", "pic");
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {

                    }
                });
            }
        }

        // Elements are handled in order and each one sets visibility again, so in a message with
        // several elements the last element decides what the row shows.
        for (int j = 0; j < message.getElementCount(); j++) {
            //获取消息的每个元素
            TIMElem elem = message.getElement(j);
            final TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                if (message.isSelf()) {
                    holder.rightTv.setVisibility(View.VISIBLE);
                    holder.rightIv.setVisibility(View.GONE);
                    // Own text and image bubbles load the logged-in account's avatar into myIcon.
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "head");
                    String text = ((TIMTextElem) elem).getText();
                    String s = Utils.getHtmlReplace(text);
                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            int resId = getResourceId(source);
                            if (resId == 0) {
                                return null;
                            }
                            drawable = context.getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };

                    // Html.fromHtml calls imgGetter for every image tag in the text, and
                    // getResourceId turns each tag's source name into a mipmap drawable.
                    CharSequence charSequence = Html.fromHtml(s, imgGetter, null);
                    // If the rendered text ends in an "@(...):" suffix, everything from the last
                    // "@(" is cut off. For example, "hello@(Tom):" shows as "hello". Only the
                    // plain string is kept in that case, so any emoticon images before the suffix
                    // are lost.
                    if (charSequence.toString().contains("@(") && charSequence.toString().contains("):") && charSequence.toString().endsWith("):")) {
                        String showText = charSequence.toString().substring(0, charSequence.toString().lastIndexOf("@("));
                        holder.rightTv.setText(showText);
                    } else {
                        holder.rightTv.setText(charSequence);
                    }
                } else {
                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.VISIBLE);
                    //对方
                    String text = ((TIMTextElem) elem).getText();
                    String s = Utils.getHtmlReplace(text);
                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            int resId = getResourceId(source);
                            if (resId == 0) {
                                return null;
                            }
                            drawable = context.getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    CharSequence charSequence = Html.fromHtml(s, imgGetter, null);
                    if (charSequence.toString().contains("@(") && charSequence.toString().contains("):") && charSequence.toString().endsWith("):")) {
                        String showText = charSequence.toString().substring(0, charSequence.toString().lastIndexOf("@("));
                        holder.leftTv.setText(showText);
                    } else {
                        holder.leftTv.setText(charSequence);
                    }
                }
                // Text and image elements both hide the tip line, which a recycled row may have
                // been showing.
                holder.tips.setVisibility(View.GONE);
            } else if (elemType == TIMElemType.Image) {
                if (message.isSelf()) {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "head");
                    TIMImageElem e = (TIMImageElem) elem;
                    // The Thumb entry sizes the bubble and loads its preview, while the Original
                    // entry's URL is kept for the tap that opens BigImageViewDialog.
                    for (final TIMImage image : e.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), holder.rightIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            holder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BigImageViewDialog dialog = new BigImageViewDialog(context);
                                    dialog.setUrl(image.getUrl());
                                    dialog.show();
                                }
                            });
                        }
                    }
                } else {
                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    TIMImageElem e = (TIMImageElem) elem;
                    for (final TIMImage image : e.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            holder.leftTv.setTag(null);
                            Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), holder.leftIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            holder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BigImageViewDialog dialog = new BigImageViewDialog(context);
                                    dialog.setUrl(image.getUrl());
                                    dialog.show();
                                }
                            });
                        }
                    }
                }
                holder.tips.setVisibility(View.GONE);
            } else if (elemType == TIMElemType.GroupTips) {
                TIMGroupTipsElem e = (TIMGroupTipsElem) elem;
                // Group events hide both bubbles. Join and ModifyGroupInfo show a fixed notice
                // instead, and any other tip type also hides the time and tip, leaving the row
                // blank.
                switch (e.getTipsType()) {
                    case Join:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("欢迎有新伙伴加群");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    case ModifyGroupInfo:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("群资料已修改");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    default:
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        holder.tips.setVisibility(View.GONE);
                        holder.time.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Element types that are not text, image or group tip leave the row completely
                // empty.
                holder.chatLeftLl.setVisibility(View.GONE);
                holder.chatRightLl.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Uses reflection to read the public static field of R.mipmap whose name is varName, then
     * parses its value as the id. Any failure, such as a name with no matching field, gives 0.
     */
    public int getResourceId(String varName) {
        int resId;
        try {
            resId = Integer.parseInt(R.mipmap.class.getField(varName).get(null).toString());
        } catch (Exception e) {
            resId = 0;
        }
        return resId;
    }

    /**
     * Every row inflates both the left and right layouts; visibility alone decides which one the
     * user sees.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_left_ll)
        LinearLayout chatLeftLl;
        @BindView(R.id.chat_right_ll)
        LinearLayout chatRightLl;
        @BindView(R.id.left_tv)
        TextView leftTv;
        @BindView(R.id.left_iv)
        ImageView leftIv;
        @BindView(R.id.left_icon)
        ImageView leftIcon;
        @BindView(R.id.right_tv)
        TextView rightTv;
        @BindView(R.id.right_iv)
        ImageView rightIv;
        @BindView(R.id.my_icon)
        ImageView myIcon;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tips)
        TextView tips;
        @BindView(R.id.left_name)
        TextView leftName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Reports a long press on another user's avatar, passing the displayed name and the sender id.
     */
    public interface onLongItemListener {
        void onLongItem(String name, String userId);
    }
}
