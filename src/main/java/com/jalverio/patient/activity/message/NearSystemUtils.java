package com.jalverio.patient.activity.message;

import com.jalverio.patient.model.NearContactInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

/**
 * Builds the "recent contact" entry for the IM system conversation (friend requests and other
 * notices), the counterpart of NearFriendUtils for friends and groups. The entry is marked with
 * messageType "SYSTEM", and both its ids are "2": the message lists find the system row by them and
 * open it as the system message screen.
 */
public class NearSystemUtils {

    /** Name the entry shows in the list. */
    public static final String SYSTEM_NAME = "系统消息";
    /** Id under which the message list keeps the system conversation. */
    public static final String SYSTEM_ID = "2";

    public interface addSystemListener {
        void addSystem(NearContactInfo nearContactInfo);
    }

    /**
     * Tells the listener the entry built from the conversation's newest message; a conversation
     * with no message gives no entry.
     */
    public void addSystemConversation(TIMConversation conversation, addSystemListener listener) {
        NearContactInfo nearContactInfo = addSystemConversation(conversation);
        if (nearContactInfo != null && listener != null) {
            listener.addSystem(nearContactInfo);
        }
    }

    /**
     * The entry built from the conversation's newest message, or null when it has none.
     */
    public NearContactInfo addSystemConversation(TIMConversation conversation) {
        List<TIMMessage> msgs = conversation.getLastMsgs(1);
        if (msgs == null || msgs.size() == 0) {
            return null;
        }
        TIMMessage lastMsg = msgs.get(0);
        NearContactInfo nearContactInfo = new NearContactInfo();
        // "2" marks an unread message, as in NearFriendUtils.
        if (!lastMsg.isRead()) {
            nearContactInfo.tag = "2";
        } else {
            nearContactInfo.tag = "1";
        }
        nearContactInfo.unRead = conversation.getUnreadMessageNum() + "";
        nearContactInfo.timetemp = lastMsg.timestamp();
        nearContactInfo.time = Utils.convertDate(lastMsg.timestamp() + "", "");
        nearContactInfo.type = "System";
        nearContactInfo.messageType = "SYSTEM";
        nearContactInfo.name = SYSTEM_NAME;
        nearContactInfo.myGroupId = SYSTEM_ID;
        nearContactInfo.sGroupId = SYSTEM_ID;
        nearContactInfo.text = "[系统消息]";
        for (int k = 0; k < lastMsg.getElementCount(); k++) {
            TIMElem elem = lastMsg.getElement(k);
            if (elem.getType() == TIMElemType.Text) {
                nearContactInfo.text = ((TIMTextElem) elem).getText();
            }
        }
        return nearContactInfo;
    }
}
