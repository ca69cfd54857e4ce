package com.jalverio.patient.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * userId is the primary key, so each user has at most one record.
 */
public class RealmAddGroup extends RealmObject implements io.realm.RealmAddGroupRealmProxyInterface {

    /**
     * 用户id
     */
    @PrimaryKey
    public String userId;
    /**
     * 是否添加为陪产群组
     */
    public boolean isAdd;

    // Realm's build step adds these accessors to a model; they read and write the fields.
    public String realmGet$userId() { return userId; }
    public void realmSet$userId(String value) { this.userId = value; }
    public boolean realmGet$isAdd() { return isAdd; }
    public void realmSet$isAdd(boolean value) { this.isAdd = value; }
}
