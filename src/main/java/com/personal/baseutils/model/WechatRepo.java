/*
 * Token and profile strings whose field names use snake_case, so name-based mapping needs keys
 * spelled exactly that way.
 */
package com.personal.baseutils.model;

public class WechatRepo {
    public String access_token;
    public String openid;
    public String scope;
    public String unionid;
    public String refresh_token;
    public String sex;
    public String headimgurl;
    public String nickname;
}
