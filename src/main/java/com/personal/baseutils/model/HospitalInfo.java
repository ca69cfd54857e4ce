package com.personal.baseutils.model;

/**
 * Holds both Photourl/photoUrl and DoctorUID/doctorUid, because each key spelling maps to its own
 * field.
 */
public class HospitalInfo 
{
	/** 用户id */
	public String userId;
	/** 性别 */
	public String sex;
	/** 电话手机 */
	public String mobile;
	/** 医院id */
	public String hospitalId;
	/** 医院Name */
	public String hospitalName;
	/** 昵称名称 */
	public String name;
	/** 描述 */
	public String descWords;
	/** 昵称 */
	public String nickName;
	/** 创建时间 */
	public String timeCreate;
	/** 医生头像图片 */
	public String Photourl;
	/** 医生id */
	public String DoctorUID;
	/** 医生id */
	public String doctorUid;
	/** 性别 */
	public String gender;
	/** url */
	public String photoUrl;
	/** age */
	public String age;
	/** 省ID */
	public String provinceId;
	/** 市Id、 */
	public String cityId;
	/** 区Id */
	public String areaId;
	/** 省name */
	public String provinceName;
	/** 市name */
	public String cityName;
	/** 区name */
	public String areaName;
}
