/*
 * Plain holder of public fields with no methods, mixing version, session, pregnancy and content
 * values. Every value is a String except the NewsInfo lists, the BannerInfo menu and the nested
 * BabyInfo. All fields start null, and nothing converts them, so values such as days or week stay
 * text.
 */
package com.personal.baseutils.model;

import java.util.List;

public class Data {
    public String version;
    public String url;
    public String vercode;
    public String note;
    public String id;
    public String mobile;
    public String sessid;
    public String avatar;
    public String items;
    public String current;
    public String days;
    public String create_time;
    public String advance;
    public String title;
    public String advise_max;
    public String advise_min;
    public String advise_grow_max;
    public String advise_grow_min;
    public String order;
    public String week;
    public String target;
    public String exam_date;
    public String pregnant;
    public String pregnant_week;
    public List<NewsInfo> news;
    public List<NewsInfo> list;
    public List<BannerInfo> menu;
    public BabyInfo baby;
}
