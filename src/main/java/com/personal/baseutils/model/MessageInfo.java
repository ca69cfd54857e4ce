package com.personal.baseutils.model;

/**
 * readStatu and massageTypeStr are spelled as they stand and match the server keys.
 */
public class MessageInfo {
	/** 消息编号 */
	public String sysMessageId;
	/** 模版ID */
	public String templateId;
	/** 消息类型 */
	public String messageType;
	/** 跳转对象ID */
	public String objId;
	/** 跳转对象ID2 */
	public String objId2;
	/** 消息标题 */
	public String messageTitle;
	/** 消息描述 */
	public String message;
	/** 阅读状态 */
	public String readStatu;
	/** 创建时间 */
	public String timeCreate;
	/** 消息类型Str */
	public String massageTypeStr;
	/** 大类  */
	public String bigMassageType;
	/** 消息总数 */
	public String totalCount;
}
