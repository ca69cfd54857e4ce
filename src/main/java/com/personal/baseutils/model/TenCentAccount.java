/*
 * Identifier and user-signature pair, carried in ResponseData.tenCentAccount.
 */
package com.personal.baseutils.model;

public class TenCentAccount {

    public String identifier;

    /**
     * 用户签名
     */
    public String userSig;

}
