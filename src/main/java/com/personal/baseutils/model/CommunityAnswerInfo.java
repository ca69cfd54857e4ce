package com.personal.baseutils.model;

import java.util.List;

/**
 * A community answer to a question, with its comments.
 */
public class CommunityAnswerInfo {
    public String replyId;
    public String reply;
    public String userId;
    public String userName;
    public String userAvatar;
    public UserInfoInterlocution userSecondary;
    public String countLike;
    public String countReply;
    /** "1" when the user has liked it. */
    public String likeStatus;
    /** "1" when the user has liked it (detail view). */
    public String toLike;
    public String timeCreate;
    public List<AskTopicSubReply> askTopicSubReplyList;
}
