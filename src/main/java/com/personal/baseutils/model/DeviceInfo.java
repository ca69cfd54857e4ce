package com.personal.baseutils.model;

/**
 * Device entry returned in the device list of a login response.
 */
public class DeviceInfo {
    /** 型号 */
    public String model;
    /** 设备ID */
    public String snCode;
    /** 有效日期 */
    public String validateDate;
    /** 昵称 */
    public String name;
    /** 图片 */
    public String imgUrl;
    /** 二维码 */
    public String twoDimensionalCode;
}
