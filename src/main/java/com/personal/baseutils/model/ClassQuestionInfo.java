/*
 * Holds one question from a course's live room, read through getters only; with no setters or
 * constructor taking values, the fields are filled from outside, and the like count and creation
 * time stay text.
 */
package com.personal.baseutils.model;

/**
 * A question asked in a course's live room.
 */
public class ClassQuestionInfo {
    private String messageId;
    private String messageText;
    private String userId;
    private String countLike;
    private String timeCreate;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getUserId() {
        return userId;
    }

    public String getCountLike() {
        return countLike;
    }

    public String getTimeCreate() {
        return timeCreate;
    }
}
