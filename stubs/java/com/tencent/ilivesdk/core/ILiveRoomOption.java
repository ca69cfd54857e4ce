/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveRoomOption: how to enter a
 * room. Camera, microphone, speaker and rights concern the audio and video that the live stand-in
 * does not carry, so they are only kept.
 */
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;

public class ILiveRoomOption {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    protected final String hostId;
    protected String controlRole;
    protected boolean autoCamera = true;
    protected boolean autoMic = true;
    protected boolean autoSpeaker = true;
    protected boolean highAudioQuality;
    protected long authBits = -1L;
    protected int cameraId;
    protected int videoRecvMode;
    protected onRoomDisconnectListener roomDisconnectListener;
    protected ILiveMemStatusLisenter memberStatusListener;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }
}
