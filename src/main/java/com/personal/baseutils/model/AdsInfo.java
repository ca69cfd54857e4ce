package com.personal.baseutils.model;

/**
 * The start-page advert: its picture and the page a tap opens.
 */
public class AdsInfo {
    public String materialUrl;
    public String targetUrl;
}
