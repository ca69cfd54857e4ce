/*
 * Stand-in for the app's backend: the messaging endpoints (business service /hf/) that the friend,
 * chat, group and sharing screens call: friends, user search, groups and their members, the push
 * that follows a chat message, and the doctors a patient can be shared with.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class MessagingEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/getMyFriend", MessagingEndpoints::getMyFriend);
        routes.put("hf/getUserList", MessagingEndpoints::getUserList);
        routes.put("hf/addFriend", MessagingEndpoints::addFriend);
        routes.put("hf/deleteFriend", MessagingEndpoints::deleteFriend);
        routes.put("hf/createGroup", MessagingEndpoints::createGroup);
        routes.put("hf/getGroupInfo", MessagingEndpoints::getGroupInfo);
        routes.put("hf/getGroupUserList", MessagingEndpoints::getGroupUserList);
        routes.put("hf/pushMessageAccountList", MessagingEndpoints::pushMessageAccountList);
        routes.put("hf/getGroupList", MessagingEndpoints::getGroupList);
        routes.put("hf/getTypeGroup", MessagingEndpoints::getTypeGroup);
        routes.put("hf/addGroup", MessagingEndpoints::addGroup);
        routes.put("hf/exitGroup", MessagingEndpoints::exitGroup);
        routes.put("hf/updateGroup", MessagingEndpoints::updateGroup);
        routes.put("hf/getDoctorList", MessagingEndpoints::getDoctorList);
        routes.put("hf/getGroupBySGroup", MessagingEndpoints::getGroupBySGroup);
    }

    /** getGroupBySGroup: sGroupId (its '#' sent as '_'), userId; groupMessage, the group of that IM id. */
    static JsonObject getGroupBySGroup(Req req) throws ApiError {
        String sGroupId = req.need("sGroupId");
        for (JsonObject row : req.store.table("groups")) {
            if (sGroupId.equals(Store.str(row, "sGroupId").replace("#", "_"))) {
                JsonObject data = new JsonObject();
                data.add("groupMessage", group(row, req.param("userId")));
                return data;
            }
        }
        throw new ApiError("1002", "群不存在");
    }

    /** getGroupList: ownerId, groupName (part of the name), curPage, pageSize; groupList with isFlag. */
    static JsonObject getGroupList(Req req) throws ApiError {
        String key = req.param("groupName") == null ? "" : req.param("groupName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("groups")) {
            if (Store.str(row, "groupName").contains(key)) rows.add(group(row, req.param("ownerId")));
        }
        JsonObject data = new JsonObject();
        data.add("groupList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** getTypeGroup: curPage, pageSize; groupMessageList, the public groups (groupType 1). */
    static JsonObject getTypeGroup(Req req) throws ApiError {
        JsonObject self = req.user(false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("groups")) {
            if ("1".equals(Store.str(row, "groupType"))) rows.add(group(row, self == null ? null : Store.str(self, "userId")));
        }
        JsonObject data = new JsonObject();
        data.add("groupMessageList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** addGroup: groupId, memberAccount (the signed-in user); the user joins the group. */
    static JsonObject addGroup(Req req) throws ApiError {
        JsonObject row = group(req);
        String member = member(req);
        if (Store.strings(row, "members").contains(member)) throw new ApiError("1002", "已在群中");
        row.getAsJsonArray("members").add(member);
        return new JsonObject();
    }

    /** exitGroup: groupId, memberAccount (the signed-in user); the user leaves the group. */
    static JsonObject exitGroup(Req req) throws ApiError {
        JsonObject row = group(req);
        String member = member(req);
        if (!Store.strings(row, "members").contains(member)) throw new ApiError("1002", "不在群中");
        remove(row.getAsJsonArray("members"), member);
        return new JsonObject();
    }

    /** updateGroup: groupId and those of groupName, groupAnnounce, groupLogo that change; the owner's alone. */
    static JsonObject updateGroup(Req req) throws ApiError {
        JsonObject row = group(req);
        if (!Store.str(req.user(true), "userId").equals(Store.str(row, "userId"))) throw new ApiError("1005", "只有群主可以修改群资料");
        for (String key : new String[]{"groupName", "groupAnnounce", "groupLogo"}) {
            if (req.param(key) != null) row.addProperty(key, req.param(key));
        }
        return new JsonObject();
    }

    /** getDoctorList: uid, flag; list (DoctorInfo), the user's doctors. */
    static JsonObject getDoctorList(Req req) throws ApiError {
        JsonObject self = req.user(true);
        if (!Store.str(self, "userId").equals(req.need("uid"))) throw new ApiError("1005", "无权操作其他用户的数据");
        JsonArray list = new JsonArray();
        for (String uid : HealthEndpoints.myDoctors(req, self)) {
            JsonObject doctor = req.store.find("doctors", "doctorUid", uid);
            if (doctor != null) list.add(doctor.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** getMyFriend: userId, curPage, pageSize; userList (IMUserInfo) of the user's friends. */
    static JsonObject getMyFriend(Req req) throws ApiError {
        JsonObject self = req.self();
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.strings(self, "friends")) {
            JsonObject friend = req.store.find("users", "userId", id);
            if (friend != null) rows.add(imUser(friend, "1"));
        }
        JsonObject data = new JsonObject();
        data.add("userList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** getUserList: ownerUserId, mobileNick, curPage, pageSize; tenCentUserList of matching users. */
    static JsonObject getUserList(Req req) throws ApiError {
        JsonObject self = req.user(true);
        String key = req.need("mobileNick");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : req.store.table("users")) {
            if (Store.str(user, "userId").equals(Store.str(self, "userId"))) continue;
            String nick = Store.str(user, "nickName");
            if ((nick != null && nick.contains(key)) || key.equals(Store.str(user, "mobile"))) {
                rows.add(imUser(user, Store.strings(self, "friends").contains(Store.str(user, "userId")) ? "1" : "2"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("tenCentUserList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** addFriend: fromUserId (the signed-in user), toUserId; both become each other's friends. */
    static JsonObject addFriend(Req req) throws ApiError {
        JsonObject[] pair = pair(req);
        if (Store.strings(pair[0], "friends").contains(Store.str(pair[1], "userId"))) throw new ApiError("1002", "已是好友");
        pair[0].getAsJsonArray("friends").add(Store.str(pair[1], "userId"));
        if (!Store.strings(pair[1], "friends").contains(Store.str(pair[0], "userId"))) {
            pair[1].getAsJsonArray("friends").add(Store.str(pair[0], "userId"));
        }
        return new JsonObject();
    }

    /** deleteFriend: fromUserId (the signed-in user), toUserId; the friendship ends on both sides. */
    static JsonObject deleteFriend(Req req) throws ApiError {
        JsonObject[] pair = pair(req);
        if (!Store.strings(pair[0], "friends").contains(Store.str(pair[1], "userId"))) throw new ApiError("1002", "不是好友");
        remove(pair[0].getAsJsonArray("friends"), Store.str(pair[1], "userId"));
        remove(pair[1].getAsJsonArray("friends"), Store.str(pair[0], "userId"));
        return new JsonObject();
    }

    /** createGroup: ownerAccount, userIdStr (comma separated members), groupName, grouptype; groupInfo. */
    static JsonObject createGroup(Req req) throws ApiError {
        JsonObject self = req.user(true);
        String owner = Store.str(self, "userId");
        if (!owner.equals(req.need("ownerAccount"))) throw new ApiError("1005", "无权操作其他用户的数据");
        String name = req.need("groupName");
        int next = 1;
        for (JsonObject row : req.store.table("groups")) next = Math.max(next, Integer.parseInt(Store.str(row, "groupId")) + 1);
        JsonObject row = new JsonObject();
        row.addProperty("groupId", String.valueOf(next));
        row.addProperty("sGroupId", "@TGS#stand_in_" + next);
        row.addProperty("groupName", name);
        row.addProperty("groupLogo", "");
        row.addProperty("groupType", req.param("grouptype") == null ? "2" : req.param("grouptype"));
        row.addProperty("groupAnnounce", "");
        row.addProperty("userId", owner);
        row.addProperty("timeCreate", Store.now());
        JsonArray members = new JsonArray();
        members.add(owner);
        String ids = req.param("userIdStr");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty() && !Store.strings(row, "members").contains(id.trim())
                        && !id.trim().equals(owner) && req.store.find("users", "userId", id.trim()) != null) {
                    members.add(id.trim());
                }
            }
        }
        row.add("members", members);
        req.store.table("groups").add(row);
        JsonObject data = new JsonObject();
        data.add("groupInfo", group(row, owner));
        return data;
    }

    /** getGroupInfo: groupId, ownerId; groupInfo with isFlag "1" when the user is a member, "2" when not. */
    static JsonObject getGroupInfo(Req req) throws ApiError {
        JsonObject row = group(req);
        JsonObject data = new JsonObject();
        data.add("groupInfo", group(row, req.param("ownerId")));
        return data;
    }

    /** getGroupUserList: groupId, userName (filter), curPage, pageSize; groupUserList. */
    static JsonObject getGroupUserList(Req req) throws ApiError {
        JsonObject row = group(req);
        String name = req.param("userName");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.strings(row, "members")) {
            JsonObject user = req.store.find("users", "userId", id);
            if (user == null) continue;
            if (name != null && !name.isEmpty() && !String.valueOf(Store.str(user, "nickName")).contains(name)) continue;
            rows.add(imUser(user, null));
        }
        JsonObject data = new JsonObject();
        data.add("groupUserList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** pushMessageAccountList: hbUserId, userIdStrs or groupId, pushType, title, content; kept as pushes. */
    static JsonObject pushMessageAccountList(Req req) throws ApiError {
        String content = req.need("content");
        JsonObject push = new JsonObject();
        push.addProperty("hbUserId", req.param("hbUserId"));
        push.addProperty("userIdStrs", req.param("userIdStrs"));
        push.addProperty("groupId", req.param("groupId"));
        push.addProperty("pushType", req.need("pushType"));
        push.addProperty("title", req.param("title"));
        push.addProperty("content", content);
        push.addProperty("timeCreate", Store.now());
        req.store.table("pushes").add(push);
        return new JsonObject();
    }

    private static JsonObject[] pair(Req req) throws ApiError {
        JsonObject self = req.user(true);
        if (!Store.str(self, "userId").equals(req.need("fromUserId"))) throw new ApiError("1005", "无权操作其他用户的数据");
        JsonObject other = req.store.find("users", "userId", req.need("toUserId"));
        if (other == null) throw new ApiError("1002", "用户不存在");
        if (!self.has("friends")) self.add("friends", new JsonArray());
        if (!other.has("friends")) other.add("friends", new JsonArray());
        return new JsonObject[]{self, other};
    }

    private static String member(Req req) throws ApiError {
        String member = req.need("memberAccount");
        if (!Store.str(req.user(true), "userId").equals(member)) throw new ApiError("1005", "无权操作其他用户的数据");
        return member;
    }

    private static void remove(JsonArray ids, String id) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(id)) ids.remove(i);
        }
    }

    private static JsonObject group(Req req) throws ApiError {
        JsonObject row = req.store.find("groups", "groupId", req.need("groupId"));
        if (row == null) throw new ApiError("1002", "群不存在");
        return row;
    }

    private static JsonObject group(JsonObject row, String userId) {
        JsonObject group = Store.pick(row, "groupId", "sGroupId", "groupName", "groupLogo", "groupType", "groupAnnounce", "userId", "timeCreate");
        group.addProperty("passGroupId", Store.str(row, "groupId"));
        group.addProperty("countMember", String.valueOf(row.getAsJsonArray("members").size()));
        group.addProperty("memberNums", String.valueOf(row.getAsJsonArray("members").size()));
        group.addProperty("isFlag", Store.strings(row, "members").contains(userId) ? "1" : "2");
        return group;
    }

    private static JsonObject imUser(JsonObject user, String isFlag) {
        JsonObject info = Store.pick(user, "userId", "nickName", "photourl", "areaName", "gender", "mobile");
        if (isFlag != null) info.addProperty("isFlag", isFlag);
        return info;
    }
}
