package com.personal.baseutils.model;

/**
 * The newest app version the server offers.
 */
public class AppVersionInfo {
    /** Numeric text, compared with the installed version code. */
    public String versionCode;
    public String description;
    public String downloadUrl;
    /** "1" when the update may not be skipped. */
    public String isForce;
}
