/*
 * One text-and-image entry of a share, ordered by the string orderBy and linked back by shareId.
 */
package com.personal.baseutils.model;

public class StartkitListInfo {

	/**
	 * 主键ID
	 */
	public String id;
	/**
	 * 描述文字
	 */
	public String descText;
	/**
	 * 描述图片
	 */
	public String descImg;
	public String isOrigin;
	/**
	 * 排列顺序
	 */
	public String orderBy;

	/**
	 * 分享标识ID
	 */
	public String shareId;


}
