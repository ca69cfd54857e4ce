/*
 * Realm-stored record of one chat-group member, keyed by userId, so each user is stored at most
 * once. The realmGet$/realmSet$ pairs implement the Realm proxy interface, with one pair per
 * persisted field. Adding, renaming or removing a field means changing its matching pair too.
 * RealmGroupInfo links to these objects through its member list.
 */
package com.jalverio.patient.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群聊好友
 */
public class RealmFriendInfo extends RealmObject implements io.realm.RealmFriendInfoRealmProxyInterface {

    public String nickName;
    public String gender;
    public String areaName;
    public String photourl;
    public String mobile;
    public String myGroupId;
    /**
     * 用户id
     */
    @PrimaryKey
    public String userId;
    /**
     * 是否显示饭粒标识,1显示，0不显示
     */
    public String isFlag;

    // Realm's build step adds these accessors to a model; they read and write the fields.
    public String realmGet$userId() { return userId; }
    /**
     * Realm keeps userId unique and does not let a managed object's primary key change after the
     * object is created.
     */
    public void realmSet$userId(String value) { this.userId = value; }
    public String realmGet$mobile() { return mobile; }
    public void realmSet$mobile(String value) { this.mobile = value; }
    public String realmGet$nickName() { return nickName; }
    public void realmSet$nickName(String value) { this.nickName = value; }
    public String realmGet$photourl() { return photourl; }
    public void realmSet$photourl(String value) { this.photourl = value; }
    public String realmGet$gender() { return gender; }
    public void realmSet$gender(String value) { this.gender = value; }
    public String realmGet$areaName() { return areaName; }
    public void realmSet$areaName(String value) { this.areaName = value; }
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { this.myGroupId = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { this.isFlag = value; }
}
