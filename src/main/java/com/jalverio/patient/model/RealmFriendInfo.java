package com.jalverio.patient.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群聊好友
 */
public class RealmFriendInfo extends RealmObject {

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
}
