/*
 * Describes one question topic: who asked it, price and status, attached media, replies, and view,
 * reply, like and follow counters. curPage, labelId and pageSize let the same class carry
 * list-query parameters. Counters and price are Strings, so arithmetic needs parsing first.
 */
package com.personal.baseutils.model;

import java.util.List;

public class QuestionInfo {

    /**
     * 主题ID
     */
    public String topicId;
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 创建时间
     */
    public String timeCreate;

    /**
     * 主题
     */
    public String topic;
    /**
     * 提问专家
     */
    public String askExpert;

    /**
     * 匿名标识
     */
    public String anonymous;
    /**
     * 价格
     */
    public String askPrice;
    /**
     * 状态
     */
    public String askStatus;

    /**
     * Text form kept beside askStatus; mediajson and askTopicMediaList are likewise two
     * independent forms, and nothing here keeps either pair in step.
     */
    public String askStatusStr;
    /**
     * 多媒体信息
     */
    public String mediajson;
    /**
     * 专家回复列表
     */
    public String askTopicReplyExpertList;
    /**
     * 答案列表
     */
    public List<ReplyInfo> askTopicReplyList;

    /**
     * 多媒体列表
     */
    public List<Photo> askTopicMediaList;
    /**
     * 用户信息
     */
    public UserInfos userInfo;

    /**
     * 用户信息
     */
    public UserInfos userSecondary;

    /**
     * 查看次数
     */

    public String openCount;
    /**
     * 回复条数
     */
    public String countReply;
    /**
     * 点赞条数
     */
    public String countLike;
    /**
     * 关注条数
     */
    public String countFollow;
    /**
     * 我的答案条数
     */
    public String answerCount;
    /**
     * 当前页
     */
    public String curPage;
    /**
     * 分类ID
     */
    public String labelId;
    /**
     * 分页
     */
    public String pageSize;


}
