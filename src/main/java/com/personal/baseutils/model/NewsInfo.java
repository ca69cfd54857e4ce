/*
 * Content item whose many String fields span news, menu, category and media use; only complete is
 * an int, and it defaults to 0. newsList holds further NewsInfo objects, so items can nest, and
 * images reuses Photo.
 */
package com.personal.baseutils.model;

import java.util.List;

public class NewsInfo {

	public String news_pic; 
	public String news_des; 
	public String news_name; 
	public String pid; 
	public String id;
	public String order;
	public String desc;
	public String name;
	public String title;
	public String pregnant_week;
	public String pregnant;
	public String create_time;
	public String play_url;
	public String date;
	public String status;
	public String next_id;

	public String exam_date;
	public String subhead;
	public String thumb;
	public String content;

	public String icon;
	public String duration;
	public String video;
    public String type;
    public List<NewsInfo> newsList;
    public List<Photo> images;

	public String menu_pic;
	public String menu_name;
	public String category_name;
	public String category_thumb;

	public String parentid;
	public String uid;
	public String cover_url;
    public int complete;
}
