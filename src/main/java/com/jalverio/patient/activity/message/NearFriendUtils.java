/*
 * Turns a TIM conversation's newest message into a NearContactInfo entry for a one-to-one or group
 * chat list. Each method sets an unread tag, the raw and formatted time, a type of "C2C" or
 * "Group", and a short text preview built from the message elements. It then fills the name, id
 * and photo from the Realm cache. On a cache miss it sends a server request instead, whose success
 * callback fills the entry and writes the result to Realm so the next call finds it. The two plain
 * overloads return the entry, while the listener overloads hand it to addNearListener, either
 * directly on a cache hit or from the request callback.
 */
package com.jalverio.patient.activity.message;

import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NearContactInfo;
import com.jalverio.patient.model.RealmFriendInfo;
import com.jalverio.patient.model.RealmGroupInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GroupManageInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NearFriendUtils {

    /**
     * Holds the isFlag from the latest successful profile response in either addFriendConversation
     * overload. The returning overload clears it before each request and reads it right after, so
     * one instance shared across calls sees whichever response wrote last.
     */
    public String isFlag;

    /**
     * Receives entries from the listener overloads; addNear can be called once per element of the
     * last message, and not at all when the conversation is empty or no request succeeds.
     */
    public interface addNearListener {
        void addNear(NearContactInfo nearContactInfo);
    }

    /**
     * Returns the one-to-one entry, or null when there is no last message or no entry qualifies.
     * With a cached friend the result comes back on the first element; without one it is returned
     * only if isFlag is already non-null and not "1" when checked.
     */
    public NearContactInfo addFriendConversation(TIMConversation conversation) {
        Realm mRealm = Realm.getDefaultInstance();
        // step1:首先从本地数据库中搜索是否有,免去网络请求
        RealmFriendInfo realmFriendInfo = mRealm.where(RealmFriendInfo.class)
                .equalTo("userId", conversation.getPeer())
                .findFirst();

        // Final so the anonymous request callback can write to this same object.
        final NearContactInfo nearContactInfo = new NearContactInfo();
        // Only the newest message is fetched; a null or empty list skips all work and the method
        // returns null.
        final List<TIMMessage> msgs = conversation.getLastMsgs(1);
        if (msgs != null && msgs.size() > 0) {
            TIMMessage lastMsg = msgs.get(0);

            // Tag "2" marks a message from the other side that is still unread; a read message, or
            // one this user sent, gets "1".
            if (!lastMsg.isRead() && !lastMsg.isSelf()) {
                nearContactInfo.tag = "2";
            } else {
                nearContactInfo.tag = "1";
            }

            // timetemp keeps the raw timestamp and time keeps its text form; the number becomes a
            // string by appending "" before convertDate.
            nearContactInfo.timetemp = lastMsg.timestamp();
            nearContactInfo.time = Utils.convertDate(lastMsg.timestamp() + "", "");
            nearContactInfo.type = "C2C";
            // In the cached case the method returns inside the loop, so the preview reflects only
            // the first element. For example, [Text "hi", Image] with a cached friend returns with
            // text "hi" at k = 0. Elements other than text or image leave text unchanged.
            for (int k = 0; k < lastMsg.getElementCount(); k++) {
                TIMElem lastElem = lastMsg.getElement(k);
                if (lastElem.getType() == TIMElemType.Text) {
                    nearContactInfo.text = ((TIMTextElem) lastElem).getText();
                } else if (lastElem.getType() == TIMElemType.Image) {
                    nearContactInfo.text = "[图片]";
                }

                // Cached friend: the peer's userId fills both myGroupId and sGroupId.
                if (realmFriendInfo != null) {
                    nearContactInfo.myGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.name = realmFriendInfo.realmGet$nickName();
                    nearContactInfo.sGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.photoUrl = realmFriendInfo.realmGet$photourl();
                    return nearContactInfo;
                } else {
                    // Reset before each request, so the check below reads null unless onSuccess
                    // has set it by then.
                    isFlag = null;
                    RequestParams requestParams = new RequestParams();
                    // The logged-in account's id is sent as ownerUserId next to the peer's id.
                    String userId = AccountInfo.getInstance().loadAccount().userId;
                    requestParams.addFormDataPart("userId", conversation.getPeer());
                    requestParams.addFormDataPart("ownerUserId", userId);
                    // Sits inside the element loop, so one request goes out per element still
                    // being processed. Success fills the entry and caches the profile for the
                    // lookup at step1; both failure callbacks do nothing, leaving name and photo
                    // unset.
                    HttpRequestUtil.httpRequest(2, Api.getPortrait, requestParams, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            IMUserInfo info = response.responseData.tenCentImUserInfo;
                            nearContactInfo.myGroupId = info.userId;
                            nearContactInfo.name = info.nickName;
                            // sGroupId takes the conversation peer, while myGroupId takes the id
                            // from the response.
                            nearContactInfo.sGroupId = conversation.getPeer();
                            nearContactInfo.photoUrl = info.photourl;
                            isFlag = info.isFlag;
                            // step4:将好友信息保存到数据库中
                            final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                            realmFriendInfo.realmSet$userId(info.userId);
                            realmFriendInfo.realmSet$mobile(info.mobile);
                            realmFriendInfo.realmSet$photourl(info.photourl);
                            realmFriendInfo.realmSet$areaName(info.areaName);
                            realmFriendInfo.realmSet$nickName(info.nickName);
                            // myGroupId of the cached friend is stored as the user's own id.
                            realmFriendInfo.realmSet$myGroupId(info.userId);
                            realmFriendInfo.realmSet$gender(info.gender);
                            realmFriendInfo.realmSet$isFlag(info.isFlag);
                            // executeTransaction runs the write on the calling thread.
                            // copyToRealmOrUpdate inserts the friend or replaces the record with
                            // the same primary key, so repeated responses do not pile up copies.
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(realmFriendInfo);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String reason) {

                        }

                        @Override
                        public void onDefeat(String failCode, String returnMsg) {

                        }
                    });

                    // Returns only when onSuccess already set isFlag to something other than "1".
                    // With null or "1" the loop moves to the next element, and after the last one
                    // the method returns null.
                    if (isFlag != null && !isFlag.equals("1")) {
                        return nearContactInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the group entry, or null when there is no last message or a cached group's isFlag is
     * not "1". Without a cached group it returns right after sending the request, so the identity
     * fields are present only once the callback has run.
     */
    public NearContactInfo addGroupConversation(TIMConversation conversation) {
        Realm mRealm = Realm.getDefaultInstance();
        RealmGroupInfo realmGroupInfo = mRealm.where(RealmGroupInfo.class)
                .equalTo("sGroupId", conversation.getPeer())
                .findFirst();

        final NearContactInfo nearContactInfo = new NearContactInfo();
        final List<TIMMessage> msgs = conversation.getLastMsgs(1);
        if (msgs != null && msgs.size() > 0) {
            TIMMessage lastMsg = msgs.get(0);
            if (!lastMsg.isRead() && !lastMsg.isSelf()) {
                nearContactInfo.tag = "2";
            } else {
                nearContactInfo.tag = "1";
            }

            nearContactInfo.timetemp = lastMsg.timestamp();
            nearContactInfo.time = Utils.convertDate(lastMsg.timestamp() + "", "");
            nearContactInfo.type = "Group";
            // Any element besides text or image sets the preview to a single space. Each pass
            // overwrites text, but every branch below returns at k = 0 or moves on, so with a
            // cached group flagged "1" the first element decides.
            for (int k = 0; k < lastMsg.getElementCount(); k++) {
                TIMElem lastElem = lastMsg.getElement(k);
                if (lastElem.getType() == TIMElemType.Text) {
                    nearContactInfo.text = ((TIMTextElem) lastElem).getText();
                } else if (lastElem.getType() == TIMElemType.Image) {
                    nearContactInfo.text = "[图片]";
                } else {
                    nearContactInfo.text = " ";
                }

                if (realmGroupInfo != null) {
                    nearContactInfo.myGroupId = realmGroupInfo.realmGet$groupId();
                    nearContactInfo.name = realmGroupInfo.realmGet$groupName();
                    nearContactInfo.sGroupId = realmGroupInfo.realmGet$sGroupId();
                    nearContactInfo.photoUrl = realmGroupInfo.realmGet$groupLogo();
                } else {
                    RequestParams requestParams = new RequestParams();
                    // The peer is sent with each "#" replaced by "_", so "a#b" becomes "a_b". The
                    // cache entry below stores the unchanged peer, so the sGroupId lookup at the
                    // top of the method matches it next time.
                    requestParams.addFormDataPart("sGroupId", conversation.getPeer().replace("#", "_"));
                    requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                    HttpRequestUtil.httpRequest(2, Api.getGroupBySGroup, requestParams, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            GroupManageInfo groupMessage = response.responseData.groupMessage;
                            nearContactInfo.myGroupId = groupMessage.groupId;
                            nearContactInfo.name = groupMessage.groupName;
                            nearContactInfo.sGroupId = conversation.getPeer();
                            nearContactInfo.photoUrl = groupMessage.groupLogo;

                            // step4:将群组信息保存到数据库中
                            final RealmGroupInfo groupInfo = new RealmGroupInfo();
                            groupInfo.realmSet$sGroupId(conversation.getPeer());
                            groupInfo.realmSet$groupLogo(groupMessage.groupLogo);
                            groupInfo.realmSet$groupName(groupMessage.groupName);
                            groupInfo.realmSet$groupId(groupMessage.groupId);
                            // Groups cached from the server get isFlag "1", exactly what the
                            // cached-branch check requires, so later calls for this group return
                            // the entry.
                            groupInfo.realmSet$isFlag("1");
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(groupInfo);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String reason) {

                        }

                        @Override
                        public void onDefeat(String failCode, String returnMsg) {

                        }
                    });
                    // Returned at once on a cache miss, skipping the isFlag check below.
                    return nearContactInfo;
                }
                // Reached only with a cached group: "1" returns the entry, while any other value
                // or null continues the loop and ends in null.
                if (realmGroupInfo.realmGet$isFlag() != null && realmGroupInfo.realmGet$isFlag().equals("1")) {
                    return nearContactInfo;
                }
            }
        }
        return null;
    }

    /**
     * Fetches this peer's group details from the TIM group manager and builds the entry inside the
     * success callback. A failed lookup only logs, and groups of type "AVChatRoom" produce
     * nothing.
     */
    public void addGroupConversation(final TIMConversation conversation, final addNearListener addNearListener) {
        List<String> list = new ArrayList<>();
        list.add(conversation.getPeer());
        TIMGroupManager.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                // Code and message are joined with no separator into an info log under "@@@@".
                Log.i("@@@@", i + s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                for (TIMGroupDetailInfo timGroupInfo : timGroupDetailInfos) {
                    // Skips "AVChatRoom" groups; each other detail in the returned list builds and
                    // delivers its own entry.
                    if (!timGroupInfo.getGroupType().equals("AVChatRoom")) {
                        Realm mRealm = Realm.getDefaultInstance();
                        RealmGroupInfo realmGroupInfo = mRealm.where(RealmGroupInfo.class)
                                .equalTo("sGroupId", conversation.getPeer())
                                .findFirst();

                        final NearContactInfo nearContactInfo = new NearContactInfo();
                        final List<TIMMessage> msgs = conversation.getLastMsgs(1);
                        if (msgs != null && msgs.size() > 0) {
                            TIMMessage lastMsg = msgs.get(0);
                            if (!lastMsg.isRead() && !lastMsg.isSelf()) {
                                nearContactInfo.tag = "2";
                            } else {
                                nearContactInfo.tag = "1";
                            }

                            // The unread count is stored as text, so 3 becomes "3".
                            nearContactInfo.unRead = conversation.getUnreadMessageNum() + "";

                            nearContactInfo.timetemp = lastMsg.timestamp();
                            nearContactInfo.time = Utils.convertDate(lastMsg.timestamp() + "", "");
                            nearContactInfo.type = "Group";

                            // One-element array so the anonymous request callback can replace the
                            // sender prefix; it starts empty, so a preview has no prefix unless
                            // one is found.
                            final String name[] = {""};
                            // 他人发送的群消息前加上发送者昵称
                            if (CommonUtils.haveUserId() && !AccountInfo.getInstance().loadAccount().userId.equals(lastMsg.getSender())) {
                                RealmFriendInfo realmFriendInfo = mRealm.where(RealmFriendInfo.class)
                                        .equalTo("userId", lastMsg.getSender())
                                        .findFirst();
                                // A cached sender gives the prefix immediately, so nickname "nick"
                                // yields "nick:".
                                if (realmFriendInfo != null) {
                                    name[0] = realmFriendInfo.realmGet$nickName() + ":";
                                } else {
                                    // Uncached sender: the prefix is set only in onSuccess, so the
                                    // element loop below uses it only if that callback has already
                                    // run. Either way, the fetched profile is cached for later
                                    // previews.
                                    RequestParams requestParams = new RequestParams();
                                    String userId = AccountInfo.getInstance().loadAccount().userId;
                                    requestParams.addFormDataPart("userId", lastMsg.getSender());
                                    requestParams.addFormDataPart("ownerUserId", userId);
                                    HttpRequestUtil.httpRequest(2, Api.getPortrait, requestParams, new LoginRequestCallback() {
                                        @Override
                                        public void onSuccess(LoginResponse response) {
                                            IMUserInfo info = response.responseData.tenCentImUserInfo;
                                            name[0] = info.nickName + ":";
                                            // step4:将好友信息保存到数据库中
                                            final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                                            realmFriendInfo.realmSet$userId(info.userId);
                                            realmFriendInfo.realmSet$mobile(info.mobile);
                                            realmFriendInfo.realmSet$photourl(info.photourl);
                                            realmFriendInfo.realmSet$areaName(info.areaName);
                                            realmFriendInfo.realmSet$nickName(info.nickName);
                                            realmFriendInfo.realmSet$myGroupId(info.userId);
                                            realmFriendInfo.realmSet$gender(info.gender);
                                            realmFriendInfo.realmSet$isFlag(info.isFlag);
                                            mRealm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    realm.copyToRealmOrUpdate(realmFriendInfo);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(int code, String reason) {

                                        }

                                        @Override
                                        public void onDefeat(String failCode, String returnMsg) {

                                        }
                                    });
                                }
                            }
                            // Each element overwrites text, so the last element sets the final
                            // preview. Text, image, custom and sound previews carry the sender
                            // prefix; other types become a single space without it.
                            for (int k = 0; k < lastMsg.getElementCount(); k++) {
                                TIMElem lastElem = lastMsg.getElement(k);
                                if (lastElem.getType() == TIMElemType.Text) {
                                    nearContactInfo.text = name[0] + ((TIMTextElem) lastElem).getText();
                                } else if (lastElem.getType() == TIMElemType.Image) {
                                    nearContactInfo.text = name[0] + "[图片]";
                                } else if (lastElem.getType() == TIMElemType.Custom) {
                                    // Custom payloads are parsed as ShareInfo JSON. stype "9"
                                    // shows as an image, and any other or missing stype shows as a
                                    // share. Empty or malformed JSON also shows as a share.
                                    String result = new String(((TIMCustomElem) lastElem).getData());
                                    // The bytes are decoded with the platform default charset,
                                    // which is UTF-8 on Android.
                                    ShareInfo shareInfo = parseShareInfo(result);
                                    if (shareInfo != null && shareInfo.stype != null) {
                                        if (shareInfo.stype.equals("9")) {
                                            nearContactInfo.text = name[0] + "[图片]";
                                        } else {
                                            nearContactInfo.text = name[0] + "[分享]";
                                        }
                                    } else {
                                        nearContactInfo.text = name[0] + "[分享]";
                                    }
                                } else if (lastElem.getType() == TIMElemType.Sound) {
                                    nearContactInfo.text = name[0] + "[语音]";
                                } else {
                                    nearContactInfo.text = " ";
                                }
                                // Identity and delivery happen inside the element loop, so a
                                // cached group triggers addNear once per element with the same
                                // object. At each call, its text reflects the elements processed
                                // up to that point.
                                if (realmGroupInfo != null) {
                                    nearContactInfo.myGroupId = realmGroupInfo.realmGet$groupId();
                                    nearContactInfo.name = realmGroupInfo.realmGet$groupName();
                                    nearContactInfo.sGroupId = realmGroupInfo.realmGet$sGroupId();
                                    nearContactInfo.photoUrl = realmGroupInfo.realmGet$groupLogo();
                                    if (addNearListener != null) {
                                        addNearListener.addNear(nearContactInfo);
                                    }
                                } else {
                                    RequestParams requestParams = new RequestParams();
                                    // As in the returning overload, "#" becomes "_" in the request
                                    // and the cache stores the raw peer. Because the request sits
                                    // in the loop, one is sent per element.
                                    requestParams.addFormDataPart("sGroupId", conversation.getPeer().replace("#", "_"));
                                    requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                                    HttpRequestUtil.httpRequest(2, Api.getGroupBySGroup, requestParams, new LoginRequestCallback() {
                                        @Override
                                        public void onSuccess(LoginResponse response) {
                                            GroupManageInfo groupMessage = response.responseData.groupMessage;
                                            nearContactInfo.myGroupId = groupMessage.groupId;
                                            nearContactInfo.name = groupMessage.groupName;
                                            nearContactInfo.sGroupId = conversation.getPeer();
                                            nearContactInfo.photoUrl = groupMessage.groupLogo;
                                            // The listener runs before the Realm write, so the
                                            // entry reaches the caller even if saving throws.
                                            if (addNearListener != null) {
                                                addNearListener.addNear(nearContactInfo);
                                            }
                                            // step4:将群组信息保存到数据库中
                                            final RealmGroupInfo groupInfo = new RealmGroupInfo();
                                            groupInfo.realmSet$sGroupId(conversation.getPeer());
                                            groupInfo.realmSet$groupLogo(groupMessage.groupLogo);
                                            groupInfo.realmSet$groupName(groupMessage.groupName);
                                            groupInfo.realmSet$groupId(groupMessage.groupId);
                                            // Stored with isFlag "1", matching the returning
                                            // overload's cache check.
                                            groupInfo.realmSet$isFlag("1");
                                            mRealm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    realm.copyToRealmOrUpdate(groupInfo);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(int code, String reason) {

                                        }

                                        @Override
                                        public void onDefeat(String failCode, String returnMsg) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the one-to-one entry like the returning overload. It also records the unread count
     * and previews custom and sound elements, and it hands the entry to the listener instead of
     * returning it. No isFlag check gates delivery.
     */
    public void addFriendConversation(TIMConversation conversation, addNearListener addNearListener) {
        Realm mRealm = Realm.getDefaultInstance();
        // step1:首先从本地数据库中搜索是否有,免去网络请求
        RealmFriendInfo realmFriendInfo = mRealm.where(RealmFriendInfo.class)
                .equalTo("userId", conversation.getPeer())
                .findFirst();

        final NearContactInfo nearContactInfo = new NearContactInfo();
        final List<TIMMessage> msgs = conversation.getLastMsgs(1);
        if (msgs != null && msgs.size() > 0) {
            TIMMessage lastMsg = msgs.get(0);

            if (!lastMsg.isRead() && !lastMsg.isSelf()) {
                nearContactInfo.tag = "2";
            } else {
                nearContactInfo.tag = "1";
            }

            nearContactInfo.unRead = conversation.getUnreadMessageNum() + "";

            nearContactInfo.timetemp = lastMsg.timestamp();
            nearContactInfo.time = Utils.convertDate(lastMsg.timestamp() + "", "");
            nearContactInfo.type = "C2C";
            // Each element overwrites text in turn; types other than text, image, custom or sound
            // leave it unchanged.
            for (int k = 0; k < lastMsg.getElementCount(); k++) {
                TIMElem lastElem = lastMsg.getElement(k);
                if (lastElem.getType() == TIMElemType.Text) {
                    nearContactInfo.text = ((TIMTextElem) lastElem).getText();
                } else if (lastElem.getType() == TIMElemType.Image) {
                    nearContactInfo.text = "[图片]";
                } else if (lastElem.getType() == TIMElemType.Custom) {
                    // Same ShareInfo mapping as the group listener overload, here without any
                    // sender prefix.
                    String result = new String(((TIMCustomElem) lastElem).getData());
                    ShareInfo shareInfo = parseShareInfo(result);
                    if (shareInfo != null && shareInfo.stype != null) {
                        if (shareInfo.stype.equals("9")) {
                            nearContactInfo.text = "[图片]";
                        } else {
                            nearContactInfo.text = "[分享]";
                        }
                    } else {
                        nearContactInfo.text = "[分享]";
                    }
                } else if (lastElem.getType() == TIMElemType.Sound) {
                    nearContactInfo.text = "[语音]";
                }

                // A cached friend is delivered immediately, once per element, with both id fields
                // set to the friend's userId.
                if (realmFriendInfo != null) {
                    nearContactInfo.myGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.name = realmFriendInfo.realmGet$nickName();
                    nearContactInfo.sGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.photoUrl = realmFriendInfo.realmGet$photourl();
                    if (addNearListener != null) {
                        addNearListener.addNear(nearContactInfo);
                    }
                } else {
                    RequestParams requestParams = new RequestParams();
                    String userId = AccountInfo.getInstance().loadAccount().userId;
                    requestParams.addFormDataPart("userId", conversation.getPeer());
                    requestParams.addFormDataPart("ownerUserId", userId);
                    // On success the entry is delivered first and the profile cached after. isFlag
                    // is written here, but this method never reads it. Failures deliver nothing.
                    HttpRequestUtil.httpRequest(2, Api.getPortrait, requestParams, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            IMUserInfo info = response.responseData.tenCentImUserInfo;
                            nearContactInfo.myGroupId = info.userId;
                            nearContactInfo.name = info.nickName;
                            nearContactInfo.sGroupId = conversation.getPeer();
                            nearContactInfo.photoUrl = info.photourl;
                            isFlag = info.isFlag;
                            if (addNearListener != null) {
                                addNearListener.addNear(nearContactInfo);
                            }
                            // step4:将好友信息保存到数据库中
                            final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                            realmFriendInfo.realmSet$userId(info.userId);
                            realmFriendInfo.realmSet$mobile(info.mobile);
                            realmFriendInfo.realmSet$photourl(info.photourl);
                            realmFriendInfo.realmSet$areaName(info.areaName);
                            realmFriendInfo.realmSet$nickName(info.nickName);
                            realmFriendInfo.realmSet$myGroupId(info.userId);
                            realmFriendInfo.realmSet$gender(info.gender);
                            realmFriendInfo.realmSet$isFlag(info.isFlag);
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(realmFriendInfo);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String reason) {

                        }

                        @Override
                        public void onDefeat(String failCode, String returnMsg) {

                        }
                    });
                }
            }
        }
    }

    /** The custom message's ShareInfo, or null when the data is empty or not JSON. */
    public static ShareInfo parseShareInfo(String json) {
        // A new Gson is built per call. Gson's syntax errors are subclasses of JsonParseException,
        // so malformed text is logged under "@@@@" and yields null instead of throwing.
        try {
            return new Gson().fromJson(json, ShareInfo.class);
        } catch (JsonParseException e) {
            Log.i("@@@@", e + "");
            return null;
        }
    }
}
