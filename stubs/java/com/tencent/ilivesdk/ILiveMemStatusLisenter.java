/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.ILiveMemStatusLisenter: told when the
 * audio or video of room members changes. The live stand-in carries no audio or video, so it is
 * kept but never told.
 */
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventid, String[] updateList);
}
