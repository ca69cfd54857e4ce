/*
 * Stand-in for the app's backend: the endpoints of the settings area of the business service
 * (/hf/): feedback, and the message centre (message categories with their unread counts, the
 * messages of a category, reading, deleting and clearing them, the check that the object behind a
 * comment or like still exists, and the check-up record that an exam reminder opens).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class SettingsEndpoints {

    /** The message centre's categories in display order: bigMassageType and its message types. */
    static final String[][] CATEGORIES = {{"1", "4,5"}, {"2", "8,9"}, {"3", "1,2,3,7"}};

    static void register(Map<String, Handler> routes) {
        routes.put("hf/feedback", SettingsEndpoints::feedback);
        routes.put("hf/message", SettingsEndpoints::message);
        routes.put("hf/messageDetail", SettingsEndpoints::messageDetail);
        routes.put("hf/messageRead", SettingsEndpoints::messageRead);
        routes.put("hf/messageClear", SettingsEndpoints::messageClear);
        routes.put("hf/get_message_ct", SettingsEndpoints::getMessageCt);
        routes.put("hf/checkInfo", SettingsEndpoints::checkInfo);
    }

    /**
     * feedback: userId, feedBackType (1..6), message (at least 5 characters), userMobile,
     * sourceType, pictureUrl1 and pictureUrl2 (optional, paths that upload answered).
     */
    static JsonObject feedback(Req req) throws ApiError {
        JsonObject user = req.self();
        int type = req.intParam("feedBackType", 0);
        if (type < 1 || type > 6) throw new ApiError("1002", "反馈类型错误");
        String message = req.need("message");
        if (message.length() < 5) throw new ApiError("1002", "反馈问题不少于5个字");
        String mobile = req.need("userMobile");
        JsonObject row = new JsonObject();
        row.addProperty("feedBackId", req.store.newId("feedbacks", "feedBackId"));
        row.addProperty("userId", Store.str(user, "userId"));
        row.addProperty("feedBackType", String.valueOf(type));
        row.addProperty("message", message);
        row.addProperty("userMobile", mobile);
        row.addProperty("sourceType", req.param("sourceType"));
        for (String key : new String[]{"pictureUrl1", "pictureUrl2"}) {
            String picture = req.param(key);
            if (picture == null || picture.isEmpty()) continue;
            if (!req.store.files.containsKey(picture)) throw new ApiError("1002", "图片未上传");
            row.addProperty(key, picture);
        }
        row.addProperty("timeCreate", Store.now());
        req.store.table("feedbacks").add(row);
        return new JsonObject();
    }

    /** message: userId; bigMassageCategoryList with each category's unread count as totalCount. */
    static JsonObject message(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonArray list = new JsonArray();
        for (String[] category : CATEGORIES) {
            int unread = 0;
            for (JsonObject row : messages(req.store, userId, category[1])) {
                if ("0".equals(Store.str(row, "readStatu"))) unread++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("bigMassageType", category[0]);
            item.addProperty("massageTypeStr", category[1]);
            item.addProperty("totalCount", String.valueOf(unread));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("bigMassageCategoryList", list);
        return data;
    }

    /** messageDetail: userId, massageTypeStr, curPage, pageSize; messageSystemList newest first. */
    static JsonObject messageDetail(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = messages(req.store, userId, req.need("massageTypeStr"));
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        int page = Math.max(1, req.intParam("curPage", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
            JsonObject item = row.deepCopy();
            item.remove("userId");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("messageSystemList", list);
        return data;
    }

    /** messageRead: userId, sysMessageId of one of the user's messages. */
    static JsonObject messageRead(Req req) throws ApiError {
        JsonObject row = own(req, req.need("sysMessageId"));
        row.addProperty("readStatu", "1");
        return new JsonObject();
    }

    /**
     * messageClear: userId with sysMessageIdStr (comma-separated ids of the user's messages) or
     * massageTypeStr (every message of those types).
     */
    static JsonObject messageClear(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String ids = req.param("sysMessageIdStr");
        List<JsonObject> doomed = new ArrayList<>();
        if (ids != null && !ids.trim().isEmpty()) {
            for (String id : ids.split(",")) doomed.add(own(req, id.trim()));
        } else {
            doomed.addAll(messages(req.store, userId, req.need("massageTypeStr")));
        }
        req.store.table("messages").removeAll(doomed);
        return new JsonObject();
    }

    /**
     * get_message_ct: messageType, objId, objId2; massageCt is 1 while the object behind the message
     * still exists: the diary post and its reply (5) or like (8), the question (7) or the answer
     * reply (4, 9).
     */
    static JsonObject getMessageCt(Req req) throws ApiError {
        req.user(true);
        String type = req.need("messageType");
        String objId = req.need("objId");
        String objId2 = req.param("objId2");
        boolean exists;
        if ("5".equals(type) || "8".equals(type)) {
            JsonObject post = req.store.find("posts", "postId", objId);
            exists = post != null;
            if (exists && "5".equals(type)) {
                exists = false;
                for (JsonElement r : post.getAsJsonArray("replies")) {
                    if (Store.str(r.getAsJsonObject(), "replyId").equals(objId2)) exists = true;
                }
            } else if (exists) {
                exists = Store.strings(post, "likes").contains(objId2);
            }
        } else if ("7".equals(type)) {
            exists = req.store.find("askTopics", "topicId", objId) != null;
        } else if ("4".equals(type) || "9".equals(type)) {
            exists = req.store.find("askReplies", "replyId", objId) != null;
        } else {
            throw new ApiError("1002", "消息类型错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("massageCt", exists ? 1 : 0);
        return data;
    }

    /**
     * checkInfo: uId, eId; userExam {pregnantZq, userExamObj} of the user's check-up, pregnantZq
     * being the week of pregnancy on the check-up date, counted back from the due date.
     */
    static JsonObject checkInfo(Req req) throws ApiError {
        JsonObject user = req.user(true);
        String userId = Store.str(user, "userId");
        if (!userId.equals(req.need("uId"))) throw new ApiError("1005", "无权查看其他用户的产检");
        String eId = req.need("eId");
        JsonObject exam = null;
        for (JsonObject row : req.store.table("userExams")) {
            if (userId.equals(Store.str(row, "uId")) && eId.equals(Store.str(row, "eId"))) exam = row;
        }
        if (exam == null) throw new ApiError("1002", "产检记录不存在");
        JsonObject info = new JsonObject();
        String due = Store.str(user, "paegentDate");
        if (due != null && !due.isEmpty()) {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(Store.str(exam, "dateStr")), LocalDate.parse(due));
            info.addProperty("pregnantZq", String.valueOf((280 - days) / 7));
        }
        info.add("userExamObj", exam.deepCopy());
        JsonObject data = new JsonObject();
        data.add("userExam", info);
        return data;
    }

    /* helpers */

    private static List<JsonObject> messages(Store store, String userId, String typeStr) {
        List<String> types = Arrays.asList(typeStr.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("messages")) {
            if (userId.equals(Store.str(row, "userId")) && types.contains(Store.str(row, "messageType"))) rows.add(row);
        }
        return rows;
    }

    private static JsonObject own(Req req, String id) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = req.store.find("messages", "sysMessageId", id);
        if (row == null || !userId.equals(Store.str(row, "userId"))) throw new ApiError("1002", "消息不存在");
        return row;
    }
}
