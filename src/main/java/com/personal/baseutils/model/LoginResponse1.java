package com.personal.baseutils.model;

/**
 * Simpler wrapper with a code, a message and a ResponseData1 body.
 */
public class LoginResponse1 {

	/** code	：状态码  输出                                         */   
	public String code;
	
	/** message	：服务器返回的状态描述  输出                                         */ 
	public String message;
	
	/** responseData	：响应数据  输出                                         */
	public ResponseData1 responseData;
}
