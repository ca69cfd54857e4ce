package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Each time appears both as a long and as a formatted string, and the server may fill only one of
 * the pair.
 */
public class EventsInfo implements Serializable {
	/** 课程ID */
	public String eventId;
	/** 课程Name */
	public String eventName;
	/** 课程Type */
	public String eventType;
	/** 课程price */
	public String eventPrice;
	/** 课程priceDiscount */
	public String eventPriceDiscount;
	/** 签约人数每人购买 */
	public String countEach;
	/** 签约人数 */
	public String countLimited;
	/** 签约人数总数 */
	public String countEnrolled;
	/** 课程Desc */
	public String eventDesc;
	/** 课程Inquiry */
	public String eventInquiry;
	/** 课程logo */
	public String eventLogo;
	/** 类型图片URL */
	public String prctureUrlStr;
	/** 状态Status */
	public String status;
	/** 开始Time */
	public long timeBegin;
	/** 开始TimeStr */
	public String timeBeginStr;
	/** 报名结束Time */
	public long timeEnrollEnd;
	/** 报名结束TimeStr */
	public String timeEnrollEndStr;
	/** 结束Time */
	public long timeEnd;
	/** 结束TimeStr */
	public String timeEndStr;
	/** 省 */
	public String provinceId;
	/** 市 */
	public String cityId;
	/** 区 */
	public String areaId;
	/** 用户Id */
	public String userId;
	/** 用户姓名 */
	public String userName;
	/** 时间create */
	public String timeCreate;
	/** 地址 */
	public String address;
	/** pageSize */
	public String pageSize;
	/** curPage*/
	public String curPage;
    
    /** 是否特价，1：是，0：否*/
    public String discountEvents;
    
    /** 类型 */
    public String pictureType;
    /** 省名称 */
    public String provinceName;
    /** 市名称 */
    public String cityName;
    /** 区名称 */
    public String areaName;
}
