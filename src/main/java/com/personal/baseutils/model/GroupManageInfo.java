package com.personal.baseutils.model;

/**
 * sGroupId is this app's own group id and groupId is the Easemob (环信) group id; do not mix them
 * up.
 */
public class GroupManageInfo {
	/** 自建群id */
	public String sGroupId;
	/** 环信群id */
	public String groupId;
	/** 群聊名称 */
	public String groupName;
	/** 图片 */
	public String groupLogo;
	/** 群聊信息 ie:本群可以讨论宝宝有疑问的地方，如:辅食，宝宝大便颜色等*/
	public String groupAnnounce;
	/** 消息类型 0 文本，1 图片，2 语音，3视频，4管理员提醒 */
	public String lastMessageType;
	/** 图片url */
	public String lastMessageUrl;
	/** 消息内容 */
	public String lastMessageText;
	/** 人数 */
	public String countMember;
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
	/** 群人数 */
	public String memberNums;
	/** 平台标识 is_json*/
	public String isFlag;
	/** 用户头像 */
	public String userIdLogo;
	/** 宝宝出生日 */
	public String babyBirthDay;
	/** 出生日 */
	public String birthDay;
}
