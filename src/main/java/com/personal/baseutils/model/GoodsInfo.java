/*
 * Serializable product record with public fields. Some of those fields also have getters and
 * setters that read and write the same field, so both ways of access see one value. The
 * two-argument constructor fills only labelId and labelName, so the object can serve as a label
 * entry. ckecked starts at 0, and productPrice nests another GoodsInfo.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class GoodsInfo  implements Serializable 
{
	/** 商品编号 */
	public String productId;
	/** 商品名称 */
	public String productName;
	/** logo */
	public String productLogo;
	/** 标识 */
	public String productSubId;
	/** 市场价 */
	public String priceMarket;
	/** 折扣价 */
	public String priceDiscount;
	/** 分类Id */
	public String categoryId;
	/** 专栏标签 */
	public String recipeLabelId;
	/** 产品标签ID */
	public String labelIdList;
	/** 产品标签名称 */
	public String labelCategoryList;
	/** 产品标签ID */
	public String labelId;
	/** 产品标签名称 */
	public String labelName;
	/** 标签产品顺序 */
	public String orderBy;
    /** 删除 */
	public String disabled;
    /** 时间 */
	public String timeCreate;
	/** 选中状态  */
	public int ckecked = 0;
	
	/** 商品积分*/
	public GoodsInfo productPrice;

	
	/**
	 * Written out because declaring the two-argument constructor removes the implicit no-argument
	 * one; without it, new GoodsInfo() would not compile.
	 */
	public GoodsInfo(){}
    /**
     * Example: new GoodsInfo("3", "Milk") gives labelId "3" and labelName "Milk", while every
     * other String stays null and ckecked stays 0.
     */
    public GoodsInfo(String labelId,String labelName){
        this.labelId=labelId;
        this.labelName=labelName;
    }
	/**
	 * Accessors cover only the category, label, order, disabled and time fields; all other fields
	 * are reached directly.
	 */
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getRecipeLabelId() {
		return recipeLabelId;
	}
	public void setRecipeLabelId(String recipeLabelId) {
		this.recipeLabelId = recipeLabelId;
	}
	public String getLabelIdList() {
		return labelIdList;
	}
	public void setLabelIdList(String labelIdList) {
		this.labelIdList = labelIdList;
	}
	public String getLabelCategoryList() {
		return labelCategoryList;
	}
	public void setLabelCategoryList(String labelCategoryList) {
		this.labelCategoryList = labelCategoryList;
	}
	public String getLabelId() {
		return labelId;
	}
	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}
	public String getLabelName() {
		return labelName;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getDisabled() {
		return disabled;
	}
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}
	public String getTimeCreate() {
		return timeCreate;
	}
	public void setTimeCreate(String timeCreate) {
		this.timeCreate = timeCreate;
	}
}
