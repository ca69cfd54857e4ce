/*
 * User record with location, login token and login time fields, all of them public strings,
 * including lat, lon and the times.
 */
package com.jalverio.patient.model;

/**
 * 用户
 */
public class StoreInfo{
    public String userId;
    public String userName;
    public String cityName;
    public String provinceName;
    public String cityId;
    public String provinceId;
    public String address;
    public String lat;
    public String lon;
    public String token;
    public String createTime;
    public String loginCreate;
    public String loginExpire;
   
}
