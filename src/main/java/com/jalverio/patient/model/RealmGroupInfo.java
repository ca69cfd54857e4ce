package com.jalverio.patient.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群聊
 */
public class RealmGroupInfo extends RealmObject {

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

}
