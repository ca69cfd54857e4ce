package com.jalverio.patient.activity.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.jalverio.patient.BaseApplication;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * The app-wide IM message feed. BaseApplication creates it at start; it listens to the IM SDK for
 * incoming messages, and screens that send a message hand it in through onNewMessage too. Every
 * message is passed to the observers (screens that addObserver in onCreate and deleteObserver in
 * onDestroy) as update(this, message). While the "play audio" setting is on, a message from
 * someone else also plays the phone's notification sound.
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static final String PREFS = "messageSetting";
    private static final String KEY_PLAY_AUDIO = "playAudio";

    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Called by the IM SDK with newly received messages. Returns false so that other listeners
     * receive them as well.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            onNewMessage(message);
        }
        return false;
    }

    public void onNewMessage(TIMMessage message) {
        if (message != null && !message.isSelf() && getplayAudio()) {
            Ringtone ringtone = RingtoneManager.getRingtone(BaseApplication.get(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        setChanged();
        notifyObservers(message);
    }

    /**
     * Whether new messages play a sound; on until the user turns it off in the settings.
     */
    public static boolean getplayAudio() {
        return prefs().getBoolean(KEY_PLAY_AUDIO, true);
    }

    public static void setplayAudio(boolean playAudio) {
        prefs().edit().putBoolean(KEY_PLAY_AUDIO, playAudio).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
