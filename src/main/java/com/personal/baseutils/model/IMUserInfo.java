package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Minimal chat user profile that can be serialized and passed around.
 */
public class IMUserInfo implements Serializable 
{
	/** 用户id */
	public String userId;
	/** 昵称 */
	public String nickName;
	/** 图片 */
	public String photourl;
	/** 地址 */
	public String areaName;
	/** 性别 */
	public String gender;
	/** 电话 */
	public String mobile;
	/** 平台标识 */
	public String isFlag;
}
