/*
 * Code and message envelope around payment data.
 */
package com.personal.baseutils.model;

public class Result {

    public String code;
    public String msg;
    public WeixinPayInfo data;

    /**
     * Non-static inner class: creating one needs an enclosing Result, as in result.new
     * WeixinPayInfo().
     */
    public class WeixinPayInfo {
        public String appid;
        public String noncestr;
        public String packages;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
