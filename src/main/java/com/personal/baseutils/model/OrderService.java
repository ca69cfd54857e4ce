/*
 * Serializable after-sale service record that also builds the web link for its current state.
 * getServiceUrl chooses a page from orderServiceMsgStatus, then add appends a query string from
 * the non-null arguments and ends it with the token from Api. Both the base address and the token
 * are read from Api at call time.
 */
package com.personal.baseutils.model;

import com.personal.baseutils.Api;

import java.io.Serializable;

public class OrderService implements Serializable
{

    /**
     * A boxed Long, so an unset id stays null and add leaves it out of the query.
     */
    public Long orderServiceId;

    public String orderId;

    public String orderDetailId;
    /** 商品数量 */
    public String pruductNum;

    /** 订单售后状态
     1:退货退款申请中，2:退款申请成功，3:退款申请失败
     4:退货退款申请成功，5:退货退款申请失败，6:退货退款成功
     7：换货申请中,8：换货申请成功，9：换货申请失败，10：换货成功。*/
    public Integer orderServiceMsgStatus;
    public String orderServiceMsg;

    public String getServiceUrl()
    {
        // Checked first because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (orderServiceMsgStatus == null) return null;

        StringBuilder url;
        switch (orderServiceMsgStatus)
        {
            // Statuses 1 and 4 lead to returnGoodMain with the status, order, detail and product
            // count. Statuses 2, 3, 5, 7, 8 and 9 lead to afterSaleServeDetail with only
            // orderServiceId, and 6, 10 or any other value return null.
            case 1:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/returnGoodMain");
                add(url,orderServiceMsgStatus,orderId,orderDetailId,null,pruductNum);
                return url.toString();
            case 2:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                // Example: orderServiceId 15 yields the base address plus
                // "/mall/#/afterSaleServeDetail?&orderServiceId=15&token=" followed by Api.sessid.
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
            case 3:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
            case 4:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/returnGoodMain");
                add(url,orderServiceMsgStatus,orderId,orderDetailId,null,pruductNum);
                return url.toString();
            case 5:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
            case 7:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
            case 8:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
            case 9:
                url = new StringBuilder(Api.baseServerURL+"/mall/#/afterSaleServeDetail");
                add(url,null,null,null,orderServiceId,null);
                return url.toString();
        }
        return null;
    }

    /**
     * Appends the parameters in a fixed order and skips null arguments; the whole query sits after
     * the '#' and so is part of the fragment.
     */
    private void add(StringBuilder url,Integer orderServiceMsgStatus,String orderId,String orderDetailId,
            Long orderServiceId,String pruductNum)
    {
        url.append("?");
        if (orderServiceMsgStatus != null)
        {
            url.append("orderServiceMsgStatus=").append(orderServiceMsgStatus);
        }
        if (orderId != null)
        {
            url.append("&orderId=").append(orderId);
        }
        if (orderDetailId != null)
        {
            url.append("&orderDetailId=").append(orderDetailId);
        }
        if (orderServiceId != null)
        {
            url.append("&orderServiceId=").append(orderServiceId);
        }
        if(pruductNum != null){
            url.append("&pruductNum=").append(pruductNum);
        }
        url.append("&token=").append(Api.sessid);
    }


}
