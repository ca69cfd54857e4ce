package com.personal.baseutils.model;

/**
 * userPregnant nests another MotherInfo, so the nested record may in turn hold its own.
 */
public class MotherInfo 
{
	/** 用户Id */
    public String userId;
	/** 名称 */
    public String name;
	/** 昵称 */
    public String nickName;
	/** 生日 */
    public String birthday;
	/** 性别 */
    public String gender;
	/** 省 */
    public String liveProvinceId;
	/** 市 */
    public String liveCityId;
	/** 区 */
    public String liveAreaId;
    /** 电话 */
    public String mobile;
	/** 孕妇周期 */
    public String pregStatus;
	/** 孕期周数 */
    public String pregnantWeek;
	/** 身高 */
    public String motherHeight;
	/** 体重 */
    public String motherWeight;
	/** 疾病id */
    public String diseaseIds;
	/** 疾病名称 */
    public String diseaseNames;
    public String photourl;
	/** 密码 */
    public String password;
	/** 预产期 */
    public String babyToBirth;
	/** 宝宝生日 */
    public String babyBirthDay;
	/** 宝宝性别 */
    public String babyGender;
    /**
     * Names used as they stand, with no description.
     */
    public String aName;
    public String cName;
    public String pName;
    public String wx_OpenId;
    public MotherInfo userPregnant;
	/** 孕期状态 */
    public String pregnantStatus;
}
