/*
 * Declares Realm accessor pairs for a group record. Its fields are Strings except userInfos, a
 * RealmList of RealmFriendInfo, which links each group to a set of RealmFriendInfo records through
 * the same getter and setter pattern.
 */
package io.realm;

import com.jalverio.patient.model.RealmFriendInfo;

public interface RealmGroupInfoRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public RealmList<RealmFriendInfo> realmGet$userInfos();
    public void realmSet$userInfos(RealmList<RealmFriendInfo> value);
    public String realmGet$isFlag();
    public void realmSet$isFlag(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$groupLogo();
    public void realmSet$groupLogo(String value);
    public String realmGet$sGroupId();
    public void realmSet$sGroupId(String value);
}
