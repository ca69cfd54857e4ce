/*
 * Describes one shared product write-up with paging fields, product and label ids, title,
 * descriptions and status. timeCreate is a long, unlike the String times elsewhere, so an absent
 * value reads as 0.
 */
package com.personal.baseutils.model;

import java.util.List;

public class StartkitInfo {

	 /**
     * 起始分页
     */
    public String startId;
    /**
     * 分页
     */
    public String pageSize;
    /**
     * 当前页
     */
    public String curPage;

    /**
     * 产品ID
     */
	public String productId;
    /**
     * 产品标识
     */
	public String productSubId;
    /**
     * 分享标识
     */
	public String shareId;
    /**
     * 用户
     */
	public String userId;
    /**
     * 创建时间
     */
	public long timeCreate;
    /**
     * 状态
     */
	public String status;
    /**
     * 标题
     */
	public String title;
    /**
     * 分类标识
     */
	public String labelId;
    /**
     * 分类名称
     */
	public String labelName;
    /**
     * 简单描述
     */
	public String briefDesc;
    /**
     * 产品类型
     */
	public String productType;

    /**
     * 详细描述
     */
	public String detailedDesc;

	/**
	 * Entries carry orderBy as a String, so sorting by it as text puts "10" before "9".
	 */
	public List<StartkitListInfo> startkitShareListList;

}
