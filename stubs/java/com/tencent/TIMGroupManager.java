/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMGroupManager, over the groups that the IM
 * stand-in (TIMManager) keeps. The live stand-in creates a room's "AVChatRoom" group and deletes it
 * when the host leaves. The app's other groups are made by its own server, which the IM stand-in
 * cannot see, so a group first named by a join or by a message sent into it is taken to be a
 * "Public" group, and the user who names it becomes a member. Joining and leaving put a group tip
 * into the group, and deleting a group sends its other members a notice.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_NOT_OWNER = 10004;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final TIMGroupManager instance = new TIMGroupManager();

    static final class Group {
        final String id;
        final String type;
        final String owner;
        final LinkedHashSet<String> members = new LinkedHashSet<>();

        Group(String id, String type, String owner) {
            this.id = id;
            this.type = type;
            this.owner = owner;
        }
    }

    final Map<String, Group> groups = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /**
     * The group with this id, taken to be a "Public" group that the user belongs to when it is not
     * known yet.
     */
    Group groupOf(String groupId, String user) {
        Group group = groups.get(groupId);
        if (group == null) {
            group = new Group(groupId, "Public", "");
            groups.put(groupId, group);
        }
        group.members.add(user);
        return group;
    }

    public void createGroup(String type, List<String> members, String name, String groupId, TIMValueCallBack<String> cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty() || type == null) {
            TIMManager.fail(cb, TIMManager.ERR_INVALID_PARAMETERS, "group id or type is empty");
            return;
        }
        if (groups.containsKey(groupId)) {
            TIMManager.fail(cb, ERR_GROUP_ID_IN_USE, "group id is in use");
            return;
        }
        Group group = new Group(groupId, type, self);
        group.members.add(self);
        if (members != null) {
            group.members.addAll(members);
        }
        groups.put(groupId, group);
        TIMManager.succeed(cb, groupId);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group = groups.get(groupId);
        if (group == null) {
            TIMManager.fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (!self.equals(group.owner)) {
            TIMManager.fail(cb, ERR_NOT_OWNER, "only the owner may delete the group");
            return;
        }
        groups.remove(groupId);
        TIMMessage notice = manager.newMessage(self, new TIMGroupSystemElem(
                TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE));
        for (String member : group.members) {
            if (!member.equals(self)) {
                manager.deliver(member, TIMConversationType.Group, groupId, notice);
            }
        }
        TIMManager.succeed(cb);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            TIMManager.fail(cb, TIMManager.ERR_INVALID_PARAMETERS, "group id is empty");
            return;
        }
        Group group = groups.get(groupId);
        if (group != null && group.members.contains(self)) {
            TIMManager.succeed(cb);
            return;
        }
        group = groupOf(groupId, self);
        TIMManager.succeed(cb);
        tip(group, TIMGroupTipsType.Join, self);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group = groups.get(groupId);
        if (group == null || !group.members.remove(self)) {
            TIMManager.fail(cb, ERR_NOT_MEMBER, "not a member of the group");
            return;
        }
        TIMManager.succeed(cb);
        tip(group, TIMGroupTipsType.Quit, self);
    }

    /**
     * The groups among groupIds that exist.
     */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String groupId : groupIds) {
            Group group = groups.get(groupId);
            if (group != null) {
                infos.add(new TIMGroupDetailInfo(group.id, group.type));
            }
        }
        TIMManager.succeed(cb, infos);
    }

    /**
     * Puts a tip about user into the group conversation of every member; the user logged in, when a
     * member, also hears of it as a new message and a group event.
     */
    private void tip(Group group, TIMGroupTipsType type, String user) {
        TIMManager manager = TIMManager.getInstance();
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type, user);
        TIMMessage tip = manager.newMessage(user, elem);
        for (String member : group.members) {
            TIMMessage copy = manager.deliver(member, TIMConversationType.Group, group.id, tip);
            if (manager.isLoginUser(member)) {
                copy.read = member.equals(user);
                manager.notifyNewMessages(Collections.singletonList(copy));
                manager.notifyGroupTips(elem);
            }
        }
    }
}
