package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * An expert's (voice) answer to a question; passed between screens as an extra, hence
 * Serializable.
 */
public class askTopicReplyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String replyId;
    private String userId;
    private String userName;
    private CourseUserInfo courseUserInfo;
    /** Address of the voice answer. */
    private String replyUrl;
    /** Length of the voice answer in seconds. */
    private String replySeconds;
    /** "1" when the user has paid for it. */
    private String payStatus;
    /** "1" when the user has liked it. */
    private String likeStatus;
    private String countLike;
    private String subReplyCount;
    private String timeCreate;
    /** 1 when the asker chose this answer. */
    public int chosenByAsk;
    /** Set by the app for the user's own answers; not sent by the server. */
    private boolean mine;

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public CourseUserInfo getCourseUserInfo() {
        return courseUserInfo;
    }

    public String getReplyUrl() {
        return replyUrl;
    }

    public String getReplySeconds() {
        return replySeconds;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public String getSubReplyCount() {
        return subReplyCount;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
