/*
 * Response holder that gathers optional parts: records, a report, a device list, WeixinPayInfo
 * data and ResponseData. Each field stays null unless it is set.
 */
package com.personal.baseutils.model;

import java.util.List;

public class LoginResponse {

	public String message;
	public String result;
	public RecordInfo report;
	public ResponseData responseData;
	public List<RecordInfo> records;
	public String code;
	public String msg;
	public WeixinPayInfo data;
	public List<DeviceInfo> deviceList;
	public String snCode;
    public String requestStatus;
    public String errorCode;
    public String total;
}
