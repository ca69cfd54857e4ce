package com.personal.baseutils.model;

/**
 * A member of a course series.
 */
public class CoursePersonnelInfo {
    public String nickName;
    public String photourl;
}
