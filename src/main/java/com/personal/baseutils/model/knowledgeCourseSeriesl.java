package com.personal.baseutils.model;

/**
 * A course series as the knowledge section lists it.
 */
public class knowledgeCourseSeriesl {
    public String seriesName;
    private String seriesLogo;
    private String onlineCount;
    /** 1 预告, 3 结束, 4 回放. */
    private String status;
    /** yyyy-MM-dd HH:mm:ss */
    private String timeBeginStr;
    private CourseUserInfo courseUserInfo;

    public String getSeriesLogo() {
        return seriesLogo;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public CourseUserInfo getCourseUserInfo() {
        return courseUserInfo;
    }
}
