/*
 * Realm-persisted record of one message's fields, with no behavior of its own. msgId is the
 * primary key, so Realm keeps at most one row per id; time and timestamp are separate longs.
 */
package com.jalverio.patient.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageHistory extends RealmObject implements io.realm.MessageHistoryRealmProxyInterface {

    public boolean isSelf;
    public String text;
    @PrimaryKey
    public String msgId;
    public String tag;
    public String Thumb;
    public String voiceUrl;
    public String Original;
    public int type;
    public String Sender;
    public long time;
    public long timestamp;

    public String formUserId;

    public long getDuration;
    public String logo;
    public String nickName;
    public String result;

    public String myGroupId;

    public String elemType;

    // Realm's build step adds these accessors to a model; they read and write the fields.
    public long realmGet$time() { return time; }
    public void realmSet$time(long value) { this.time = value; }
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { this.myGroupId = value; }
    public String realmGet$formUserId() { return formUserId; }
    public void realmSet$formUserId(String value) { this.formUserId = value; }
    public String realmGet$text() { return text; }
    public void realmSet$text(String value) { this.text = value; }
    public String realmGet$elemType() { return elemType; }
    public void realmSet$elemType(String value) { this.elemType = value; }
    public String realmGet$Original() { return Original; }
    public void realmSet$Original(String value) { this.Original = value; }
    public String realmGet$Thumb() { return Thumb; }
    public void realmSet$Thumb(String value) { this.Thumb = value; }
    public long realmGet$getDuration() { return getDuration; }
    public void realmSet$getDuration(long value) { this.getDuration = value; }
    public String realmGet$voiceUrl() { return voiceUrl; }
    public void realmSet$voiceUrl(String value) { this.voiceUrl = value; }
    public String realmGet$msgId() { return msgId; }
    public void realmSet$msgId(String value) { this.msgId = value; }
    public int realmGet$type() { return type; }
    public void realmSet$type(int value) { this.type = value; }
    public String realmGet$Sender() { return Sender; }
    public void realmSet$Sender(String value) { this.Sender = value; }
    public String realmGet$logo() { return logo; }
    public void realmSet$logo(String value) { this.logo = value; }
    public String realmGet$nickName() { return nickName; }
    public void realmSet$nickName(String value) { this.nickName = value; }
    public boolean realmGet$isSelf() { return isSelf; }
    public void realmSet$isSelf(boolean value) { this.isSelf = value; }
    public String realmGet$result() { return result; }
    public void realmSet$result(String value) { this.result = value; }
    public String realmGet$tag() { return tag; }
    public void realmSet$tag(String value) { this.tag = value; }
    public long realmGet$timestamp() { return timestamp; }
    public void realmSet$timestamp(long value) { this.timestamp = value; }
}
