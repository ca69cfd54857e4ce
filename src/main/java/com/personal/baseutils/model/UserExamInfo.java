/*
 * Describes one user's exam entry: target, title, status, an items string, dates in several forms,
 * order and a note, all as Strings.
 */
package com.personal.baseutils.model;

public class UserExamInfo {

    /**
     * 标识
     */
    public String id;

    /**
     * 用户ID
     */
    public String uId;
    /**
     * 目标
     */
    public String target;
    /**
     * 标题
     */
    public String title;
    public String pregnant;
    public String pregnantZq;
    /**
     * 状态
     */
    public String examStatus;
    /**
     * 检查ID
     */
    public String eId;
    /**
     * 项目列表
     */
    public String items;
    /**
     * 日期时间
     */
    public String date;
    /**
     * 格式日期
     */
    public String dateStr;
    /**
     * 默认日期
     */
    public String defaultDateStr;

    /**
     * 排序
     */
    public String order;
    public String advance;
    /**
     * Nests another UserExamInfo of the same class, which starts null when not supplied.
     */
    public UserExamInfo userExamObj;
    /**
     * 备注
     */
    public String note;


}
