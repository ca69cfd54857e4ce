package com.personal.baseutils.model;

/**
 * A message posted in a course's live room, as the server stored it.
 */
public class CourseMessageInfo {
    private String messageId;
    private String countLike;

    public String getMessageId() {
        return messageId;
    }

    public String getCountLike() {
        return countLike;
    }
}
