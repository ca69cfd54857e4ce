/*
 * Stand-in for the Tencent live SDK's com.tencent.livesdk.ILVLiveManager. Rooms are those of the
 * room manager stand-in (an IM group per room); a custom command goes into the room's group as a
 * custom element holding {"userAction": code, "actionParam": text}. Listening to the IM stand-in,
 * it tells the configured listener of each text and command said in the room it is in, and of
 * every other message.
 */
package com.tencent.livesdk;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

public class ILVLiveManager implements TIMMessageListener {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ILVLiveManager instance = new ILVLiveManager();

    private ILVLiveConfig config;

    private ILVLiveManager() {
    }

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        TIMManager.getInstance().addMessageListener(this);
        return 0;
    }

    public int createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().createRoom(roomId, option, cb);
    }

    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().joinRoom(roomId, option, cb);
    }

    public int quitRoom(ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().quitRoom(cb);
    }

    public int sendCustomCmd(ILVCustomCmd cmd, final ILiveCallBack cb) {
        String groupId = ILiveRoomManager.getInstance().getIMGroupId();
        if (groupId == null) {
            cb.onError("ILVBLive", 8012, "not in a room");
            return 8012;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", cmd.getCmd());
            json.put("actionParam", cmd.getText());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(TIMMessage msg) {
                cb.onSuccess(msg);
            }
        });
        return 0;
    }

    /**
     * The camera, microphone and speaker follow the activity; the stand-in has none of them.
     */
    public void onResume() {
    }

    /**
     * Does nothing, like onResume: the real manager pauses the camera, microphone and speaker
     * along with the activity, but this stub has none of them to pause.
     */
    public void onPause() {
    }

    public void onDestory() {
        ILiveRoomManager.getInstance().onDestory();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        ILVLiveConfig.ILVLiveMsgListener listener = config != null ? config.getLiveMsgListener() : null;
        if (listener == null) {
            return false;
        }
        String roomGroup = ILiveRoomManager.getInstance().getIMGroupId();
        for (TIMMessage msg : msgs) {
            boolean inRoom = roomGroup != null && msg.getConversation() != null
                    && msg.getConversation().getType() == TIMConversationType.Group
                    && roomGroup.equals(msg.getConversation().getPeer());
            boolean told = false;
            if (inRoom) {
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    if (elem instanceof TIMTextElem) {
                        listener.onNewTextMsg(new ILVText(((TIMTextElem) elem).getText()), msg.getSender(), msg.getSenderProfile());
                        told = true;
                    } else if (elem instanceof TIMCustomElem) {
                        ILVCustomCmd cmd = toCmd((TIMCustomElem) elem);
                        if (cmd != null) {
                            listener.onNewCustomMsg(cmd, msg.getSender(), msg.getSenderProfile());
                            told = true;
                        }
                    }
                }
            }
            if (!told) {
                listener.onNewOtherMsg(msg);
            }
        }
        return false;
    }

    private static ILVCustomCmd toCmd(TIMCustomElem elem) {
        try {
            JSONObject json = new JSONObject(new String(elem.getData(), UTF_8));
            if (!json.has("userAction")) {
                return null;
            }
            ILVCustomCmd cmd = new ILVCustomCmd();
            cmd.setCmd(json.getInt("userAction"));
            cmd.setText(json.optString("actionParam"));
            return cmd;
        } catch (JSONException e) {
            return null;
        }
    }
}
