package com.personal.baseutils.model;

import java.util.List;

/**
 * Post record like DiaryInfo, but here replyList and likeList are plain Strings and only one
 * UserInfos is attached.
 */
public class PostInfo {
	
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
	
	public String replyList;
	
	public String likeList;
	
	public String timeCreate;
	
	public String userId;
	
	public String mediajson;
	
	public UserInfos userInfo;
}
