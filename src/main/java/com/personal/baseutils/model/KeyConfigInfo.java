/*
 * A key, a description and a value, each held as a String.
 */
package com.personal.baseutils.model;

public class KeyConfigInfo 
{
	/** 编号Key */
	public String sKey;
	/** 标签Desc */
	public String sDesc;
    /** 预警属性Value */
	public String sValue;
}
