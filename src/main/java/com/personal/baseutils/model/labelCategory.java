package com.personal.baseutils.model;

/**
 * A label category (recipe kinds).
 */
public class labelCategory {
    public String categoryId;
    public String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
