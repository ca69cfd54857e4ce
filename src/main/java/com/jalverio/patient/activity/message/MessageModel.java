/*
 * Realm-persisted conversation summary row, keyed by myGroupId so each id holds one row. time and
 * unRead are strings, while timetemp is a long.
 */
package com.jalverio.patient.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageModel extends RealmObject implements io.realm.MessageModelRealmProxyInterface {
    public String photoUrl;
    public String name;
    public long timetemp;
    @PrimaryKey
    public String myGroupId;


    public String sGroupId;


    public String text;
    public String time;
    public String tag;
    public String type;
    public String messageType;

    public String unRead;

    // Realm's build step adds these accessors to a model; they read and write the fields.
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { this.myGroupId = value; }
    public String realmGet$sGroupId() { return sGroupId; }
    public void realmSet$sGroupId(String value) { this.sGroupId = value; }
    public String realmGet$type() { return type; }
    public void realmSet$type(String value) { this.type = value; }
    public String realmGet$messageType() { return messageType; }
    public void realmSet$messageType(String value) { this.messageType = value; }
    public long realmGet$timetemp() { return timetemp; }
    public void realmSet$timetemp(long value) { this.timetemp = value; }
    public String realmGet$time() { return time; }
    public void realmSet$time(String value) { this.time = value; }
    public String realmGet$text() { return text; }
    public void realmSet$text(String value) { this.text = value; }
    public String realmGet$name() { return name; }
    public void realmSet$name(String value) { this.name = value; }
    public String realmGet$tag() { return tag; }
    public void realmSet$tag(String value) { this.tag = value; }
    public String realmGet$photoUrl() { return photoUrl; }
    public void realmSet$photoUrl(String value) { this.photoUrl = value; }
    public String realmGet$unRead() { return unRead; }
    public void realmSet$unRead(String value) { this.unRead = value; }
}
