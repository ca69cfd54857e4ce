package com.personal.baseutils.model;

/**
 * An article of the business service's article lists.
 */
public class ArticlesInfo {
    public String articleId;
    public String title;
    public String brief;
    public String snapPicture;
    public String countLike;
    public String countView;
    public String timeCreate;
}
