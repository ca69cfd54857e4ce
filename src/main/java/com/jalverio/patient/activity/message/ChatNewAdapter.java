/*
 * Shows a chat conversation as a RecyclerView list, one row per MessageHistory, with incoming
 * messages on the left and the user's own messages on the right. onBindViewHolder picks the side
 * from isSelf and decides whether to show a time header by comparing each message with the one
 * before it. It then fills the sender's avatar and name from the Realm friend table or, in group
 * mode when no local record exists, from a portrait request. Finally it branches on elemType to
 * show text, an image, a group tip, a shared card or a voice clip. Every row reuses one layout
 * that holds all variants, so each branch sets the visibility of the sibling views itself. Group
 * chats need setType before binding, since the default type renders rows as one-to-one chats.
 */
package com.jalverio.patient.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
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

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.KnowledgeWebActivity;
import com.jalverio.patient.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.patient.activity.home.CommunityDetailActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.activity.mine.UserInfoActivity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.activity.store.ShareShopCartActivity;
import com.jalverio.patient.activity.store.ShareTicketActivity;
import com.jalverio.patient.dialog.BigImageViewDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChatNewAdapter extends RecyclerView.Adapter<ChatNewAdapter.ViewHolder> {


    /**
     * Used to inflate rows, load pictures, build dialogs and start activities from the click
     * handlers.
     */
    Context context;
    /**
     * Backing list shared with the caller. The constructor and setArrayList store the given
     * reference, so the caller's later changes show up in the next bind.
     */
    List<MessageHistory> arrayList = new ArrayList<>();

    /**
     * Any value other than "C2C" switches binding to group mode, which shows sender names and may
     * fetch missing profiles over the network.
     */
    String type = "C2C";
    String myGroupId;
    /**
     * Default Realm instance, opened in the constructor and queried on every bind for the sender's
     * friend record.
     */
    Realm realm;
    /**
     * Animation of the voice row played last. It is shared by all rows, so starting another voice
     * stops the previous animation first.
     */
    private AnimationDrawable animationDrawable;


    public ChatNewAdapter(Context context, List<MessageHistory> arrayList) {
        realm = Realm.getDefaultInstance();
        this.context = context;
        // A null list is replaced with an empty one so that getItemCount and binding have a list
        // to read.
        if (arrayList != null) {
            this.arrayList = arrayList;
        } else {
            this.arrayList = new ArrayList<>();
        }
    }

    /**
     * Receives the displayed sender name and the sender id when an incoming avatar is
     * long-pressed.
     */
    public interface onLongItemListener {
        void onLongItem(String value, String userId);
    }

    private onLongItemListener longItemListener;

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }


    /**
     * Swaps the list by reference. Nothing is refreshed here, so the caller has to notify the
     * adapter itself.
     */
    public void setArrayList(List<MessageHistory> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Sets the chat mode: "C2C" means one-to-one, and any other value is treated as a group.
     */
    public void setType(String type, String myGroupId) {
        this.type = type;
        this.myGroupId = myGroupId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which contains both sides and all content variants;
        // viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // message is captured by the click listeners below, so each listener acts on the message
        // from this bind, not on a later one.
        MessageHistory message = arrayList.get(position);

        // The default avatar is set first so that a recycled row does not keep the previous
        // sender's picture when neither a friend record nor a request result replaces it.
        Utils.LoadPic(context, R.mipmap.message_defult_icon, holder.leftIcon);

        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tapping the other party's avatar opens the friend detail screen for this sender,
                // with isShow set to false.
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.realmGet$Sender());
                intent.putExtra("isShow", false);
                context.startActivity(intent);
            }
        });

        holder.leftIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The name passed on is whatever leftName shows at that moment, which in group
                // mode may still be blank while the profile request is pending.
                if (longItemListener != null) {
                    longItemListener.onLongItem(holder.leftName.getText().toString(), message.realmGet$Sender());
                }
                // Returning true consumes the long press, so the tap handler above does not also
                // run.
                return true;
            }
        });

        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tapping the own avatar opens the user profile screen, keyed by this message's
                // sender id.
                intent.setClass(context, UserInfoActivity.class);
                intent.putExtra("userId", message.realmGet$Sender());
                context.startActivity(intent);
            }
        });

        // The side is chosen before the content switch, and later branches may still hide both
        // containers.
        if (message.realmGet$isSelf()) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }

        // Time header for later rows: Utils.getDifferentTime compares the previous message's
        // timestamp with this one and returns an empty result when no header is wanted, which
        // hides the header. The first row always shows its full date.
        if (position > 0) {
            String diffTime = Utils.getDifferentTime(arrayList.get(position - 1).realmGet$timestamp(), message.realmGet$timestamp());
            if (TextUtils.isEmpty(diffTime)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(diffTime);
            }
        } else if (position == 0) {
            holder.time.setVisibility(View.VISIBLE);
            // The numeric timestamp is turned into a String by concatenation before
            // Utils.convertDate formats it.
            holder.time.setText(Utils.convertDate("" + message.realmGet$timestamp(), ""));
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate("" + message.realmGet$timestamp(), ""));
        }

        // One-to-one chats hide the name and swap in the friend's photo only when a local record
        // exists; otherwise the default avatar stays.
        if (type.equals("C2C")) {
            holder.leftName.setVisibility(View.GONE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.realmGet$Sender()).findFirst();
            if (friendInfo != null) {
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "message");
            }
        } else {
            holder.leftName.setVisibility(View.VISIBLE);
            // Group chats show the sender's nickname, and a local friend record is preferred over
            // a network request.
            RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.realmGet$Sender()).findFirst();
            if (realmFriendInfo != null) {
                holder.leftName.setText(realmFriendInfo.realmGet$nickName());
                Utils.LoadPicUrl(context, realmFriendInfo.realmGet$photourl(), holder.leftIcon, "", "message");
            } else {
                // The name is blanked until the request answers, so a recycled row never shows a
                // stale name meanwhile.
                holder.leftName.setText("");
                RequestParams params = new RequestParams();
                params.addFormDataPart("userId", message.realmGet$Sender());
                params.addFormDataPart("ownerUserId", "");
                final String sender = message.realmGet$Sender();
                // The result arrives after this bind has returned, possibly after the row has been
                // recycled for another message.
                HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        int pos = holder.getAdapterPosition();
                        // The result is applied only if the holder still shows a message from the
                        // same sender. For example, if the row now holds position 12 from someone
                        // else, the stale profile is dropped. Comparing sender ids rather than
                        // positions also accepts a different message from that same sender, which
                        // needs the same profile.
                        if (pos == RecyclerView.NO_POSITION || pos >= arrayList.size()
                                || !TextUtils.equals(sender, arrayList.get(pos).realmGet$Sender())) {
                            return;
                        }
                        IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                        holder.leftName.setText(userInfo.nickName);
                        Utils.LoadPicUrl(context, userInfo.photourl, holder.leftIcon, "", "message");
                    }

                    // Failures leave the blank name and the default avatar in place.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
            }
        }

        // With no element type, the whole row is hidden, including its time header.
        if (message.realmGet$elemType() == null) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.GONE);
            holder.tips.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("Text")) {
            if (message.realmGet$isSelf()) {
                // Only the text view is shown; the three other right-side variants are hidden so a
                // recycled row cannot show leftover content.
                holder.rightTv.setVisibility(View.VISIBLE);
                holder.rightIv.setVisibility(View.GONE);
                holder.rightShare.setVisibility(View.GONE);
                holder.sendVoice.setVisibility(View.GONE);
                // Own messages always show the logged-in account's avatar rather than a Realm
                // lookup.
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "message");
                String conentStr = message.realmGet$text();

                // A trailing mention marker is cut off. For example, "hi@(42):" ends with "):" and
                // its last "@(" is at index 2, so only "hi" is shown. Text without that exact
                // ending is shown whole.
                if (conentStr.contains("@(") && conentStr.contains("):") && conentStr.endsWith("):")) {
                    int lastIndex = conentStr.lastIndexOf("@(");
                    String showText = conentStr.substring(0, lastIndex);
                    conentStr = showText;
                }

                // The text passes through Utils.getHtmlReplace and is parsed as HTML. Each image
                // source is looked up by name as a mipmap resource and drawn inline as an 18dp
                // square; an unknown name gives a null drawable.
                CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(conentStr), new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        int resId = getResourceId(source);
                        if (resId == 0) {
                            return null;
                        }
                        Drawable drawable = context.getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, Utils.dip2px(context, 18f), Utils.dip2px(context, 18f));
                        return drawable;
                    }
                }, null);

                holder.rightTv.setText(charSequence);
            } else {
                // Incoming text hides the other left-side variants and applies the same mention
                // trimming and emoji rendering as the outgoing branch.
                holder.leftIv.setVisibility(View.GONE);
                holder.leftTv.setVisibility(View.VISIBLE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.GONE);

                String conentStr = message.realmGet$text();

                if (conentStr.contains("@(") && conentStr.contains("):") && conentStr.endsWith("):")) {
                    int lastIndex = conentStr.lastIndexOf("@(");
                    String showText = conentStr.substring(0, lastIndex);
                    conentStr = showText;
                }

                CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(conentStr), new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        int resId = getResourceId(source);
                        if (resId == 0) {
                            return null;
                        }
                        Drawable drawable = context.getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, Utils.dip2px(context, 18f), Utils.dip2px(context, 18f));
                        return drawable;
                    }
                }, null);

                holder.leftTv.setText(charSequence);
            }
            // Text rows never show a group tip, so a tip left over from a recycled row is hidden.
            holder.tips.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("Image")) {
            if (message.realmGet$isSelf()) {
                holder.rightTv.setVisibility(View.GONE);
                holder.rightIv.setVisibility(View.VISIBLE);
                holder.rightShare.setVisibility(View.GONE);
                holder.sendVoice.setVisibility(View.GONE);
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "message");
                // Utils.setImage runs with factors 0.3 and 0.3 before the thumbnail load, so the
                // image view is prepared before the picture arrives.
                Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                Utils.LoadPicUrl(context, message.realmGet$Thumb(), holder.rightIv, "", "pic");
                // The row shows the thumbnail, while a tap opens the Original URL in an
                // enlarged-image dialog.
                holder.rightIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageViewDialog dialog = new BigImageViewDialog(context);
                        dialog.setUrl(message.realmGet$Original());
                        dialog.show();
                    }
                });
            } else {
                holder.leftIv.setVisibility(View.VISIBLE);
                holder.leftTv.setVisibility(View.GONE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.GONE);
                Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                Utils.LoadPicUrl(context, message.realmGet$Thumb(), holder.leftIv, "", "pic");
                holder.leftIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageViewDialog dialog = new BigImageViewDialog(context);
                        dialog.setUrl(message.realmGet$Original());
                        dialog.show();
                    }
                });
            }
            holder.tips.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("GroupTips")) {
            // Group tips: types 1 and 6 show a tip line with fixed text and hide both message
            // sides. Any other type hides the whole row, including the time header.
            switch (message.realmGet$type()) {
                case 1:
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText("欢迎有新伙伴加群");
                    holder.chatLeftLl.setVisibility(View.GONE);
                    holder.chatRightLl.setVisibility(View.GONE);
                    break;
                case 6:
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
        } else if (message.realmGet$elemType().equals("Custom")) {
            // Custom messages carry share data in their text. parseShareInfo never returns null,
            // so the fields below can be read without checking the object.
            holder.tips.setVisibility(View.GONE);
            if (message.realmGet$isSelf()) {
                ShareInfo shareInfo = parseShareInfo(message.realmGet$text());
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "message");
                // stype "9" is rendered like a picture, with logo used both as the thumbnail and
                // as the enlarged image.
                if (!TextUtils.isEmpty(shareInfo.stype) && shareInfo.stype.equals("9")) {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    holder.rightShare.setVisibility(View.GONE);
                    holder.sendVoice.setVisibility(View.GONE);
                    Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.rightIv, "", "pic");
                    holder.rightIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImageViewDialog dialog = new BigImageViewDialog(context);
                            dialog.setUrl(shareInfo.logo);
                            dialog.show();
                        }
                    });
                } else {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.GONE);
                    holder.rightShare.setVisibility(View.VISIBLE);
                    holder.sendVoice.setVisibility(View.GONE);
                    // An empty title or brief is set to "" explicitly so that a recycled card does
                    // not keep the previous text.
                    if (!TextUtils.isEmpty(shareInfo.title)) {
                        holder.shareRightTitle.setText(shareInfo.title);
                    } else {
                        holder.shareRightTitle.setText("");
                    }

                    if (!TextUtils.isEmpty(shareInfo.brief)) {
                        holder.shareRightDesc.setText(shareInfo.brief);
                    } else {
                        holder.shareRightDesc.setText("");
                    }
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.shareRightImage, "", "pic");
                    holder.rightShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps dispatch on stype; an empty or unlisted stype does nothing.
                            if (!TextUtils.isEmpty(shareInfo.stype)) {
                                if (shareInfo.stype.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareInfo.id);
                                    intent.setClass(context, RecommendDetailActivity.class);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("2")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, InterlocutionDetailsActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("3")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, CommunityDetailActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("4")) {
                                    // Course shares pass the brief prefixed with "-", together
                                    // with courseId, seriesId, sGroupId and courseUserId.
                                    CourseSeriesDetailActivity.start(context, "-" + shareInfo.brief, shareInfo.courseId, shareInfo.seriesId, false, false, false, shareInfo.sGroupId, shareInfo.courseUserId);
                                } else if (shareInfo.stype.equals("5") | shareInfo.stype.equals("11")) {
                                    // Product shares open goods detail only when belongTo is empty
                                    // or contains "1", so "1,2" passes and "2" gets a fixed toast
                                    // instead.
                                    if (TextUtils.isEmpty(shareInfo.belongTo) || shareInfo.belongTo.contains("1")) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, GoodsDetailsActivity.class);
                                        intent.putExtra("productId", shareInfo.id);
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtil.show(context, "该商品不存在");
                                    }
                                } else if (shareInfo.stype.equals("6")) {//详情
                                    Intent intent = new Intent();
                                    intent.setClass(context, KnowledgeWebActivity.class);
                                    // stype "6" passes id as the url extra and brief as sub.
                                    intent.putExtra("url", shareInfo.id);
                                    intent.putExtra("sub", shareInfo.brief);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("7")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareShopCartActivity.class);
                                    intent.putExtra("userId", shareInfo.userId);
                                    intent.putExtra("userName", shareInfo.userName);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("8")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareTicketActivity.class);
                                    intent.putExtra("couponId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("10")) {
                                    // Link shares do nothing when linkoutUrl is empty. When an
                                    // account user id exists, "&toUserId=" plus that id is
                                    // appended, which assumes linkoutUrl already has a query part.
                                    // The result goes through Utils.UrlWithHttp and opens with
                                    // ACTION_VIEW.
                                    if (!TextUtils.isEmpty(shareInfo.linkoutUrl)) {
                                        Intent intent = new Intent();
                                        String msg = shareInfo.linkoutUrl;
                                        if (CommonUtils.haveUserId()) {
                                            msg = msg + "&toUserId=" + AccountInfo.getInstance().loadAccount().userId;
                                        }
                                        intent.setData(Uri.parse(Utils.UrlWithHttp(msg)));
                                        intent.setAction(Intent.ACTION_VIEW);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // Incoming shares parse the same way as outgoing ones; only the target views and
                // some intent extras differ.
                final ShareInfo shareInfo = parseShareInfo(message.realmGet$text());
                if (!TextUtils.isEmpty(shareInfo.stype) && shareInfo.stype.equals("9")) {
                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    holder.leftShare.setVisibility(View.GONE);
                    holder.receiverVoice.setVisibility(View.GONE);
                    Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.leftIv, "", "pic");
                    holder.leftIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImageViewDialog dialog = new BigImageViewDialog(context);
                            dialog.setUrl(shareInfo.logo);
                            dialog.show();
                        }
                    });
                } else {
                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.GONE);
                    holder.leftShare.setVisibility(View.VISIBLE);
                    holder.receiverVoice.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(shareInfo.title)) {
                        holder.shareLeftTitle.setText(shareInfo.title);
                    } else {
                        holder.shareLeftTitle.setText("");
                    }

                    if (!TextUtils.isEmpty(shareInfo.brief)) {
                        holder.shareLeftDesc.setText(shareInfo.brief);
                    } else {
                        holder.shareLeftDesc.setText("");
                    }
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.shareLeftImage, "", "pic");
                    holder.leftShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(shareInfo.stype)) {
                                if (shareInfo.stype.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareInfo.id);
                                    intent.putExtra("startId", shareInfo.startId);
                                    // Incoming recommendation shares also pass startId and
                                    // again=true. They add shareUserId only when appid is "4" or
                                    // "22".
                                    intent.putExtra("again", true);

                                    if (null != shareInfo.appid && ("4".equals(shareInfo.appid) || "22".equals(shareInfo.appid))) {
                                        intent.putExtra("shareUserId", shareInfo.userId);
                                    }

                                    intent.setClass(context, RecommendDetailActivity.class);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("2")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, InterlocutionDetailsActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("3")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, CommunityDetailActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("4")) {
                                    CourseSeriesDetailActivity.start(context, "-" + shareInfo.brief, shareInfo.courseId, shareInfo.seriesId, false, false, false, shareInfo.sGroupId, shareInfo.courseUserId);
                                } else if (shareInfo.stype.equals("5") | shareInfo.stype.equals("11")) {
                                    if (TextUtils.isEmpty(shareInfo.belongTo) || shareInfo.belongTo.contains("1")) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, GoodsDetailsActivity.class);
                                        intent.putExtra("productId", shareInfo.id);

                                        // The same appid check adds the sharer's userId to the
                                        // product screen.
                                        if (null != shareInfo.appid && ("4".equals(shareInfo.appid) || "22".equals(shareInfo.appid))) {
                                            intent.putExtra("shareUserId", shareInfo.userId);
                                        }

                                        context.startActivity(intent);
                                    } else {
                                        ToastUtil.show(context, "该商品不存在");
                                    }
                                } else if (shareInfo.stype.equals("6")) {//详情
                                    Intent intent = new Intent();
                                    intent.setClass(context, KnowledgeWebActivity.class);
                                    intent.putExtra("url", shareInfo.id);
                                    intent.putExtra("sub", shareInfo.brief);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("7")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareShopCartActivity.class);
                                    intent.putExtra("userId", shareInfo.userId);
                                    intent.putExtra("userName", shareInfo.userName);

                                    // For the same appid values, the cart screen also gets
                                    // fromDoctor set to true.
                                    if (null != shareInfo.appid && ("4".equals(shareInfo.appid) || "22".equals(shareInfo.appid))) {
                                        intent.putExtra("fromDoctor", true);
                                    }
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("8")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareTicketActivity.class);
                                    intent.putExtra("couponId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("10")) {
                                    if (!TextUtils.isEmpty(shareInfo.linkoutUrl)) {
                                        Intent intent = new Intent();
                                        String msg = shareInfo.linkoutUrl;
                                        if (CommonUtils.haveUserId()) {
                                            msg = msg + "&toUserId=" + AccountInfo.getInstance().loadAccount().userId;
                                        }
                                        intent.setData(Uri.parse(Utils.UrlWithHttp(msg)));
                                        intent.setAction(Intent.ACTION_VIEW);
                                        context.startActivity(intent);
                                    }
                                }
                            }

                        }
                    });
                }

            }
        } else if (message.realmGet$elemType().equals("Sound")) {
            if (message.realmGet$isSelf()) {
                holder.rightTv.setVisibility(View.GONE);
                holder.rightIv.setVisibility(View.GONE);
                holder.rightShare.setVisibility(View.GONE);
                holder.sendVoice.setVisibility(View.VISIBLE);
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().avatar, holder.myIcon, "", "message");

                // The duration is split into minutes and seconds. For example, 75 gives 1 and 15,
                // shown as "1′15″", while 42 gives "42″" with no minute part.
                int minter = (int) (message.realmGet$getDuration() / 60);
                int second = (int) (message.realmGet$getDuration() % 60);
                if (minter != 0)
                    holder.sendDuration.setText(minter + "′" + second + "″");
                else
                    holder.sendDuration.setText(second + "″");

                holder.sendVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping the shared animation first means only the voice tapped most
                        // recently keeps animating.
                        if (animationDrawable != null) { // 不为空
                            animationDrawable.stop();
                        }
                        // 从支持动画的控件中获取动画对象
                        holder.sendVoiceIv.setBackgroundResource(R.drawable.send_voice);
                        // The background is reset to the send_voice drawable on every tap and cast
                        // to AnimationDrawable, so that resource has to be an animation list.
                        animationDrawable = (AnimationDrawable) holder.sendVoiceIv
                                .getBackground();
                        animationDrawable.start();
                        // NetMediaManager plays voiceUrl, and its completion callback stops
                        // whatever animation the shared field holds at that moment.
                        NetMediaManager.playSound(message.realmGet$voiceUrl(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.stop();
                            }
                        });
                    }
                });
            } else {
                // Incoming voice mirrors the outgoing branch, using the left-side views and the
                // receiver_voice animation.
                holder.leftIv.setVisibility(View.GONE);
                holder.leftTv.setVisibility(View.GONE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.VISIBLE);

                int minter = (int) (message.realmGet$getDuration() / 60);
                int second = (int) (message.realmGet$getDuration() % 60);
                if (minter != 0)
                    holder.receiverDuration.setText(minter + "′" + second + "″");
                else
                    holder.receiverDuration.setText(second + "″");

                holder.receiverVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (animationDrawable != null) { // 不为空
                            animationDrawable.stop();
                        }
                        // 从支持动画的控件中获取动画对象
                        holder.receiverVoiceIv.setBackgroundResource(R.drawable.receiver_voice);
                        animationDrawable = (AnimationDrawable) holder.receiverVoiceIv
                                .getBackground();
                        animationDrawable.start();
                        NetMediaManager.playSound(message.realmGet$voiceUrl(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.stop();
                            }
                        });
                    }
                });
            }
            // Voice rows never show a group tip.
            holder.tips.setVisibility(View.GONE);
        } else {
            // Element types not handled above hide the whole row.
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.GONE);
            holder.tips.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the current list, which setArrayList may have replaced.
        return arrayList.size();
    }

    /**
     * Holds every view for both sides and all variants. Fields are package-private so the binder
     * can write them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_left_ll)
        LinearLayout chatLeftLl;//朋友聊天界面布局
        @BindView(R.id.chat_right_ll)
        LinearLayout chatRightLl;//我聊天界面布局
        @BindView(R.id.left_tv)
        TextView leftTv;
        @BindView(R.id.left_iv)
        ImageView leftIv;
        @BindView(R.id.left_name)
        TextView leftName;
        @BindView(R.id.left_icon)
        ImageView leftIcon;
        @BindView(R.id.left_share)
        LinearLayout leftShare;
        @BindView(R.id.share_left_title)
        TextView shareLeftTitle;
        @BindView(R.id.share_left_desc)
        TextView shareLeftDesc;
        @BindView(R.id.share_left_image)
        ImageView shareLeftImage;

        @BindView(R.id.receiver_voice)
        LinearLayout receiverVoice;
        @BindView(R.id.receiver_voice_iv)
        ImageView receiverVoiceIv;
        @BindView(R.id.receiver_duration)
        TextView receiverDuration;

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
        @BindView(R.id.right_share)
        LinearLayout rightShare;
        @BindView(R.id.share_right_title)
        TextView shareRightTitle;
        @BindView(R.id.share_right_desc)
        TextView shareRightDesc;
        @BindView(R.id.share_right_image)
        ImageView shareRightImage;

        @BindView(R.id.send_voice)
        LinearLayout sendVoice;
        @BindView(R.id.send_voice_iv)
        ImageView sendVoiceIv;
        @BindView(R.id.send_duration)
        TextView sendDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; later binds only change the content, visibility
            // and listeners.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Resolves a mipmap resource by field name through reflection on R.mipmap. Any failure, such
     * as no field with that name, is swallowed and 0 is returned, which the image getters treat as
     * no image.
     */
    public int getResourceId(String name) {
        int id = 0;
        try {
            // The static field is read with a null instance, then turned into an int through
            // toString and parseInt.
            id = Integer.parseInt(R.mipmap.class.getField(name).get(null).toString());
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Falls back to an empty ShareInfo when NearFriendUtils returns null, so binding code can read
     * its fields without a null check on the object.
     */
    private ShareInfo parseShareInfo(String text) {
        ShareInfo shareInfo = NearFriendUtils.parseShareInfo(text);
        return shareInfo != null ? shareInfo : new ShareInfo();
    }

}
