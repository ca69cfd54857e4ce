package com.personal.baseutils.model;

/**
 * An expert's answer to a question, with its counts and the user's like.
 */
public class AskTopicReplyExpert {
    public String replyId;
    public String topicId;
    public String countLike;
    public String countReply;
    /** "1" when the user has liked it. */
    public String likeStatus;
    /** "1" when the asker chose this answer. */
    public String chosenByAsk;
}
