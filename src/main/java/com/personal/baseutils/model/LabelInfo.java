/*
 * Id and name pair, used as the column entries of KnowledgeData.
 */
package com.personal.baseutils.model;

public class LabelInfo 
{
	/** 标签ID */
	public String id;
	/** 标签名称 */
	public String name;
}
