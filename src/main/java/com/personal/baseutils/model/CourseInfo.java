package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

/**
 * A course (live or video); passed between screens as an extra, hence Serializable.
 */
public class CourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseId;
    private String courseName;
    private String courseLogo;
    /** Picture paths, separated by commas. */
    private String courseDesc;
    private String coursePrice;
    /** Discount prices, separated by commas. */
    private String coursePriceDiscount;
    /** 报名人数 */
    private String countMember;
    /** Start time in milliseconds, as text. */
    private String timeBegin;
    private String userId;
    private String userName;
    private List<CourseSeriesInfo> courseSeriesList;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCoursePriceDiscount() {
        return coursePriceDiscount;
    }

    public String getCountMember() {
        return countMember;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<CourseSeriesInfo> getCourseSeriesList() {
        return courseSeriesList;
    }
}
