/*
 * Describes one search or browsing hit that may be an article or a product, with counts, label,
 * snapshot and hot keyword. Every value is a String except viewFlag, which defaults to false.
 * ProductInfo embeds one as orderBriefJsonVo.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Serializable, so it can travel inside a serialized ProductInfo.
 */
public class SearchInfo implements Serializable {

    public String id;

    /**
     * 文章标题
     */
    public String title;
    /**
     * 文章ID
     */
    public String articleId;
    /**
     * 简介内容
     */
    public String brief;
    /**
     * 文章作者
     */
    public String writer;
    /**
     * 服务时间
     */
    public String serviceTime;
    /**
     * 创建时间 *
     */
    public String timeCreate;
    /**
     * 点赞数量 *
     */
    public String countLike;
    /**
     * 浏览数量 *
     */
    public String countView;
    /**
     * 标签id *
     */
    public String LabelId;

    /**
     * LabelId and LabelName start with a capital L; any name-based mapping must use this exact
     * spelling.
     */
    public String LabelName;
    /**
     * 快照图片 *
     */
    public String snapPicture;
    /**
     * 商品名称 *
     */
    public String productName;
    /**
     * 文章内容 *
     */
    public String articleContex;
    /**
     * 热搜关键字 *
     */
    public String keyWord;

    /**
     * Product picture, price and count are plain text, kept separate from ProductInfo's price
     * fields.
     */
    public String productPic;

    public String productPrice;

    public String productCount;

	/**
     * 用户标识
     */
    public String userId;
    /**
     * 是否浏览列表
     */
	public boolean viewFlag;
}
