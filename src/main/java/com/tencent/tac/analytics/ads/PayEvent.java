/*
 * Immutable payment record. The constructor fixes the order id, amount, pay channel and currency,
 * and only getters follow.
 */
package com.tencent.tac.analytics.ads;

public class PayEvent {
    private String orderId;
    private String payChannel;
    private CurrencyType currencyType;
    /**
     * In the constructor's argument list the amount comes second, right after the order id,
     * although it is declared last here.
     */
    private double money;

    /**
     * @param orderId      订单id
     * @param money        支付金额
     * @param payChannel   支付途径,例如:appstore,wechat
     * @param currencyType 币种
     */
    public PayEvent(
            String orderId,
            double money,
            String payChannel, CurrencyType currencyType) {
        this.orderId = orderId;
        this.payChannel = payChannel;
        this.currencyType = currencyType;
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public CurrencyType getCurrencyType() {
        return currencyType;
    }

    public double getMoney() {
        return money;
    }
}
