/*
 * Describes a user account and profile in one flat object: login data, contact details and
 * address, pregnancy and baby details, balances and region ids. Every field is a public String, so
 * numbers, dates and flags arrive as text and need parsing, and nothing links related fields.
 */
package com.personal.baseutils.model;

public class UserInfos {


    public String userInfo;

    /**
     * 用户标识
     */
    public String userId;

    /**
     * 用户名
     */
    public String userName;
    /**
     * 密码
     */
    public String password;
	 /**
     * APPID
     */
    public String appId;
    /**
     * wx_OpenId
     */
    public String wx_OpenId;
    /**
     * mobile
     */
    public String mobile;
    /**
     * 签名
     */
    public String signature;
    /**
     * 地址
     */
    public String address;
    /**
     * sex
     */
    public String sex;
    /**
     * 用户类型
     */
    public String userType;
    /**
     * 邀请码
     */
    public String code;
    /***
     * 创建时间
     */
    public String createTime;
    /**
     * timeCreate is separate from createTime; setting one leaves the other untouched.
     */
    public String timeCreate;
    /**
     * 过期时间
     */
    public String timeExpire;
    /**
     * 唯一标识码
     */
    public String uniqueCode;

    /**
     * 性別
     */
    public String gender;
    /**
     * 名字
     */
    public String name;

    /**
     * 身高
     */
    public String height;
    /**
     * 体重
     */
    public String weight;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 用户孕程
     */
    public String userPregnant;
    /**
     * 用户积分记录
     */
    public String userScorelog;

    /**
     * 昵称
     */
    public String nickName;

    public String token;
	public String photourl;

	/**
     * 孕期状态
     */
    public String pregStatus;
	
	public String diseaseIds;
	public String diseaseNames;
	public String newPassWord;
	
	 /**
     * 怀孕状态
     */
    public String pregnantStatus;
    
   /**
    * avatar and photourl are distinct fields and are not kept in sync.
    */
   public String avatar;
    
   /**
     * 余额
     */
    public String moneyBalance;
   
   /**
    * Money values are text; parse them before arithmetic, since "5" + 1 as text becomes "51".
    */
   public String moneySpend;
   
   public String moneyTotal;
   
   
    /**
     * 地区名称
     */
    public String areaName;
    public String aName;
    public String cName;
    public String pName;
    public String liveAreaId;
    public String liveCityId;
    public String liveProvinceId;
    public String birthCityId;
    public String birthProvinceId;
    /**
     * brithAreaId keeps this exact spelling, and mapping by name must match it.
     */
    public String brithAreaId;
	 /**
     * 宝宝性别
     */
    public String babyGender;
	 /**
     * 宝宝生日
     */
    public String babyBirthDay;
	 /**
     *宝宝体重
     */
    public String babyWeight;
    public String babyDate;
	 /**
     * 宝宝月份
     */
    public String babyMonth;
    public String babyToBirth;
    public String paegentDate;
    /**
     * pname, cname and aname differ from pName, cName and aName above only by letter case; Java
     * treats them as six separate fields.
     */
    public String pname;
    public String cname;
    public String aname;

}
