/*
 * Realm-persisted conversation summary row, keyed by myGroupId so each id holds one row. time and
 * unRead are strings, while timetemp is a long.
 */
package com.jalverio.patient.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageModel extends RealmObject {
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
}
