package com.personal.baseutils.model;

/**
 * A recipe of the week's recipe list.
 */
public class RecipeInfo {
    public String recipeId;
    public String recipeName;
    public String recipeLogo;
    public String tasteName;
    public String technicsName;
}
