package com.personal.baseutils.model;

/**
 * A comment on an answer, possibly addressed to another user.
 */
public class AskTopicSubReply {
    public String subReplyId;
    public String subReply;
    public String userId;
    public UserInfoInterlocution userInfo;
    public String repliedUserName;
    public String countLike;
    /** "1" when the user has liked it. */
    public String likeStatus;
    public String timeCreate;
}
