package com.personal.baseutils.model;

/**
 * A picture attached to a question.
 */
public class AskTopicMedia {
    private String mediaUrl_1;

    public String getMediaUrl_1() {
        return mediaUrl_1;
    }
}
