/*
 * Order record of public String fields, including all amounts and counts, plus nested parts. The
 * fields orderDelivery, paymentlog, expressDetails and the exlist entries are plain OrderInfo
 * objects, and nothing in the class marks which fields each of them carries. store is a
 * ProductInfo, and the line items are ProductInfo entries.
 */
package com.personal.baseutils.model;

import java.util.List;

public class OrderInfo
{

    /** 订单ID */
    public String orderId;
    public String orderVoId;
    public String orderVoName;
    public String orderVoAmount;
    /** 订单状态 20：待付款，30：待发货，40：待收货， */
    public String orderStatus;
    /** 订单类型  default 普通订单，yisheng 医生开的订单，hospital 医院订单 */
    public String orderType;
    /** 订单状态文字描述，根据订单状态自动更换  */
    public String orderStatusShow;
    /** 订单状态时间 或状态解析时间 */
    public String orderStatusTime;

    /**
     * time and status are separate from orderStatusTime, orderStatus and timeCreate, and each is
     * set on its own.
     */
    public String time;

    public String status;

    /** 订单总价格 */
    public String totalAmount;

    /** 订单商品总数 */
    public String itemsCount;
    /** 买家留言 */
    public String customerMessage;
    /** 用户id */
    public String userId;
    /** 收货人姓名 */
    public String receiver;
    /** 收货人电话 */
    public String mobile;
    /** 收货人地址 */
    public String address;
    /** 促销优惠金额 */
    public String couponValue;
    /** 运费 */
    public String deliveryFee;
    /** 下单时间 */
    public String timeCreate;
    public String payOrderTitle;
    /** 订单商品列表 */
    public List<ProductInfo> orderdetailsList;
    /** 订单物流信息 */
    public OrderInfo orderDelivery;

    public String expressCorp;
    public String expressNo;
    /** 发票信息 */
    public OrderInvoice orderInvoice;
    /** 积分价格 */
    public String jifen;

    /**
     * A nested OrderInfo; it is null unless set and may itself hold further nested OrderInfo
     * objects.
     */
    public OrderInfo paymentlog;

    public ProductInfo store;

    public OrderInfo expressDetails;

    public String name;

    public String number;

    public String compoundOrderId;

    /**
     * Each entry is a full OrderInfo that may carry its own exlist, and nothing limits how deep
     * the nesting goes.
     */
    public List<OrderInfo> exlist;

}
