/*
 * Payment signing fields; same names as Result's inner class, but a separate type.
 */
package com.personal.baseutils.model;

public class WeixinPayInfo {
    public String appid;
	public String noncestr;
	public String packages;
	public String partnerid;
	public String prepayid;
	public String sign;
	public String timestamp;
}
