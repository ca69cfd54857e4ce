/*
 * Declares Realm accessor pairs for two fields: a String userId and a boolean isAdd.
 */
package io.realm;

public interface RealmAddGroupRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public boolean realmGet$isAdd();
    public void realmSet$isAdd(boolean value);
}
