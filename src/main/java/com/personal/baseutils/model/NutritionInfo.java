package com.personal.baseutils.model;

import java.util.List;

/**
 * A day record nests its detail items in foodintakedetailList; dayScore is 0 when not sent.
 */
public class NutritionInfo {

	
	public String id;
	/**营养成分 ID*/
	public String ingredientId;
	public String ingredientName;
	/** 数量*/
	public String quantity;
	/** 食谱Id*/
	public String recipeId;
	
	public String recipeName;
	/** 摄入类型*/
	public String intakeType; 
	/** 摄入ID*/
	public String intakeId;
	/** 摄入日期*/
	public String foodintakeStr; 
	/** 指数*/
	public String tips;
	/** 集合*/
	public List<NutritionInfo> foodintakedetailList;
	/** 得分*/
	public int dayScore;
}
