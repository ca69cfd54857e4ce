/*
 * Serializable data holder for one course series. Its private fields are reached only through
 * getter and setter pairs that store and return values as given, with no checks or conversion. It
 * links to a CourseInfo, a CourseUserInfo, a list of CourseLiveFilesInfo and a list of further
 * CourseSeriesInfo, so series can nest inside series. Setters keep the caller's list reference, so
 * later changes to that list show through the getter. Most values, including price, minutes and
 * online count, are Strings; only status and roomId are ints.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSeriesInfo implements Serializable{
	
	/**
	 * Fixed version stamp for Java serialization; changing it makes instances written before the
	 * change fail to read back with InvalidClassException. Writing an instance also writes
	 * courses, courseUserInfo and both lists, so any non-null one must hold serializable objects
	 * or writeObject throws NotSerializableException.
	 */
	private static final long serialVersionUID = 5413844808416637189L;
	
	/**
	 * 
	 * 系列标识
	 */
	private String seriesId;
	
	/**
	 * 直播间号
	 */
	private String courseId;
	
	/**
	 * 系列图片
	 */
	private String seriesLogo;
	
	/**
	 * 系列名称
	 */
	private String seriesName;
	
	/**
	 * 系列价格。单位（分）
	 */
	private String seriesPrice;
	
	/**
	 * 时长
	 */
	private String minutes;
	
	/**
	 * 开播时间
	 */
	private String timeBeginStr;
	
	/**
	 * 题目公布时间
	 */
	private String timeTopicBeginStr;
	
	/**
	 * 直播状态
	 * 1.预告，2：直播，3：结束
	 */
	private int status;
	
	/**
	 * 聊天室号
	 */
	private int roomId;
	
	/**
	 * 在线人数
	 */
	private String onlineCount;
	
	/**
	 * 时间排序字段。
	 */
	private String seriesSortStr;
	
	/**
	 * '直播间描述',
	 */
	private String courseDesc;
	
	/**
	 *  课程信息
	 */
	private CourseInfo courses;
	
	/**
	 *  课程用户信息
	 */
	private CourseUserInfo courseUserInfo;
	
	/**
	 *  课程列表
	 */
	private ArrayList<CourseSeriesInfo> courseSeriesList;
	
	/**
	 * 商品标识
	 */
	private String productIds;

	/**  用户id */
	private String userId;
	/**  类型（1直播间录制2系列） */
	private String timeFlag;
	/** '开播时间 */
	private String timeBegin;
	/** 创建时间 */
	private String timeCreate;
	/** 题目公布时间 */
	private String timeTopicBegin;
	
	/**
	 * Holds CourseLiveFilesInfo entries; it stays null until the setter runs, because the class
	 * never creates the list itself.
	 */
	private ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;
	
	private String sGroupId;
	
	
	/**
	 * This accessor pair keeps the field's lowercase s prefix in its method names, so callers must
	 * use getsGroupId and setsGroupId exactly.
	 */
	public String getsGroupId() {
		return sGroupId;
	}

	public void setsGroupId(String sGroupId) {
		this.sGroupId = sGroupId;
	}



	public ArrayList<CourseLiveFilesInfo> getTenCentCourseLiveFilesList() {
		return tenCentCourseLiveFilesList;
	}

	public void setTenCentCourseLiveFilesList(
			ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList) {
		// Stores the reference as given; passing null clears the list.
		this.tenCentCourseLiveFilesList = tenCentCourseLiveFilesList;
	}



	/**
	 * 系列标识
	 * @return
	 */
	public String getSeriesId() {
		return seriesId;
	}

	/**
	 * 系列标识
	 * @param seriesId
	 */
	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}
	/**
	 * 直播间号
	 * @return
	 */

	public String getCourseId() {
		return courseId;
	}

	/**
	 * 直播间号
	 * @param courseId
	 */

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/**
	 * 系列图片
	 * @return
	 */
	public String getSeriesLogo() {
		return seriesLogo;
	}
	
	/**
	 * 系列图片
	 * @param seriesLogo
	 */
	public void setSeriesLogo(String seriesLogo) {
		this.seriesLogo = seriesLogo;
	}

	/**
	 * 系列名称
	 * @return
	 */
	public String getSeriesName() {
		return seriesName;
	}

	/**
	 * 系列名称
	 * @param seriesName
	 */
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	/**
	 * 系列价格
	 * @return
	 */
	public String getSeriesPrice() {
		return seriesPrice;
	}

	/**
	 * 系列价格
	 * @param seriesPrice
	 */
	public void setSeriesPrice(String seriesPrice) {
		this.seriesPrice = seriesPrice;
	}

	/**
	 * 时长
	 * @return
	 */
	public String getMinutes() {
		return minutes;
	}

	/**
	 * 时长
	 * @param minutes
	 */
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	/**
	 * 开播时间
	 * @return
	 */
	public String getTimeBeginStr() {
		return timeBeginStr;
	}

	/**
	 * 开播时间
	 * @param timeBeginStr
	 */
	public void setTimeBeginStr(String timeBeginStr) {
		// timeBeginStr and timeBegin are separate fields, and setting one never updates the other;
		// the same holds for timeTopicBeginStr and timeTopicBegin.
		this.timeBeginStr = timeBeginStr;
	}

	/**
	 * 题目公布时间
	 * @return
	 */

	public String getTimeTopicBeginStr() {
		return timeTopicBeginStr;
	}
	
	/**
	 * 题目公布时间
	 * @param timeTopicBeginStr
	 */

	public void setTimeTopicBeginStr(String timeTopicBeginStr) {
		this.timeTopicBeginStr = timeTopicBeginStr;
	}

	/**
	 * 直播状态
	 * 1.预告，2：直播，3：结束
	 * @return
	 */
	public int getStatus() {
		// Reads 0 when never set, since int fields default to zero, and 0 lies outside the 1 to 3
		// range the field comment lists.
		return status;
	}

	/**
	 * 直播状态
	 * 1.预告，2：直播，3：结束
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 聊天室号
	 * @return
	 */
	public int getRoomId() {
		// Also reads 0 when never set.
		return roomId;
	}
	/**
	 * 聊天室号
	 * @param roomId
	 */
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	/**
	 * 在线人数
	 * @return
	 */
	public String getOnlineCount() {
		return onlineCount;
	}
	/**
	 * 在线人数
	 * @param onlineCount
	 */
	public void setOnlineCount(String onlineCount) {
		this.onlineCount = onlineCount;
	}

	/**
	 * 时间排序字段。
	 * @return
	 */
	public String getSeriesSortStr() {
		return seriesSortStr;
	}
	
	/**
	 * 时间排序字段。
	 * @param seriesSortStr
	 */
	public void setSeriesSortStr(String seriesSortStr) {
		this.seriesSortStr = seriesSortStr;
	}

	/**
	 * 直播间描述
	 * @return
	 */
	public String getCourseDesc() {
		return courseDesc;
	}

	/**
	 * 直播间描述
	 * @param courseDesc
	 */
	public void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}
	
	public CourseInfo getCourses() {
		return courses;
	}

	public void setCourses(CourseInfo courses) {
		this.courses = courses;
	}

	public CourseUserInfo getCourseUserInfo() {
		return courseUserInfo;
	}

	public void setCourseUserInfo(CourseUserInfo courseUserInfo) {
		this.courseUserInfo = courseUserInfo;
	}

	public ArrayList<CourseSeriesInfo> getCourseSeriesList() {
		// Returns the stored list itself, or null if none was set; each element is a full
		// CourseSeriesInfo that may hold its own list.
		return courseSeriesList;
	}

	public void setCourseSeriesList(ArrayList<CourseSeriesInfo> courseSeriesList) {
		// Stores the given reference without copying, so the caller and this object share one
		// list.
		this.courseSeriesList = courseSeriesList;
	}

	public String getProductIds() {
		return productIds;
	}

	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}

	/**
	 * 开播时间
	 * @return
	 */
	public String getTimeBegin() {
		return timeBegin;
	}

	/**
	 * '开播时间
	 * @param timeBegin
	 */
	public void setTimeBegin(String timeBegin) {
		this.timeBegin = timeBegin;
	}

	/**
	 * 创建时间
	 * @return
	 */
	public String getTimeCreate() {
		return timeCreate;
	}

	/**
	 * 创建时间
	 * @param timeCreate
	 */
	public void setTimeCreate(String timeCreate) {
		this.timeCreate = timeCreate;
	}

	/**
	 * 题目公布时间
	 * @return
	 */
	public String getTimeTopicBegin() {
		return timeTopicBegin;
	}

	/**
	 * 题目公布时间
	 * @param timeTopicBegin
	 */
	public void setTimeTopicBegin(String timeTopicBegin) {
		this.timeTopicBegin = timeTopicBegin;
	}

	/**
	 * 用户id
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 用户id
	 * @param userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 类型（1直播间录制2系列）
	 * @return
	 */
	public String getTimeFlag() {
		// timeFlag is a String, so a check for type 1 or 2 must compare text such as "1", not
		// numbers.
		return timeFlag;
	}

	/**
	 * 类型（1直播间录制2系列）
	 * @param timeFlag
	 */

	public void setTimeFlag(String timeFlag) {
		this.timeFlag = timeFlag;
	}
}
