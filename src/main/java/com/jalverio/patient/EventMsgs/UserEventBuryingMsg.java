/*
 * Factories build share-event records: each stamps the current account's user id, an event type
 * code (4 or 7) and the content id. appId stays 4, value stays 1 and fromUniqueCode stays null.
 */
package com.jalverio.patient.EventMsgs;

import com.jalverio.patient.model.AccountInfo;

public class UserEventBuryingMsg {
    String userId;
    int eventType;//事件类型
    String contentIds;//产品ids
    String fromUniqueCode;
    int appId = 4;//应用id
    int value = 1;

    public static UserEventBuryingMsg jingPinShare(String id) {
        UserEventBuryingMsg msg = new UserEventBuryingMsg();
        msg.userId = AccountInfo.getInstance().loadAccount().userId;
        msg.eventType = 4;
        msg.contentIds = id;
        return msg;
    }

    public static UserEventBuryingMsg goodsShare(String id) {
        UserEventBuryingMsg msg = new UserEventBuryingMsg();
        msg.userId = AccountInfo.getInstance().loadAccount().userId;
        msg.eventType = 7;
        msg.contentIds = id;
        return msg;
    }
}
