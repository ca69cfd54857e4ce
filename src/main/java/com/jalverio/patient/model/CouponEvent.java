package com.jalverio.patient.model;

import com.personal.baseutils.model.CouponInfo;

/**
 * EventBus event of the coupon screens. The type says what happened: 0, 1 and 2 carry the number
 * of unused, used and expired coupons for the tab buttons; 3 carries the coupon chosen for an
 * order; 4 says that none was chosen.
 */
public class CouponEvent {

    private int type;
    private int number;
    private CouponInfo couponInfo;

    public CouponEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
