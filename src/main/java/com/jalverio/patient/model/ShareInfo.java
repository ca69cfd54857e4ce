/*
 * Data for sharing content: general fields plus course and health-management fields. Every field
 * is a public string left null until set.
 */
package com.jalverio.patient.model;

public class ShareInfo {
    public String id;
    public String logo;
    public String userId;
    public String brief;
    public String stype;
    public String userName;
    public String title;
    // 课程
    public String seriesId;
    public String courseId;
    public String appid;
    public String courseUserId;
    public String belongTo;//28 代表健康管理
    public String startId;//健康管理海报id
    public String linkoutUrl;//知乎全文地址
    public String sGroupId;//群组id
}
