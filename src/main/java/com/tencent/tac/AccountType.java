package com.tencent.tac;

/**
 * How a registered user signs in; the app's accounts come from a mobile number or from WeChat.
 */
public enum AccountType {
    PHONE,
    WECHAT
}
