/*
 * Realm-stored chat group, keyed by sGroupId, that holds display fields and a list of
 * RealmFriendInfo members. The proxy interface needs one accessor pair per persisted field, so any
 * field change needs a matching pair change here.
 */
package com.jalverio.patient.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群聊
 */
public class RealmGroupInfo extends RealmObject implements io.realm.RealmGroupInfoRealmProxyInterface {

    /**
     * 群组Id
     */
    @PrimaryKey
    public String sGroupId;
    /**
     * 组群代号
     */
    public String groupId;
    /**
     * 组群名称
     */
    public String groupName;
    /**
     * 组群图标
     */
    public String groupLogo;
    /**
     * 群成员信息
     */
    public RealmList<RealmFriendInfo> userInfos;
    /**
     * 是否显示饭粒标识,1显示，0不显示
     */
    public String isFlag;

    // Realm's build step adds these accessors to a model; they read and write the fields.
    public String realmGet$groupId() { return groupId; }
    public void realmSet$groupId(String value) { this.groupId = value; }
    /**
     * The member list holds links to stored RealmFriendInfo objects, so one friend record can sit
     * in several groups' lists, and an update to it shows in every one of those groups.
     */
    public RealmList<RealmFriendInfo> realmGet$userInfos() { return userInfos; }
    public void realmSet$userInfos(RealmList<RealmFriendInfo> value) { this.userInfos = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { this.isFlag = value; }
    public String realmGet$groupName() { return groupName; }
    public void realmSet$groupName(String value) { this.groupName = value; }
    public String realmGet$groupLogo() { return groupLogo; }
    public void realmSet$groupLogo(String value) { this.groupLogo = value; }
    public String realmGet$sGroupId() { return sGroupId; }
    public void realmSet$sGroupId(String value) { this.sGroupId = value; }
}
