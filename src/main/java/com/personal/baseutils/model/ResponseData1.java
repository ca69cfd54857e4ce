/*
 * Wrapper carrying just one AskTopicAddInfo, matching ResponseData.askTopicAdd.
 */
package com.personal.baseutils.model;

public class ResponseData1 {

    /**
     * 问题对象
     */
    public AskTopicAddInfo askTopicAdd;

}
