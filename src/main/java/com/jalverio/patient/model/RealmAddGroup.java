package com.jalverio.patient.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * userId is the primary key, so each user has at most one record.
 */
public class RealmAddGroup extends RealmObject {

    /**
     * 用户id
     */
    @PrimaryKey
    public String userId;
    /**
     * 是否添加为陪产群组
     */
    public boolean isAdd;
}
