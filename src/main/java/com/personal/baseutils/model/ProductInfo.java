/*
 * Serves as one shared record for products, SKUs, stores, prices, carts and orders. Fields are
 * public Strings or nested ProductInfo objects and lists, so one shape can describe a product, its
 * store, its price block, its attribute rows, and cart or order lines. Paging fields let the same
 * object also carry list queries. Nothing is initialized, so every reference starts null and each
 * list needs a null check before iteration; only the boolean flag has a non-null default, false.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization reaches through nested fields: writing an instance also writes every non-null
 * referenced object, and any of those that is not Serializable makes writeObject throw
 * NotSerializableException.
 */
public class ProductInfo implements Serializable {

	public String id;
	/**
	 * 产品分类名称
	 */
	public String categoryName;
	/**
	 * 产品编码
	 */
	public String productCode;
	/**
	 * 代理产品ID
	 */
	public String agentProductId;
	/**
	 * 基础店铺ID
	 */
	public String baseStoreId;
	/**
	 * 库存
	 */
	public String quantity;
	/**
	 * 市场价格
	 */
	public String priceMarket;
	/**
	 * 折扣价格
	 */
	public String priceDiscount;

	/**
	 * 最大市场价格
	 */
	public String maxPriceMarket;
	/**
	 * 最大折扣价格
	 */
	public String maxPriceDiscount;
	/**
	 * 最小市场价格
	 */
	public String minPriceMarket;
	/**
	 * 最小折扣价格
	 */
	public String minPriceDiscount;

    /**
     *  是否上架
     */
    public String productIsOn;
	/**
	 * 商品名称
	 */
	public String productName;
	/**
	 * 收藏状态
	 */
	public String collectState;
	/**
	 * 描述文字
	 */
	public String descText;
	/**
	 * 简介描述
	 */
	public String descBrief;
	/**
	 * 商品图片
	 */
	public String productLogo;
	/**
	 * 描述图片
	 */
	public String descImg;
	/**
	 * 属性数组
	 */
	public String productattrArr;
	/**
	 * 分类编号
	 */
	public String categoryId;
	/**
	 * 父分类编号
	 */
	public String parentCategoryId;
	/**
	 * 父分类名称
	 */
	public String parentCategoryName;
	/**
	 * 商品Id
	 */
	public String productId;
	/**
	 * sku商品
	 */
	public String productSubId;
	/**
	 * sku信息属性
	 */
	public String productDescArr;
	/**
	 * 店铺ID
	 */
	public String storeId;
	/**
	 * 店铺名称
	 */
	public String storeName;
	/**
	 * 店铺信息
	 */
	public ProductInfo store;
	/**
	 * 数量
	 */
	public String itemsCount;
	/**
	 * 归属
	 */
	public String belongTo;
	/**
	 * 订单ID
	 */
	public String orderId;
	public String orderStatus;
	/**
	 * orderBriefJsonVo is typed SearchInfo, which is also Serializable.
	 */
	public SearchInfo orderBriefJsonVo;
	public OrderDetailsDelivery orderDetailsDelivery;
	public OrderService orderService;
	/**
	 * 描述对象
	 */
	public ProductInfo productattr;
    /**
     * Self-typed like store, productattr and productPrice, so ProductInfo objects can nest to any
     * depth.
     */
    public ProductInfo productInfo;
	/**
	 * 描述属性列表
	 */
	public List<ProductInfo> productattrList;
	/**
	 * Paging values are text, and pageIndex and curPage are separate fields that nothing here
	 * links.
	 */
	public String pageIndex;
	public String pageSize;
    public List<ProductInfo> productFavoriteTimeList;


	public String fromProductId;
	public String fromStoreId;
	public String sourceType;

	/**
	 * Price bounds are strings, so compare them only after parsing to a number; as text, "9.5"
	 * sorts after "10.0".
	 */
	public String minPriceSettleBuy;//最小采购价
	public String maxPriceSettleBuy;//最大采购价

	public String minPriceSettleInvite;//最小邀请价
	public String maxPriceSettleInvite;//最大邀请价

	public String minPricePartner;//最小分销价
	public String maxPricePartner;//最大分销价

	public String minPriceAgent;//最小代理价
	public String maxPriceAgent;//最大代理价

    /**
     * 购物车列表
     */
    public List<ProductInfo> shoppingCartList;
    /**
     * 商品价格
     */
    public ProductInfo productPrice;
    public String curPage;
    /**
     * 规格
     */
    public String attr1;
    /**
     * 规格
     */
    public String attr1Title;
    /**
     * 规格
     */
    public String attr2;
    /**
     * 规格
     */
    public String attr2Title;
    /**
     * 规格
     */
    public String attr3;
    /**
     * 规格
     */
    public String attr3Title;

    public List<ProductInfo> orderdetailsList;
    /**
     * 属性状态
     */
    public String attrStatus;
    /**
     * 单价
     */
    public String unitPrice;
    /**
     * 订单详情ID
     */
    public String orderDetailId;
    /**
     * 优惠券金额
     */
    public String couponValue;
    /**
     * 配送费
     */
    public String deliveryFee;
    /**
     * 创建时间
     */
    public String timeCreate;
    public String timeUpdate;
	 /**
	 商品数量
	 */
	public String number;
	public String startId;

	 /**
	   拼团 订单 号
	 */
	public String compoundOrderId;

    public String supplyId;

	/**
	 * 外链地址
	 */
    public String linkoutUrl;

	public List<ProductInfo> productViewedTimeList;
	public String totalAmount;
	public String orderType;
	/**
	 * orderStatusShow sits beside orderStatus as its own field; setting one leaves the other
	 * unchanged.
	 */
	public String orderStatusShow;
    /**
     * 返回标识
     */
    public boolean flag;
}
