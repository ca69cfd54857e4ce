/*
 * Article content item; width and height are held as strings.
 */
package com.jalverio.patient.model;

public class ArticleInfo {
    public String type;
    public String url;
    public String content;
    public String source_icon;
    public String width;
    public String height;
}
