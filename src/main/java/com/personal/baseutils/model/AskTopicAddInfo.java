package com.personal.baseutils.model;

import java.util.List;

/**
 * A question of the question-and-answer section, with its pictures, asker and answers.
 */
public class AskTopicAddInfo {
    private String topicId;
    /** The question text. */
    private String topic;
    private String userId;
    /** "1" when the question is put to an expert. */
    private String askExpert;
    /** Reward offered, in yuan. */
    private String askPrice;
    private String answerCount;
    /** How many have booked the expert's answer. */
    private String openCount;
    private String countReply;
    /** "1" when reading the answer has to be paid for. */
    private String viewPay;
    /** yyyy-MM-dd HH:mm:ss */
    private String timeCreate;
    private UserInfoInterlocution userInfo;
    private UserInfoInterlocution userSecondary;
    private List<AskTopicMedia> askTopicMediaList;
    private List<askTopicReplyInfo> askTopicReplyExpertList;
    private List<CommunityAnswerInfo> askTopicReplyList;

    public String getTopicId() {
        return topicId;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public String getAskExpert() {
        return askExpert;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getOpenCount() {
        return openCount;
    }

    public String getCountReply() {
        return countReply;
    }

    public String getViewPay() {
        return viewPay;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public UserInfoInterlocution getUserInfo() {
        return userInfo;
    }

    public UserInfoInterlocution getUserSecondary() {
        return userSecondary;
    }

    public List<AskTopicMedia> getAskTopicMediaList() {
        return askTopicMediaList;
    }

    public List<askTopicReplyInfo> getAskTopicReplyExpertList() {
        return askTopicReplyExpertList;
    }

    public List<CommunityAnswerInfo> getAskTopicReplyList() {
        return askTopicReplyList;
    }
}
