/*
 * Stand-in for the Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveRoomManager. A live room is
 * audio and video, which cannot be had here; what is left is its IM group, an "AVChatRoom" group
 * named after the room id in the IM stand-in. The host creates the group and deletes it when
 * leaving, members join and quit it. A recording holds nothing; stopping it answers with the file
 * name that it was started with.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ILiveRoomManager {
    private static final String MODULE = "ILiveSDK";
    private static final int ERR_NOT_LOGGED_IN = 8006;
    private static final int ERR_ALREADY_IN_ROOM = 8011;
    private static final int ERR_NOT_IN_ROOM = 8012;
    private static final int ERR_GROUP_NOT_FOUND = 10010;

    private static final ILiveRoomManager instance = new ILiveRoomManager();

    private int roomId;
    private String imGroupId;
    private boolean host;
    private String recording;

    private ILiveRoomManager() {
    }

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public String getIMGroupId() {
        return imGroupId;
    }

    /**
     * The option is not read in this stub, whereas in the iLive SDK it carries the room's audio
     * and video settings.
     */
    public int createRoom(final int roomId, final ILiveRoomOption option, final ILiveCallBack cb) {
        if (!ILiveLoginManager.getInstance().isLogin()) {
            fail(cb, MODULE, ERR_NOT_LOGGED_IN, "not logged in");
            return ERR_NOT_LOGGED_IN;
        }
        if (imGroupId != null) {
            fail(cb, MODULE, ERR_ALREADY_IN_ROOM, "already in a room");
            return ERR_ALREADY_IN_ROOM;
        }
        final String groupId = String.valueOf(roomId);
        TIMGroupManager.getInstance().createGroup("AVChatRoom", null, groupId, groupId, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(String id) {
                enter(roomId, id, true);
                cb.onSuccess(roomId);
            }
        });
        return 0;
    }

    public int joinRoom(final int roomId, final ILiveRoomOption option, final ILiveCallBack cb) {
        if (!ILiveLoginManager.getInstance().isLogin()) {
            fail(cb, MODULE, ERR_NOT_LOGGED_IN, "not logged in");
            return ERR_NOT_LOGGED_IN;
        }
        if (imGroupId != null) {
            fail(cb, MODULE, ERR_ALREADY_IN_ROOM, "already in a room");
            return ERR_ALREADY_IN_ROOM;
        }
        final String groupId = String.valueOf(roomId);
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                if (infos.isEmpty()) {
                    cb.onError("IMSDK", ERR_GROUP_NOT_FOUND, "room " + roomId + " does not exist");
                    return;
                }
                TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        cb.onError("IMSDK", code, desc);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess() {
                        enter(roomId, groupId, false);
                        cb.onSuccess(roomId);
                    }
                });
            }
        });
        return 0;
    }

    public int quitRoom(final ILiveCallBack cb) {
        if (imGroupId == null) {
            fail(cb, MODULE, ERR_NOT_IN_ROOM, "not in a room");
            return ERR_NOT_IN_ROOM;
        }
        final int quitted = roomId;
        leave(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                cb.onSuccess(quitted);
            }
        });
        return 0;
    }

    public int startRecordVideo(ILiveRecordOption option, ILiveCallBack cb) {
        if (imGroupId == null) {
            fail(cb, MODULE, ERR_NOT_IN_ROOM, "not in a room");
            return ERR_NOT_IN_ROOM;
        }
        if (recording != null) {
            fail(cb, MODULE, ERR_ALREADY_IN_ROOM, "already recording");
            return ERR_ALREADY_IN_ROOM;
        }
        recording = option.getFileName() != null ? option.getFileName() : "";
        succeed(cb, recording);
        return 0;
    }

    public int stopRecordVideo(ILiveCallBack<List<String>> cb) {
        if (recording == null) {
            fail(cb, MODULE, ERR_NOT_IN_ROOM, "not recording");
            return ERR_NOT_IN_ROOM;
        }
        List<String> files = new ArrayList<>();
        files.add(recording);
        recording = null;
        succeed(cb, files);
        return 0;
    }

    /**
     * Leaves the room, if in one, without an answer; the live manager calls it when it is
     * destroyed and the login manager on logout.
     */
    public void onDestory() {
        if (imGroupId != null) {
            leave(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    private void enter(int roomId, String groupId, boolean host) {
        this.roomId = roomId;
        this.imGroupId = groupId;
        this.host = host;
    }

    private void leave(TIMCallBack cb) {
        String groupId = imGroupId;
        boolean wasHost = host;
        roomId = 0;
        imGroupId = null;
        host = false;
        recording = null;
        if (wasHost) {
            TIMGroupManager.getInstance().deleteGroup(groupId, cb);
        } else {
            TIMGroupManager.getInstance().quitGroup(groupId, cb);
        }
    }

    static void fail(final ILiveCallBack<?> cb, final String module, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(module, code, msg);
            }
        });
    }

    static <T> void succeed(final ILiveCallBack<T> cb, final T data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(data);
            }
        });
    }
}
