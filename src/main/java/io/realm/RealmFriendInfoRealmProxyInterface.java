/*
 * Declares Realm accessor pairs for a friend record whose eight fields are all Strings. Each field
 * is read with realmGet$ and written with realmSet$, followed by the field name.
 */
package io.realm;

public interface RealmFriendInfoRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public String realmGet$photourl();
    public void realmSet$photourl(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$myGroupId();
    public void realmSet$myGroupId(String value);
    /**
     * isFlag is held as a String rather than a boolean.
     */
    public String realmGet$isFlag();
    public void realmSet$isFlag(String value);
}
