/*
 * One reply in a thread: who replied to whom, the text, the time, the author's name and avatar,
 * and reply and like counts. QuestionInfo.askTopicReplyList holds these. Counts are Strings, so
 * parse them before doing arithmetic.
 */
package com.personal.baseutils.model;

public class ReplyInfo {

    /**
     * 回复ID
     */
    public String replyId;
    /**
     * 主贴
     */
    public String postId;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 被回复的用户ID
     */
    public String userIdReplied;
    /**
     * 被回复的用户名称
     */
    public String userNameReplied;
    /**
     * 回复的内容
     */
    public String reply;
    /**
     * 创建时间
     */
    public String timeCreate;

    /**
     * 用户名称
     */
    public String userName;
    /**
     * 用户头像
     */
    public String userAvatar;
    /**
     * 二级回复数量
     */
    public String countReply;
    /**
     * 点赞数量
     */
    public String countLike;
    /**
     * 专家回复标识
     */
    public String expertReply;

}
