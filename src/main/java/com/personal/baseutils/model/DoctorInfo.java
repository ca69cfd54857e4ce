package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Serializable, so it can travel between screens; it has no serialVersionUID, so changing its
 * fields changes the generated one.
 */
public class DoctorInfo implements Serializable 
{
	/** 用户id */
	public String userId;
	/** 医生id */
	public String doctorUid;
	/** 电话 */
	public String mobile;
	/** 昵称 */
	public String name;
	/** 首字母 */
	public String fistrChar;
	/** 拼音 */
	public String pinyin;
	/** 城市名称 */
	public String cityName;
	/** 区域名称 */
	public String areaName;
	/** 省份名称 */
	public String provinceName;
	/** 出生年月 */
	public String birthday;
	/** 性别 */
	public String gender;
	/** 申请状态 */
	public String actived;
	/** 简拼 */
	public String invitationName;
	/** 头像 */
	public String photoUrl;
	/** 扫码药号 */
	public String sCode;
	/** 医院id */
	public String hospitalId;
	/** 医院名称 */
	public String hospitalName;
	/** 时间 */
	public String timeCreate;
	/** 黑名单 */
	public String addStatus;
	/** 黑名单数量 */
	public String addCount;
	/** 最后时间 */
	public String addLastTime;
	/** 省份id */
	public String liveProvinceId;
	/** 城市id */
	public String liveCityId;
	/** 区域id */
	public String liveAreaId;
}
