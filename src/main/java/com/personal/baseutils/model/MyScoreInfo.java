/*
 * Score change record. scoreChange is an int, so an unset record reads 0, while both balance
 * fields remain Strings.
 */
package com.personal.baseutils.model;

public class MyScoreInfo  
{
	/** 用户ID*/
	public String userId; 	
	/** 积分类型：order_buy_ex：下单兑换（买东西=-），order_return_ex：订单取消返还（+），sign_in_ex：签到( +)，by_friend_ex：推荐好友（+） */
	public String scoreType; 
	/** 积分值 */
	public int  scoreChange; 
	/** 积分变动描述*/
	public String changeDesc; 
    /** 积分余额  */
	public String scoreBalance; 
	/** 加密积分余额  */
	public String scoreBalanceEncrypt;
	/** 创建时间*/
	public String timeCreate;
	public String id;
}
