/*
 * Holds a phone number with several code fields, and can nest another SMSInfo in paramemap.
 */
package com.personal.baseutils.model;

public class SMSInfo {


    /**
     * 手机号码
     */
    public String tel;
    public String code;
    public String alicode;
    public SMSInfo paramemap;
    /**
     * 代码
     */
    public String mycode;

    public String id;

}
