/*
 * Carries one recipe: name, image, method, tips, taste and technique ids and names, ingredient
 * groups, labels and collection state, plus a creation-time range. ResponseData lists these in
 * recipeAddList. Fields are public and also wrapped by plain getters and setters, so callers may
 * use either. Every field has the same name and type as a field of RecipeKnowledge, so values copy
 * across through matching accessors.
 */
package com.personal.baseutils.model;

public class RecipeAddInfo {
    /**
     * 菜谱ID
     */
    public String recipeId;
    /**
     * 菜谱名称
     */
    public String recipeName;
    /**
     * 菜谱图片
     */
    public String recipeLogo;
    /**
     * 做法
     */
    public String cookMethod;

    /**
     * 健康提示
     */
    public String healthTips;
    /**
     * 烹饪技巧
     */
    public String cookTips;
    /**
     * 禁忌
     */
    public String contraries;
    /**
     * 创建时间
     */
    public String timeCreate;
    /**
     * 口味ID
     */
    public String tasteId;
    /**
     * 工艺ID
     */
    public String technicsId;
    /**
     * 口味名称
     */
    public String tasteName;
    /**
     * 工艺名称
     */
    public String technicsName;
    /**
     * 收藏状态
     */
		public String collectionStatus;
    /**
     * 主料
     */
    public String ingredientZhuArr;
    /**
     * 辅料
     */
    public String ingredientFuArr;
    /**
     * 调料
     */
    public String ingredientTiaoArr;
    /**
     * 创建结束时间
     */
    public String endTimeCreate;
    /**
     * 标签
     */
    public String recipeLabelsArr;
    /**
     * 创建开始时间
     */
    public String startTimeCreate;

    /**
     * Each accessor reads or writes the public field directly, so a value set through the field
     * comes back from the getter and vice versa; no copying or validation happens, and a setter
     * given null stores null.
     */
    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecipeLogo() {
        return recipeLogo;
    }

    public void setRecipeLogo(String recipeLogo) {
        this.recipeLogo = recipeLogo;
    }

    public String getCookMethod() {
        return cookMethod;
    }

    public void setCookMethod(String cookMethod) {
        this.cookMethod = cookMethod;
    }

    public String getHealthTips() {
        return healthTips;
    }

    public void setHealthTips(String healthTips) {
        this.healthTips = healthTips;
    }

    public String getCookTips() {
        return cookTips;
    }

    public void setCookTips(String cookTips) {
        this.cookTips = cookTips;
    }

    public String getContraries() {
        return contraries;
    }

    public void setContraries(String contraries) {
        this.contraries = contraries;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

    public String getTasteId() {
        return tasteId;
    }

    public void setTasteId(String tasteId) {
        this.tasteId = tasteId;
    }

    public String getTechnicsId() {
        return technicsId;
    }

    public void setTechnicsId(String technicsId) {
        this.technicsId = technicsId;
    }

    public String getTasteName() {
        return tasteName;
    }

    public void setTasteName(String tasteName) {
        this.tasteName = tasteName;
    }

    public String getTechnicsName() {
        return technicsName;
    }

    public void setTechnicsName(String technicsName) {
        this.technicsName = technicsName;
    }

    /**
     * collectionStatus is text like every other field here, so a yes/no state arrives as a string
     * to compare, not as a boolean.
     */
    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    /**
     * Each ingredient group is a single String despite the Arr suffix; splitting it into items is
     * left to callers.
     */
    public String getIngredientZhuArr() {
        return ingredientZhuArr;
    }

    public void setIngredientZhuArr(String ingredientZhuArr) {
        this.ingredientZhuArr = ingredientZhuArr;
    }

    public String getIngredientFuArr() {
        return ingredientFuArr;
    }

    public void setIngredientFuArr(String ingredientFuArr) {
        this.ingredientFuArr = ingredientFuArr;
    }

    public String getIngredientTiaoArr() {
        return ingredientTiaoArr;
    }

    public void setIngredientTiaoArr(String ingredientTiaoArr) {
        this.ingredientTiaoArr = ingredientTiaoArr;
    }

    /**
     * startTimeCreate and endTimeCreate bound a creation-time window alongside the single
     * timeCreate value. Because they are strings, they order correctly only when written in one
     * fixed-width format; as text, "2" sorts after "10".
     */
    public String getStartTimeCreate() {
        return startTimeCreate;
    }

    public void setStartTimeCreate(String startTimeCreate) {
        this.startTimeCreate = startTimeCreate;
    }

    public String getEndTimeCreate() {
        return endTimeCreate;
    }

    public void setEndTimeCreate(String endTimeCreate) {
        this.endTimeCreate = endTimeCreate;
    }

    /**
     * recipeLabelsArr, like the ingredient fields, packs a whole list into one String.
     */
    public String getRecipeLabelsArr() {
        return recipeLabelsArr;
    }

    public void setRecipeLabelsArr(String recipeLabelsArr) {
        this.recipeLabelsArr = recipeLabelsArr;
    }
}
