/*
 * Serializable enrolment record in which only timeCreate is a long; price, paging values and
 * counts are Strings. It declares no serialVersionUID, so the JVM computes one from the class
 * shape.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class EventEnrollInfo implements Serializable {
	/** 报名表ID */
	public String enrollId;
	/** 课程ID */
	public String eventId;
	/** 联系人Name */
	public String contactName;
	/** 联系人mobile */
	public String contactMobile;
	/** 实付money */
	public String pricePaid;
	/** 课程user */
	public String userId;
	/** 时间create */
	public long timeCreate;
	/** pageSize */
	public String pageSize;
	/** curPage*/
	public String curPage;
    public String countEnroll;
    public String photoUrl;
}
