package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * A coupon of the store; passed between screens as an extra, hence Serializable.
 */
public class CouponInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String couponId;
    public String couponName;
    /** Money off, as text. */
    public String counponValue;
    /** Least order amount it applies to. */
    public String amountBench;
    /** 适用范围, such as 全场商品. */
    public String type;
    /** 待领取 while it can still be claimed. */
    public String status;
    public String pickNumber;
    /** yyyy-MM-dd HH:mm:ss */
    public String timeBeginReceived;
    public String timeExpireReceived;
}
