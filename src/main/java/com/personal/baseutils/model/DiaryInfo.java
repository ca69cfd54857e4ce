/*
 * Post record with its media as a Photo list, replies and likes as ReplyInfo lists, and two
 * UserInfos. Unlike PostInfo, replyList and likeList here are typed lists, not Strings.
 */
package com.personal.baseutils.model;

import java.util.List;

public class DiaryInfo {
	
	public String postId;
	
	public String mapLat;
	
	public String mapLon;
	
	public String landMark;
	
	public String message;
	
	public List<Photo> mediaList;
	
	public String postDate;
	
	public String privacyLevel;
	
	public String countLike;
	
	public String countReply;
	
	 public List<ReplyInfo> replyList;
	
	 public List<ReplyInfo> likeList;
	
	public String timeCreate;
	
	public String userId;
	
	public String mediajson;
	
	public UserInfos userInfo;
	
	public UserInfos userSecondary;
}
