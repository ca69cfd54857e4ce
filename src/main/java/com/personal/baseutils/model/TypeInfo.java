/*
 * One shape for categories, ad materials and product cards: category fields, material fields,
 * product price fields, image size and target URL. ResponseData uses it for adsMaterialsList,
 * categorylist, productJxList and productMmdaList. Sizes and prices are Strings and need parsing.
 */
package com.personal.baseutils.model;

public class TypeInfo {


    /**
     * 分类标识
     */
    public String categoryId;
    /**
     * 分类名称
     */
    public String categoryName;
    /**
     * 图标标识
     */
    public String categoryLogo;
    /**
     * 物品名称
     */
    public String materialName;
    /**
     * 物品编码
     */
    public String materialId;
    /**
     * 物品详情
     */
    public String materialDesc;
    /**
     * 物品类型
     */
    public String meterialType;
    /**
     * 商品图片
     */
    public String productLogo;
    /**
     * 物品网页
     */
    public String materialUrl;
    /**
     * 商品标识
     */
    public String productId;
    /***
     * 商品名称
     */
    public String productName;
    /**
     * sku商品
     */
    public String productSubId;
    /**
     * 市场价格
     */
    public String priceMarket;
    /**
     * 折扣价格
     */
    public String priceDiscount;

    /**
     * 最小市场价格
     */
    public String minPriceMarket;
    /**
     * 最小折扣价格
     */
    public String minPriceDiscount;
    /**
     * 高度
     */
    public String sizeHeight;
    /**
     * 宽度
     */
    public String sizeWidth;
    /**
     * 目标网页
     */
    public String targetUrl;
    /**
     * 创建时间
     */
    public String timeCreate;

    /**
     * 广告显示列表
     */
	public String adsDisplayList;

    /**
     * productPrice nests another TypeInfo, so price fields exist both here and one level down as
     * separate values.
     */
    public TypeInfo productPrice;

	
}
