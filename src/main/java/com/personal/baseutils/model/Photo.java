/*
 * Serializable media holder of eight String URL and text fields; since it declares no
 * serialVersionUID, the JVM derives one.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class Photo implements Serializable {

	public String mediaUrl;
    public String postId;
    public String mediaUrl_1;
    public String mediaUrl_2;
    public String mediaUrl_3;
    public String words;
    public String pictureUrl;
    public String url;
}
