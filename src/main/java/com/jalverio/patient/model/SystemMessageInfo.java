/*
 * System message holder; time is a long and every other field is a string.
 */
package com.jalverio.patient.model;

/**
 * 系统消息
 */
public class SystemMessageInfo{
   public String nickName;
   public String logo;
   public String text;
   public String result;
   public String tag;
   public String formUserId;
   public long time;
}
