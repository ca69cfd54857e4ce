/*
 * Realm-persisted record of one message's fields, with no behavior of its own. msgId is the
 * primary key, so Realm keeps at most one row per id; time and timestamp are separate longs.
 */
package com.jalverio.patient.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageHistory extends RealmObject {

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
}
