/*
 * Holds one chat message of a live room: the sender's logo and name, the message id, its text, its
 * like count and a send time. The constructor fills all but the time, and only the name, like
 * count and time can change afterwards.
 */
package com.personal.baseutils.model;

/**
 * A chat message of a live room; it travels as JSON between the room's members.
 */
public class ChatMessageInfo {
    private String logo;
    private String name;
    private String messageId;
    private String text;
    private String likeCount;
    /** Milliseconds. */
    private long time;

    /**
     * The time is not set here, so it stays 0 until setTime is called.
     */
    public ChatMessageInfo(String logo, String name, String messageId, String text, String likeCount) {
        this.logo = logo;
        this.name = name;
        this.messageId = messageId;
        this.text = text;
        this.likeCount = likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getText() {
        return text;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
