/*
 * Turns a list of instant-messaging messages into chat rows for a ListView. getView reuses a row's
 * ViewHolder, puts the bubble on the right for the user's own messages and on the left for others,
 * and shows a time header. It looks up the sender's avatar and nickname in the default Realm by
 * sender id, then walks the message's elements: text is rendered as HTML with inline mipmap
 * images, pictures show a thumbnail that opens the original on click, and two group-tip kinds
 * replace the bubbles with a notice line.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.message.FriendDetailActivity;
import com.jalverio.patient.dialog.BigImageViewDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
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

public class ChatListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setArrayList is called.
     */
    List<TIMMessage> arrayList = new ArrayList<>();
    /**
     * Only the exact value "C2C" gets one-to-one rendering. Any other value takes the group
     * branch, which shows sender nicknames.
     */
    String type = "C2C";
    String myGroupId;
    /**
     * Default Realm instance opened in the constructor and queried on every getView to find the
     * sender's RealmFriendInfo.
     */
    Realm realm;
    Context context;

    public ChatListAdapter(Context context) {
        realm = Realm.getDefaultInstance();
        this.context = context;
    }

    public void setType(String type,String myGroupId) {
        this.type = type;
        this.myGroupId = myGroupId;
    }

    /**
     * Only swaps the list reference and does not notify the ListView, so callers must refresh the
     * list themselves after calling it.
     */
    public void setArrayList(List<TIMMessage> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it is not stable when messages are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, and the new holder is stored as the view's tag
            // so a recycled convertView can return it without binding again.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both avatar listeners are reattached on every getView, replacing the old ones, so a
        // recycled row opens the sender of its current position. The left icon passes
        // isShow=false, while the own-avatar click sends only the userId.
        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,FriendDetailActivity.class);
                intent.putExtra("userId",arrayList.get(position).getSender());
                intent.putExtra("isShow",false);
                context.startActivity(intent);
            }
        });
        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,FriendDetailActivity.class);
                intent.putExtra("userId",arrayList.get(position).getSender());
                context.startActivity(intent);
            }
        });


        // The own/other split chooses which bubble container is visible. A group tip further down
        // may hide both.
        if (arrayList.get(position).isSelf()) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }
        // After the first row, the header depends on the gap to the previous message's timestamp.
        // An empty result from getDifferentTime hides the header, so only some rows show a time.
        if(position>0){
            String differentTime = Utils.getDifferentTime(arrayList.get(position-1).timestamp(), arrayList.get(position).timestamp());
            if(TextUtils.isEmpty(differentTime)){
                holder.time.setVisibility(View.GONE);
            }else{
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(differentTime);
            }
        }else if(position==0){
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(arrayList.get(position).timestamp()+"",""));
        }else{
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(arrayList.get(position).timestamp()+"",""));
        }

        // In one-to-one chats no name is shown, only the friend's avatar when a Realm record
        // exists for the sender.
        if(type.equals("C2C")){
            holder.leftName.setVisibility(View.GONE);
            RealmFriendInfo userInfo = realm.where(RealmFriendInfo.class).equalTo("userId", arrayList.get(position).getSender()).findFirst();
            if (userInfo != null) {
                Utils.LoadPicUrl(context, userInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            }
        }else{
            holder.leftName.setVisibility(View.VISIBLE);
            // The name is cleared before the lookup so a recycled row does not keep the previous
            // sender's nickname when no record is found.
            holder.leftName.setText("");
            RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", arrayList.get(position).getSender()).findFirst();
            if(realmFriendInfo!=null){
                holder.leftName.setText(realmFriendInfo.realmGet$nickName());
                Utils.LoadPicUrl(context, realmFriendInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            }
        }

        // Every content view is hidden first. Only the element types actually present in this
        // message are made visible by the loop, and a later element can override what an earlier
        // one set.
        holder.tips.setVisibility(View.GONE);
        holder.leftTv.setVisibility(View.GONE);
        holder.leftIv.setVisibility(View.GONE);
        holder.rightTv.setVisibility(View.GONE);
        holder.rightIv.setVisibility(View.GONE);
        // A message can hold several elements, so each one is inspected in order. Element types
        // other than text, image and group tips leave the row with its content hidden.
        for (int i = 0; i < arrayList.get(position).getElementCount(); i++) {
            final TIMElem elem = arrayList.get(position).getElement(i);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {
                if (arrayList.get(position).isSelf()) {
                    holder.rightTv.setVisibility(View.VISIBLE);
                    holder.rightIv.setVisibility(View.GONE);
                    Utils.LoadPicUrl(context,AccountInfo.getInstance().loadAccount().avatar,holder.myIcon,"","head");
                    // getHtmlReplace prepares the text for Html.fromHtml. The ImageGetter turns
                    // each img source name into a mipmap drawable through getResourceId.
                    CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(((TIMTextElem) elem).getText()), new Html.ImageGetter() {
                        public Drawable getDrawable(String source) {
                            int resId = getResourceId(source);
                            // Names that match no mipmap field give 0, and no drawable is returned
                            // for that image.
                            if (resId == 0) {
                                return null;
                            }
                            Drawable d = context.getResources().getDrawable(resId);
                            // Bounds are set to the drawable's intrinsic size because a drawable
                            // without bounds would draw at zero size inside the text.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null);
                    holder.rightTv.setText(charSequence);
                }else{
                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.VISIBLE);
                    CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(((TIMTextElem) elem).getText()), new Html.ImageGetter() {
                        public Drawable getDrawable(String source) {
                            int resId = getResourceId(source);
                            if (resId == 0) {
                                return null;
                            }
                            Drawable d = context.getResources().getDrawable(resId);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null);
                    holder.leftTv.setText(charSequence);
                }
                holder.tips.setVisibility(View.GONE);
            }else if(type==TIMElemType.Image){
                if (arrayList.get(position).isSelf()) {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context,AccountInfo.getInstance().loadAccount().avatar,holder.myIcon,"","head");
                    TIMImageElem timImageElem = (TIMImageElem) elem;
                    // Each image element carries several versions. The thumbnail is loaded as a
                    // square a third of the screen wide (1080 px wide gives 360×360), and the
                    // original's URL is captured for the click that opens BigImageViewDialog.
                    for (final TIMImage timImage : timImageElem.getImageList()) {
                        if(timImage.getType()== TIMImageType.Thumb){
                            Utils.LoadPicUrl(context,timImage.getUrl(),holder.rightIv,Utils.getScreenW(context)/3,Utils.getScreenW(context)/3);
                        }else if(timImage.getType()== TIMImageType.Original){
                            holder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog viewDialog = new BigImageViewDialog(context);
                                    viewDialog.setUrl(timImage.getUrl());
                                    viewDialog.show();
                                }
                            });
                        }
                    }
                }else{
                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    TIMImageElem timImageElem = (TIMImageElem) elem;
                    for (final TIMImage timImage : timImageElem.getImageList()) {
                        if(timImage.getType()== TIMImageType.Thumb){
                            Utils.LoadPicUrl(context,timImage.getUrl(),holder.leftIv,Utils.getScreenW(context)/3,Utils.getScreenW(context)/3);
                        }else if(timImage.getType()== TIMImageType.Original){
                            holder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog viewDialog = new BigImageViewDialog(context);
                                    viewDialog.setUrl(timImage.getUrl());
                                    viewDialog.show();
                                }
                            });
                        }
                    }
                }
                holder.tips.setVisibility(View.GONE);
            }else if(type == TIMElemType.GroupTips){
                TIMGroupTipsElem timGroupTipsElem = (TIMGroupTipsElem) elem;
                switch (timGroupTipsElem.getTipsType()) {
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
                        break;
                }
            }
        }

        return convertView;
    }

    /**
     * Resolves a drawable name by reflection: it reads the static field of that name on R.mipmap
     * and parses its value as the resource id. For example, a name with no such field throws, the
     * exception is swallowed, and the result stays 0.
     */
    public int getResourceId(String name) {
        int resId = 0;
        try {
            resId = Integer.parseInt(R.mipmap.class.getField(name).get(null).toString());
        } catch (Exception e) {

        }
        return resId;
    }

    /**
     * Holds the row's views. ButterKnife.bind fills these fields through the matching ViewBinder
     * class, so each annotated id must exist in adapter_chat_item.
     */
    static
    class ViewHolder {
        @BindView(R.id.chat_left_ll)
        LinearLayout chatLeftLl;
        @BindView(R.id.chat_right_ll)
        LinearLayout chatRightLl;
        @BindView(R.id.left_tv)
        TextView leftTv;
        @BindView(R.id.left_iv)
        ImageView leftIv;
        @BindView(R.id.left_name)
        TextView leftName;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
