package com.personal.baseutils.model;

/**
 * Has both id and userId; the code does not show how the two relate, so keep them separate.
 */
public class ExistInfo  
{
	/** 用户Id */
	public String id;
	/** 用户id */
	public String userId;
	/** 用户类型 */
	public String userType;
	/** 用户身份 */
	public String jobTitle;
	/** 相关等级 */
	public String privacyRules;
	/** 相关权限 */
	public String privacyIncome;
	/** price */
	public String privacyPrice;
	/** 编辑说明 */
	public String operateDesc;
	/** 身份用户系统Id */
	public String systemId;
	/** banned */
	public String banned;
	/** 创建时间 */
	public String timeCreate;
}
