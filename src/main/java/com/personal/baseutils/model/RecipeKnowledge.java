/*
 * Holds a recipe together with message, group and series fields, all private Strings reached only
 * through getters and setters, so bean-style tools see one property per accessor pair.
 * ResponseData lists these in recipeList. It contains every field of RecipeAddInfo under the same
 * name and type, plus recipeingRedientsList, photourl, countLike, the group and message fields,
 * seriesId and userId. The accessors copy nothing and check nothing: a setter overwrites the
 * field, null included.
 */
package com.personal.baseutils.model;

public class RecipeKnowledge {

    private String recipeId;
    private String recipeName;
    private String recipeLogo;
    private String cookMethod;
    private String healthTips;
    private String cookTips;
    private String contraries;
    private String collectionStatus;
    private String ingredientZhuArr;
    private String ingredientFuArr;
    private String ingredientTiaoArr;
    private String timeCreate;
    private String recipeLabelsArr;
    /**
     * Kept as one String even though it is named as a list. The getter and setter repeat this
     * exact spelling, so the bean property name is recipeingRedientsList, and any key mapped to it
     * must match letter for letter.
     */
    private String recipeingRedientsList;
    private String tasteId;
    private String technicsId;
    private String startTimeCreate;
    private String endTimeCreate;
    private String tasteName;
    private String technicsName;
    
    /**
     * The lower-case u in photourl carries into getPhotourl and setPhotourl, giving the property
     * name photourl.
     */
    private String photourl;

    
    /**
     * Group and message fields sit beside the recipe fields in the same object; nothing here ties
     * messageType to whether messageText or messageUrl is filled.
     */
    private String groupId;
    private String messageId;
    private String messageText;
    private String messageType;
    private String messageUrl;
    /**
     * 点赞量
     */
    private String countLike;
    private String seriesId;
    private String userId;

    /**
     * Each getter returns its field as stored and each setter assigns it directly; code outside
     * the class can reach the private fields only through these pairs.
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

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    /**
     * Renaming this pair changes the bean property name, which then no longer matches the field's
     * spelling.
     */
    public String getRecipeingRedientsList() {
        return recipeingRedientsList;
    }

    public void setRecipeingRedientsList(String recipeingRedientsList) {
        this.recipeingRedientsList = recipeingRedientsList;
    }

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
     * The time bounds are text, so a range check on them compares characters, not times, unless
     * both sides share one fixed format.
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

    public String getRecipeLabelsArr() {
        return recipeLabelsArr;
    }

    public void setRecipeLabelsArr(String recipeLabelsArr) {
        this.recipeLabelsArr = recipeLabelsArr;
    }

    /**
     * countLike is a String; add to it only after parsing, since "9" + 1 as text gives "91".
     */
    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * messageType is plain text; any set of allowed values is decided outside this class.
     */
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    /**
     * getPhotourl and setPhotourl pass the raw string through; no URL parsing or checking happens.
     */
    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
