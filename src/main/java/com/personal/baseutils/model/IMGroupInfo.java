package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Message types here list 3 as the admin reminder, while GroupManageInfo uses 3 for video and 4
 * for the reminder.
 */
public class IMGroupInfo  implements Serializable 
{
	/** 群id */
	public String groupId;
	/** 自建群id */
	public String sGroupId;
	/** 自建群id */
	public String passGroupId;
	/** 群聊名称 */
	public String groupName;
	/** 图片 */
	public String groupLogo;
	/** 省 */
	public String provinceId;
	/** 城市 */
	public String cityId;
	/** 纬度lat */
	public String mapLat;
	/** 经度lon */
	public String mapLon;
	/** 用户id */
	public String userId;
	/** 时间 */
	public String timeCreate;
    /** 人数 */
	public String countMember;
    /** 群简介 */
	public String groupAnnounce;

	/**
	 * 平台标识 is_json
	 */
	public String isFlag;
    /** 消息类型 0 文本，1 图片，2 语音，3管理员提醒*/
	public String lastMessageType;
    /** 图片url */
    public String lastMessageUrl;
    /** 消息内容 */
    public String lastMessageText;
    /** 人数 */
    public String memberNums;
    
    /** 群类型 1:共享群2：非共享群 */
    public String groupType;
    
    /** 用户头像 */
	public String userIdLogo;
}
