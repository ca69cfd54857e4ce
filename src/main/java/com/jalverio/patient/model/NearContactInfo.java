/*
 * One recent-contact row for the chat list; every field is a public string except timetemp, which
 * is a long.
 */
package com.jalverio.patient.model;

/**
 * 最近联系人
 */
public class NearContactInfo {

    public String name;
    public String photoUrl;
    public String time;
    public String text;
    public String messageType;//文本消息或图片消息
    public String tag;
    public String unRead;
    public String sGroupId;//群聊id
    public String myGroupId;//单聊id
    public String type;//群聊 1 单聊2
    public  long timetemp;
}
