package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * A delivery address of the user; passed between screens as an extra, hence Serializable.
 */
public class AddrInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deliveryAddrId;
    /** 收货人 */
    public String receiver;
    public String mobile;
    public String provinceId;
    public String proName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    /** 详细地址 */
    public String address;
    public String mapLat;
    public String mapLon;
    /** "1" for the default address, "0" otherwise. */
    public String beDefault;
}
