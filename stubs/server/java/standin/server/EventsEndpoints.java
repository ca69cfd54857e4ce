/*
 * Stand-in for the app's backend: the offline events of the business service (/hf/): an event's
 * detail, its enrollments, signing up and the signed-in user's own events. Events keep their
 * times as "yyyy-MM-dd HH:mm" text (timeBeginStr, timeEndStr, timeEnrollEndStr) and are answered
 * with the epoch milliseconds beside them; sign-ups live in the eventEnrolls table.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class EventsEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/getEventsDetail", EventsEndpoints::getEventsDetail);
        routes.put("hf/getEnrollList", EventsEndpoints::getEnrollList);
        routes.put("hf/joinEvents", EventsEndpoints::joinEvents);
        routes.put("hf/getMyEvents", EventsEndpoints::getMyEvents);
    }

    /**
     * getEventsDetail: eventId, userId (optional, the signed-in user); events (EventsInfo),
     * beforePictureList, afterPictureList (PictureInfo) and enrollFlag "1" when the signed-in user
     * has signed up.
     */
    static JsonObject getEventsDetail(Req req) throws ApiError {
        JsonObject row = event(req);
        JsonObject user = req.user(false);
        if (user != null) req.self();
        String flag = "0";
        if (user != null && enrollment(req.store, Store.str(row, "eventId"), Store.str(user, "userId")) != null) flag = "1";
        JsonObject data = new JsonObject();
        data.add("events", eventsInfo(row));
        data.add("beforePictureList", pictures(row, "beforePictures", "1"));
        data.add("afterPictureList", pictures(row, "afterPictures", "2"));
        data.addProperty("enrollFlag", flag);
        return data;
    }

    /** getEnrollList: eventId; eventEnrollList (EventEnrollInfo) in the order of signing up. */
    static JsonObject getEnrollList(Req req) throws ApiError {
        String eventId = Store.str(event(req), "eventId");
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store.table("eventEnrolls")) {
            if (!eventId.equals(Store.str(row, "eventId"))) continue;
            JsonObject info = Store.pick(row, "enrollId", "eventId", "contactName", "contactMobile", "pricePaid", "userId", "countEnroll");
            info.addProperty("timeCreate", millis(Store.str(row, "timeCreate"), "yyyy-MM-dd HH:mm:ss"));
            JsonObject user = req.store.find("users", "userId", Store.str(row, "userId"));
            info.addProperty("photoUrl", Store.str(user, "photourl"));
            list.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("eventEnrollList", list);
        return data;
    }

    /**
     * joinEvents: eventId, userId (the signed-in user), contactName, contactMobile, countEnroll
     * (1 to 3), pricePaid. Enrollment must be open, the user not signed up yet and the places
     * enough; the event's countEnrolled grows by countEnroll.
     */
    static JsonObject joinEvents(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject event = event(req);
        String name = req.need("contactName");
        String mobile = req.need("contactMobile");
        int count = req.intParam("countEnroll", 0);
        if (count < 1 || count > 3) throw new ApiError("1002", "报名人数为1到3人");
        String eventId = Store.str(event, "eventId");
        String userId = Store.str(user, "userId");
        if (millis(Store.str(event, "timeEnrollEndStr"), "yyyy-MM-dd HH:mm") <= System.currentTimeMillis()) {
            throw new ApiError("1002", "报名已结束");
        }
        if (enrollment(req.store, eventId, userId) != null) throw new ApiError("1002", "您已报名该活动");
        int enrolled = number(event, "countEnrolled");
        if (enrolled + count > number(event, "countLimited")) throw new ApiError("1002", "名额不足");
        JsonObject row = new JsonObject();
        row.addProperty("enrollId", req.store.newId("eventEnrolls", "enrollId"));
        row.addProperty("eventId", eventId);
        row.addProperty("userId", userId);
        row.addProperty("contactName", name);
        row.addProperty("contactMobile", mobile);
        row.addProperty("countEnroll", String.valueOf(count));
        row.addProperty("pricePaid", req.param("pricePaid") == null ? "0" : req.param("pricePaid"));
        row.addProperty("timeCreate", Store.now());
        req.store.table("eventEnrolls").add(row);
        event.addProperty("countEnrolled", String.valueOf(enrolled + count));
        JsonObject data = new JsonObject();
        data.add("eventEnroll", row.deepCopy());
        return data;
    }

    /** getMyEvents: userId; eventsList (EventsInfo) the user signed up for, latest sign-up first. */
    static JsonObject getMyEvents(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : req.store.table("eventEnrolls")) {
            if (userId.equals(Store.str(row, "userId"))) mine.add(row);
        }
        mine.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonArray list = new JsonArray();
        for (JsonObject enroll : mine) {
            JsonObject event = req.store.find("events", "eventId", Store.str(enroll, "eventId"));
            if (event != null) list.add(eventsInfo(event));
        }
        JsonObject data = new JsonObject();
        data.add("eventsList", list);
        return data;
    }

    /* helpers */

    private static JsonObject event(Req req) throws ApiError {
        JsonObject row = req.store.find("events", "eventId", req.need("eventId"));
        if (row == null) throw new ApiError("1002", "活动不存在");
        return row;
    }

    private static JsonObject enrollment(Store store, String eventId, String userId) {
        for (JsonObject row : store.table("eventEnrolls")) {
            if (eventId.equals(Store.str(row, "eventId")) && userId.equals(Store.str(row, "userId"))) return row;
        }
        return null;
    }

    /** The event as EventsInfo: its fields without the picture lists, and the times in millis. */
    private static JsonObject eventsInfo(JsonObject row) {
        JsonObject info = row.deepCopy();
        info.remove("beforePictures");
        info.remove("afterPictures");
        info.addProperty("timeBegin", millis(Store.str(row, "timeBeginStr"), "yyyy-MM-dd HH:mm"));
        info.addProperty("timeEnd", millis(Store.str(row, "timeEndStr"), "yyyy-MM-dd HH:mm"));
        info.addProperty("timeEnrollEnd", millis(Store.str(row, "timeEnrollEndStr"), "yyyy-MM-dd HH:mm"));
        return info;
    }

    /** The row's picture paths as PictureInfo with absolute pictureUrl. */
    private static JsonArray pictures(JsonObject row, String key, String type) {
        JsonArray list = new JsonArray();
        for (String path : Store.strings(row, key)) {
            JsonObject picture = new JsonObject();
            picture.addProperty("pictureUrl", StandInServer.start().url() + "/" + path);
            picture.addProperty("pictureType", type);
            list.add(picture);
        }
        return list;
    }

    private static long millis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    private static int number(JsonObject row, String key) {
        try {
            return Integer.parseInt(Store.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
