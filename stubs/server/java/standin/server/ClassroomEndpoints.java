/*
 * Stand-in for the app's backend: the classroom endpoints of the business service (/hf/): courses
 * and their series (lessons), course labels, enrolment and course orders, the live rooms' messages,
 * likes and class questions, recordings, key settings and the rooms' check logs.
 *
 * A series' status is computed: 3 (live) while its host has it on the air (liveStatus "1"), 4
 * (aired) once the host has closed it (liveStatus "0") or its start time has passed, and 1
 * (upcoming) before that. A series without its own start time starts with its course. Times go
 * out as milliseconds in timeBegin and as text in timeBeginStr.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

/**
 * Each handler takes the Req, reads or changes the Store tables courses, courseSeries,
 * courseEnrolls, courseMessages, keyConfigs and appCheckLogs, and returns only the data object.
 * Errors leave as ApiError, with code 1002 for bad input or missing rows and 1005 when the caller
 * is not the course's speaker.
 */
class ClassroomEndpoints {

    /**
     * Routes are keyed by path, so a put replaces whatever handler another area registered for the
     * same path earlier.
     */
    static void register(Map<String, Handler> routes) {
        routes.put("hf/getHomeCourseList", ClassroomEndpoints::getHomeCourseList);
        routes.put("hf/getCategoryCoursesList", ClassroomEndpoints::getCategoryCoursesList);
        // other areas read child labels too: labels of a category this area does not hold go to
        // the handler registered before it
        final Handler earlierLabels = routes.get("hf/getChildLabel");
        // The earlier handler is read before this put replaces it, and the lambda keeps that one.
        // If this register runs before the other area's, earlierLabels is null and an unknown
        // category answers an empty labelInfoList.
        routes.put("hf/getChildLabel", req -> getChildLabel(req, earlierLabels));
        routes.put("hf/getAds", MainEndpoints::storeBanner);
        routes.put("hf/getCourses", ClassroomEndpoints::getCourses);
        routes.put("hf/getCourseSeries", ClassroomEndpoints::getCourseSeries);
        routes.put("hf/moreSeries", ClassroomEndpoints::moreSeries);
        routes.put("hf/getCourseSeriesList", ClassroomEndpoints::getCourseSeriesList);
        routes.put("hf/deleteSeries", ClassroomEndpoints::deleteSeries);
        routes.put("hf/checkCourseStatus", ClassroomEndpoints::checkCourseStatus);
        routes.put("hf/enroll", ClassroomEndpoints::enroll);
        routes.put("hf/getCourseOrderId", ClassroomEndpoints::getCourseOrderId);
        routes.put("hf/getCourseMessageList", ClassroomEndpoints::getCourseMessageList);
        routes.put("hf/getCourseLiveMemberList", ClassroomEndpoints::getCourseLiveMemberList);
        routes.put("hf/sendMessage", ClassroomEndpoints::sendMessage);
        routes.put("hf/addLike", ClassroomEndpoints::addLike);
        routes.put("hf/getRegisterCount", ClassroomEndpoints::getRegisterCount);
        routes.put("hf/onOffLive", ClassroomEndpoints::onOffLive);
        routes.put("hf/getConfigBySkey", ClassroomEndpoints::getConfigBySkey);
        routes.put("hf/addAppCheckLog", ClassroomEndpoints::addAppCheckLog);
        routes.put("hf/getLiveRecord", ClassroomEndpoints::getLiveRecord);
        routes.put("hf/openQuestion", ClassroomEndpoints::openQuestion);
        // One questions handler and one moveQuestion handler serve two routes each: "1" selects
        // chosen questions and "0" waiting ones, and the field names the list in the answer.
        routes.put("hf/selectQuestionList", req -> questions(req, "1", "selectQuestionList"));
        routes.put("hf/waitSelectList", req -> questions(req, "0", "waitSelectList"));
        routes.put("hf/changeToSelectQuestion", req -> moveQuestion(req, "1"));
        routes.put("hf/changeToWaitQuestion", req -> moveQuestion(req, "0"));
    }

    /* lists */

    /**
     * getHomeCourseList: curPage, pageSize and the filters courseId, courseStatus (a series
     * status), courseLabelId, appCourseStatusStr ("(0,2)": the course states shown) and userId (the
     * series of the courses that the signed-in user enrolled in); courseSeriesList, newest first.
     */
    static JsonObject getHomeCourseList(Req req) throws ApiError {
        // The value of the userId parameter is never used as an id; it only switches the filter
        // on. The signed-in user's own id from req.self() is the one filtered by.
        String enrolled = empty(req.param("userId")) ? null : Store.str(req.self(), "userId");
        String status = req.param("courseStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject series : req.store.table("courseSeries")) {
            JsonObject course = course(req.store, Store.str(series, "courseId"));
            // Series whose course is no longer in the courses table are dropped. courseShown then
            // applies the courseId, courseLabelId and appCourseStatusStr filters to the course.
            if (course == null || !courseShown(req, course)) continue;
            if (enrolled != null && !isEnrolled(req.store, Store.str(course, "courseId"), enrolled)) continue;
            // The computed status is compared as text, so courseStatus "3" keeps only series that
            // status() puts at 3 (on the air).
            if (!empty(status) && !status.equals(String.valueOf(status(req.store, series)))) continue;
            rows.add(series);
        }
        // Latest start first. A series whose time (or its course's time) cannot be parsed counts
        // as 0 and sorts last.
        rows.sort(Comparator.comparingLong((JsonObject s) -> begin(req.store, s)).reversed());
        JsonArray list = new JsonArray();
        // Paging comes after filtering and sorting, so a page counts only matching series.
        for (JsonObject series : MainEndpoints.page(req, rows)) list.add(seriesView(req.store, series));
        JsonObject data = new JsonObject();
        data.add("courseSeriesList", list);
        return data;
    }

    /** getCategoryCoursesList: curPage, pageSize, courseLabelId, appCourseStatusStr; corsesList. */
    static JsonObject getCategoryCoursesList(Req req) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : req.store.table("courses")) {
            if (courseShown(req, course)) rows.add(course);
        }
        // Courses sort by their own timeBegin only; the start times of their series play no part
        // here.
        rows.sort(Comparator.comparingLong((JsonObject c) -> millis(Store.str(c, "timeBegin"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject course : MainEndpoints.page(req, rows)) list.add(courseWithSeries(req.store, course));
        JsonObject data = new JsonObject();
        data.add("corsesList", list);
        return data;
    }

    /**
     * getChildLabel: categoryId; labelInfoList {labelId, labelName} of the course labels of that
     * category.
     */
    static JsonObject getChildLabel(Req req, Handler earlier) throws ApiError {
        String category = req.need("categoryId");
        JsonArray list = new JsonArray();
        for (JsonObject label : req.store.table("courseLabels")) {
            if (category.equals(Store.str(label, "categoryId"))) list.add(Store.pick(label, "labelId", "labelName"));
        }
        // An empty result hands the whole request to the earlier area's handler, so this area
        // never hides the labels another area holds for the category.
        if (list.size() == 0 && earlier != null) return earlier.handle(req);
        JsonObject data = new JsonObject();
        data.add("labelInfoList", list);
        return data;
    }

    /* course and series detail */

    /**
     * getCourses: coursesId; courses (with its courseSeriesList), courseUserInfo (the speaker) and
     * flag, "1" when the signed-in user is enrolled.
     */
    static JsonObject getCourses(Req req) throws ApiError {
        JsonObject course = needCourse(req, req.need("coursesId"));
        // user(false) may give null for a caller who is not signed in; the flag below then reads
        // "0".
        JsonObject user = req.user(false);
        JsonObject data = new JsonObject();
        data.add("courses", courseWithSeries(req.store, course));
        JsonObject speaker = speaker(req.store, course);
        if (speaker != null) data.add("courseUserInfo", speaker);
        data.addProperty("flag", user != null && isEnrolled(req.store, Store.str(course, "courseId"), Store.str(user, "userId")) ? "1" : "0");
        return data;
    }

    /** getCourseSeries: seriesId; courseSeries and its courses. */
    static JsonObject getCourseSeries(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        JsonObject data = new JsonObject();
        data.add("courseSeries", seriesView(req.store, series));
        data.add("courses", courseView(req.store, course(req.store, Store.str(series, "courseId"))));
        return data;
    }

    /** moreSeries: courseId, curPage, pageSize; recommendCourseSeriesList of other courses' series. */
    static JsonObject moreSeries(Req req) throws ApiError {
        String courseId = req.need("courseId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject series : req.store.table("courseSeries")) {
            // Both the asked course's series and series whose course no longer exists are left
            // out.
            if (!courseId.equals(Store.str(series, "courseId")) && course(req.store, Store.str(series, "courseId")) != null) rows.add(series);
        }
        rows.sort(Comparator.comparingLong((JsonObject s) -> begin(req.store, s)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject series : MainEndpoints.page(req, rows)) list.add(seriesView(req.store, series));
        JsonObject data = new JsonObject();
        data.add("recommendCourseSeriesList", list);
        return data;
    }

    /** getCourseSeriesList: courseId, curPage, pageSize; the course's series in lesson order. */
    static JsonObject getCourseSeriesList(Req req) throws ApiError {
        JsonObject course = needCourse(req, req.need("courseId"));
        JsonArray list = new JsonArray();
        // Pages are cut from the full lesson order (by start time, then seriesId), so page two
        // continues where page one stopped.
        for (JsonObject series : MainEndpoints.page(req, lessons(req.store, Store.str(course, "courseId")))) {
            list.add(seriesView(req.store, series));
        }
        JsonObject data = new JsonObject();
        data.add("courseSeriesList", list);
        return data;
    }

    /** deleteSeries: seriesId of a course that the signed-in user teaches. */
    static JsonObject deleteSeries(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        // host throws unless the signed-in user is the course's speaker, so the row is removed
        // only for that user.
        host(req, series);
        req.store.table("courseSeries").remove(series);
        return new JsonObject();
    }

    /* enrolment and orders */

    /** checkCourseStatus: courseId; flag "1" when the signed-in user is enrolled, else "0". */
    static JsonObject checkCourseStatus(Req req) throws ApiError {
        JsonObject course = needCourse(req, req.need("courseId"));
        JsonObject user = req.user(false);
        JsonObject data = new JsonObject();
        data.addProperty("flag", user != null && isEnrolled(req.store, Store.str(course, "courseId"), Store.str(user, "userId")) ? "1" : "0");
        return data;
    }

    /** enroll: courseId of a free course; enrols the signed-in user once. */
    static JsonObject enroll(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject course = needCourse(req, req.need("courseId"));
        String courseId = Store.str(course, "courseId");
        // A paid course is never enrolled here; it goes through getCourseOrderId.
        if (!isFree(course)) throw new ApiError("1002", "该课程需付费报名");
        // The check keeps one enrolment row per user and course, and enrollFlag is "1" on a repeat
        // call too.
        if (!isEnrolled(req.store, courseId, userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("courseId", courseId);
            row.addProperty("userId", userId);
            row.addProperty("timeCreate", Store.now());
            req.store.table("courseEnrolls").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("enrollFlag", "1");
        return data;
    }

    /**
     * getCourseOrderId: courseId of a paid course not yet joined, TotalAmount equal to its price and
     * payType 1 (Alipay) or 2 (WeChat); creates an unpaid order (status 1), which alipay and wechatPay
     * take by its orderVoId as the compound id, and answers it as order.
     */
    static JsonObject getCourseOrderId(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject course = needCourse(req, req.need("courseId"));
        String courseId = Store.str(course, "courseId");
        String amount = req.need("TotalAmount");
        String payType = req.need("payType");
        // isFree returns false only for a non-empty price, so coursePrice is non-empty by the
        // parse below.
        if (isFree(course)) throw new ApiError("1002", "免费课程无需支付");
        if (isEnrolled(req.store, courseId, userId)) throw new ApiError("1002", "您已报名该课程");
        if (!"1".equals(payType) && !"2".equals(payType)) throw new ApiError("1002", "不支持的支付方式");
        try {
            // Both sides are compared as numbers, so "10" matches a price of "10.00". The ApiError
            // thrown here is not a NumberFormatException and passes the catch unchanged.
            if (Double.parseDouble(amount) != Double.parseDouble(Store.str(course, "coursePrice"))) {
                throw new ApiError("1002", "订单金额与课程价格不符");
            }
        } catch (NumberFormatException e) {
            // A non-numeric TotalAmount or coursePrice ends here.
            throw new ApiError("1002", "订单金额格式错误");
        }
        JsonObject order = new JsonObject();
        // The order id is "3" put before the id that newId gives for courseOrders; for example, id
        // "12" gives orderVoId "312". compoundOrderId carries the same text.
        order.addProperty("orderVoId", "3" + req.store.newId("courseOrders", "orderId"));
        order.addProperty("compoundOrderId", Store.str(order, "orderVoId"));
        order.addProperty("orderId", req.store.newId("courseOrders", "orderId"));
        order.addProperty("courseId", courseId);
        order.addProperty("userId", userId);
        order.addProperty("orderVoName", Store.str(course, "courseName"));
        order.addProperty("orderVoAmount", Store.str(course, "coursePrice"));
        order.addProperty("totalAmount", Store.str(course, "coursePrice"));
        order.addProperty("orderType", "30");
        order.addProperty("payType", payType);
        order.addProperty("orderStatus", "1");
        order.addProperty("timeCreate", Store.now());
        req.store.table("courseOrders").add(order);
        JsonObject data = new JsonObject();
        // Only the view fields go back; courseId, userId, payType and orderStatus stay on the
        // server row.
        data.add("order", Store.pick(order, "orderVoId", "orderVoName", "orderVoAmount", "totalAmount", "orderType"));
        return data;
    }

    /* live room */

    /**
     * sendMessage: seriesId, messageType (1 chat, 2 question), messageText; answers courseMessage
     * {messageId, countLike}: "-1" for chat, the likes of a question.
     */
    static JsonObject sendMessage(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject series = needSeries(req, req.need("seriesId"));
        String type = req.need("messageType");
        String text = req.need("messageText");
        // The series is looked up first, so an unknown seriesId fails before a bad messageType
        // does.
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiError("1002", "消息类型错误");
        JsonObject message = new JsonObject();
        message.addProperty("messageId", req.store.newId("courseMessages", "messageId"));
        message.addProperty("seriesId", Store.str(series, "seriesId"));
        message.addProperty("userId", userId);
        message.addProperty("messageType", type);
        message.addProperty("messageText", text);
        // Every message starts waiting ("0") with an empty likes array. questions, addLike and
        // messageView read that array with getAsJsonArray, so it must exist on every row.
        message.addProperty("selected", "0");
        message.add("likes", new JsonArray());
        message.addProperty("timeCreate", Store.now());
        req.store.table("courseMessages").add(message);
        JsonObject data = new JsonObject();
        // A chat message answers countLike "-1" and a new question answers "0".
        data.add("courseMessage", messageView(message));
        return data;
    }

    /** addLike: messageId of a question; each user's like counts once; courseMessage {countLike}. */
    static JsonObject addLike(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject message = needMessage(req, req.need("messageId"));
        if (!"2".equals(Store.str(message, "messageType"))) throw new ApiError("1002", "只能给问题点赞");
        // likes holds user ids, so this check makes one like per user per question.
        if (Store.strings(message, "likes").contains(userId)) throw new ApiError("1002", "您已经点过赞了");
        message.getAsJsonArray("likes").add(userId);
        JsonObject data = new JsonObject();
        data.add("courseMessage", messageView(message));
        return data;
    }

    /** getRegisterCount: courseId; registerCount, the course's enrolment count. */
    static JsonObject getRegisterCount(Req req) throws ApiError {
        JsonObject course = needCourse(req, req.need("courseId"));
        JsonObject data = new JsonObject();
        // This is the stored countMember plus the enrolment rows, as text.
        data.addProperty("registerCount", countMember(req.store, course));
        return data;
    }

    /** onOffLive: seriesId and status, "1" on the air, "0" closed; by the course's speaker only. */
    static JsonObject onOffLive(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        String status = req.need("status");
        // The speaker check runs before the status check, so a non-speaker gets 1005 even with a
        // bad status.
        host(req, series);
        if (!"0".equals(status) && !"1".equals(status)) throw new ApiError("1002", "直播状态错误");
        // liveStatus overrides time in status(): "1" gives 3 and "0" gives 4, even before the
        // start time.
        series.addProperty("liveStatus", status);
        return new JsonObject();
    }

    /** getConfigBySkey: sKey; keyConfig {sKey, sDesc, sValue}, absent for an unknown key. */
    static JsonObject getConfigBySkey(Req req) throws ApiError {
        JsonObject config = req.store.find("keyConfigs", "sKey", req.need("sKey"));
        JsonObject data = new JsonObject();
        // An unknown key answers an empty data object with no keyConfig.
        if (config != null) data.add("keyConfig", Store.pick(config, "sKey", "sDesc", "sValue"));
        return data;
    }

    /** addAppCheckLog: checkType, checkTypeId, content, and userId and mobile when signed in. */
    static JsonObject addAppCheckLog(Req req) throws ApiError {
        JsonObject log = new JsonObject();
        log.addProperty("logId", req.store.newId("appCheckLogs", "logId"));
        log.addProperty("checkType", req.need("checkType"));
        log.addProperty("checkTypeId", req.need("checkTypeId"));
        log.addProperty("content", req.need("content"));
        // userId and mobile are copied as sent, without checking them against the signed-in user;
        // a missing one is stored as null.
        log.addProperty("userId", req.param("userId"));
        log.addProperty("mobile", req.param("mobile"));
        log.addProperty("timeCreate", Store.now());
        req.store.table("appCheckLogs").add(log);
        return new JsonObject();
    }

    /** getLiveRecord: seriesId; tenCentCourseLiveFilesList {filePath} (host and path, no scheme). */
    static JsonObject getLiveRecord(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        JsonObject data = new JsonObject();
        data.add("tenCentCourseLiveFilesList", files(series));
        return data;
    }

    /* class questions */

    /** openQuestion: seriesId; productInfoList, the products that the series recommends. */
    static JsonObject openQuestion(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        JsonArray list = new JsonArray();
        String ids = Store.str(series, "productIds");
        if (!empty(ids)) {
            // productIds is a comma list, and each id is trimmed. For example, "5, 7" looks up "5"
            // and "7", and ids with no product row are skipped.
            for (String id : ids.split(",")) {
                JsonObject product = req.store.find("products", "productId", id.trim());
                if (product != null) {
                    list.add(Store.pick(product, "productId", "productSubId", "productName", "productLogo", "priceMarket", "priceDiscount"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("productInfoList", list);
        return data;
    }

    /** selectQuestionList / waitSelectList: seriesId; its chosen or waiting questions, most liked first. */
    static JsonObject questions(Req req, String selected, String field) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : req.store.table("courseMessages")) {
            // Only questions (type "2") of this series whose selected flag equals the requested
            // one are listed.
            if (Store.str(series, "seriesId").equals(Store.str(message, "seriesId"))
                    && "2".equals(Store.str(message, "messageType")) && selected.equals(Store.str(message, "selected"))) {
                rows.add(message);
            }
        }
        rows.sort((a, b) -> {
            // More likes first; equal counts keep the older question first, by timeCreate compared
            // as text.
            int likes = Integer.compare(b.getAsJsonArray("likes").size(), a.getAsJsonArray("likes").size());
            return likes != 0 ? likes : Store.str(a, "timeCreate").compareTo(Store.str(b, "timeCreate"));
        });
        JsonArray list = new JsonArray();
        for (JsonObject message : MainEndpoints.page(req, rows)) {
            JsonObject question = Store.pick(message, "messageId", "messageText", "userId", "timeCreate");
            // The like count goes out as a string, like countLike in messageView.
            question.addProperty("countLike", String.valueOf(message.getAsJsonArray("likes").size()));
            list.add(question);
        }
        JsonObject data = new JsonObject();
        data.add(field, list);
        return data;
    }

    /** changeToSelectQuestion / changeToWaitQuestion: messageId; the speaker moves a question. */
    static JsonObject moveQuestion(Req req, String selected) throws ApiError {
        JsonObject message = needMessage(req, req.need("messageId"));
        // A chat message is rejected before the speaker is checked. The speaker is taken from the
        // message's own series, and needSeries fails if that series was deleted.
        if (!"2".equals(Store.str(message, "messageType"))) throw new ApiError("1002", "该消息不是问题");
        host(req, needSeries(req, Store.str(message, "seriesId")));
        message.addProperty("selected", selected);
        return new JsonObject();
    }

    /* discussion and members */

    /** getCourseMessageList: seriesId, curpage, pageSize; recipeList of the room's messages, newest first. */
    static JsonObject getCourseMessageList(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : req.store.table("courseMessages")) {
            if (Store.str(series, "seriesId").equals(Store.str(message, "seriesId"))) rows.add(message);
        }
        // Newest first, with timeCreate compared as text.
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        // The lower-case curpage is copied into curPage in req.params, so that MainEndpoints.page,
        // which reads curPage, pages this list.
        if (req.param("curpage") != null) req.params.put("curPage", req.param("curpage"));
        JsonArray list = new JsonArray();
        for (JsonObject message : MainEndpoints.page(req, rows)) {
            JsonObject item = Store.pick(message, "messageId", "messageText", "messageType", "seriesId", "userId", "timeCreate");
            // countLike is "-1" for chat messages and the like count for questions.
            item.addProperty("countLike", messageView(message).get("countLike").getAsString());
            JsonObject writer = req.store.find("users", "userId", Store.str(message, "userId"));
            // photourl is added only when the writer is in the users table; a writer found nowhere
            // there gets no photo.
            if (writer != null) item.addProperty("photourl", Store.str(writer, "photourl"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("recipeList", list);
        return data;
    }

    /** getCourseLiveMemberList: seriesId, curPage, pageSize; userList of the course's enrolled users. */
    static JsonObject getCourseLiveMemberList(Req req) throws ApiError {
        JsonObject series = needSeries(req, req.need("seriesId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject enrol : req.store.table("courseEnrolls")) {
            if (Store.str(series, "courseId").equals(Store.str(enrol, "courseId"))) {
                // Each enrolment gives one row; enrolments of users no longer in the users table
                // are skipped before paging.
                JsonObject user = req.store.find("users", "userId", Store.str(enrol, "userId"));
                if (user != null) rows.add(Store.pick(user, "userId", "nickName", "photourl"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("userList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /* views */

    /** The series as CourseSeriesInfo, with its course and speaker. */
    static JsonObject seriesView(Store store, JsonObject series) {
        JsonObject course = course(store, Store.str(series, "courseId"));
        JsonObject view = Store.pick(series, "seriesId", "courseId", "seriesName", "seriesLogo", "minutes", "sGroupId", "productIds");
        // begin falls back to the course's start when the series has none, so timeBegin and
        // timeBeginStr always show the effective start.
        long begin = begin(store, series);
        view.addProperty("timeBegin", String.valueOf(begin));
        // The time is formatted in the JVM's default time zone, as millis parsed it; a start of 0
        // formats as the epoch.
        view.addProperty("timeBeginStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(begin));
        view.addProperty("status", status(store, series));
        // roomId is read as an int and is 0 for a series that has none.
        view.addProperty("roomId", series.has("roomId") ? series.get("roomId").getAsInt() : 0);
        // A series has no price of its own; it shows its course's price and the course's speaker
        // id.
        view.addProperty("seriesPrice", Store.str(course, "coursePrice"));
        view.addProperty("userId", Store.str(course, "userId"));
        view.addProperty("onlineCount", String.valueOf(onlineCount(store, series)));
        view.add("courses", courseView(store, course));
        JsonObject speaker = speaker(store, course);
        if (speaker != null) view.add("courseUserInfo", speaker);
        // The recording list is added only when the series has files.
        if (!Store.strings(series, "files").isEmpty()) view.add("tenCentCourseLiveFilesList", files(series));
        return view;
    }

    /** The course as CourseInfo, without its series. */
    static JsonObject courseView(Store store, JsonObject course) {
        JsonObject view = Store.pick(course, "courseId", "courseName", "courseLogo", "courseDesc", "coursePrice",
                "coursePriceDiscount", "userId", "userName");
        // The text time becomes milliseconds, and an empty or unparseable time gives "0".
        view.addProperty("timeBegin", String.valueOf(millis(Store.str(course, "timeBegin"))));
        view.addProperty("countMember", countMember(store, course));
        return view;
    }

    static JsonObject courseWithSeries(Store store, JsonObject course) {
        JsonObject view = courseView(store, course);
        JsonArray list = new JsonArray();
        // The series are added in lesson order, each in full seriesView form, so every one repeats
        // the course and speaker.
        for (JsonObject series : lessons(store, Store.str(course, "courseId"))) list.add(seriesView(store, series));
        view.add("courseSeriesList", list);
        return view;
    }

    private static JsonObject speaker(Store store, JsonObject course) {
        // The speaker is the doctor whose doctorUid equals the course's userId. providerName
        // repeats hospitalName.
        JsonObject doctor = store.find("doctors", "doctorUid", Store.str(course, "userId"));
        if (doctor == null) return null;
        JsonObject info = Store.pick(doctor, "userId", "name", "photoUrl", "hospitalName");
        info.addProperty("providerName", Store.str(doctor, "hospitalName"));
        return info;
    }

    private static JsonObject messageView(JsonObject message) {
        JsonObject view = Store.pick(message, "messageId");
        // Chat messages keep an empty likes array, so their count is reported as "-1" rather than
        // "0".
        view.addProperty("countLike", "2".equals(Store.str(message, "messageType"))
                ? String.valueOf(message.getAsJsonArray("likes").size()) : "-1");
        return view;
    }

    private static JsonArray files(JsonObject series) {
        String host = StandInServer.start().url().substring("http://".length());
        JsonArray list = new JsonArray();
        for (String path : Store.strings(series, "files")) {
            JsonObject file = new JsonObject();
            file.addProperty("filePath", host + "/" + path);
            list.add(file);
        }
        return list;
    }

    /* state */

    static int status(Store store, JsonObject series) {
        // The only results are 3, 4 and 1. A liveStatus set by onOffLive wins over the clock.
        String live = Store.str(series, "liveStatus");
        if ("1".equals(live)) return 3;
        if ("0".equals(live)) return 4;
        // With no liveStatus, a series whose effective start lies ahead is upcoming (1), and any
        // other is aired (4). A start of 0 from an unparseable time therefore counts as aired.
        return begin(store, series) > System.currentTimeMillis() ? 1 : 4;
    }

    private static long begin(Store store, JsonObject series) {
        String time = Store.str(series, "timeBegin");
        // An empty series time, null or blank, falls back to the course's timeBegin.
        if (empty(time)) time = Store.str(course(store, Store.str(series, "courseId")), "timeBegin");
        return millis(time);
    }

    private static List<JsonObject> lessons(Store store, String courseId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject series : store.table("courseSeries")) {
            if (courseId.equals(Store.str(series, "courseId"))) rows.add(series);
        }
        // Equal start times are ordered by seriesId as a number, so "10" comes after "9" rather
        // than before it as text would.
        rows.sort(Comparator.comparingLong((JsonObject s) -> begin(store, s))
                .thenComparingLong(s -> Long.parseLong(Store.str(s, "seriesId"))));
        return rows;
    }

    private static boolean courseShown(Req req, JsonObject course) {
        String courseId = req.param("courseId");
        // Each filter applies only when its parameter is non-blank; a blank one lets every course
        // through.
        if (!empty(courseId) && !courseId.equals(Store.str(course, "courseId"))) return false;
        String label = req.param("courseLabelId");
        if (!empty(label) && !label.equals(Store.str(course, "labelId"))) return false;
        String states = req.param("appCourseStatusStr");
        if (!empty(states)) {
            String state = Store.str(course, "appCourseStatus");
            // Parentheses and whitespace are stripped before splitting: "(0, 2)" becomes
            // ["0","2"]. A course without appCourseStatus counts as "0".
            List<String> shown = Arrays.asList(states.replaceAll("[()\\s]", "").split(","));
            return shown.contains(state == null ? "0" : state);
        }
        return true;
    }

    /**
     * A linear scan of courseEnrolls, where one matching row is enough.
     */
    private static boolean isEnrolled(Store store, String courseId, String userId) {
        for (JsonObject row : store.table("courseEnrolls")) {
            if (courseId.equals(Store.str(row, "courseId")) && userId.equals(Store.str(row, "userId"))) return true;
        }
        return false;
    }

    private static String countMember(Store store, JsonObject course) {
        int count = 0;
        try {
            // A stored countMember of "40" with 3 enrolment rows gives "43". A missing or
            // non-numeric stored count starts at 0.
            count = Integer.parseInt(Store.str(course, "countMember"));
        } catch (NumberFormatException | NullPointerException e) {
            // a course without a count of earlier members starts from nobody
        }
        for (JsonObject row : store.table("courseEnrolls")) {
            if (Store.str(course, "courseId").equals(Store.str(row, "courseId"))) count++;
        }
        return String.valueOf(count);
    }

    /** The members of the series' room in the IM stand-in are not seen here: the enrolled count while live. */
    private static int onlineCount(Store store, JsonObject series) {
        // The online count is the enrolled count while the series is live (status 3) and 0
        // otherwise.
        if (status(store, series) != 3) return 0;
        int count = 0;
        for (JsonObject row : store.table("courseEnrolls")) {
            if (Store.str(series, "courseId").equals(Store.str(row, "courseId"))) count++;
        }
        return count;
    }

    private static boolean isFree(JsonObject course) {
        String price = Store.str(course, "coursePrice");
        // An empty price, or any text that parses to zero such as "0.00", makes the course free.
        return empty(price) || Double.parseDouble(price) == 0;
    }

    /** The signed-in user, who must be the speaker of the series' course. */
    private static JsonObject host(Req req, JsonObject series) throws ApiError {
        // user(true) is used here where the read-only handlers use user(false).
        JsonObject user = req.user(true);
        JsonObject course = course(req.store, Store.str(series, "courseId"));
        // A missing course fails the same way as a wrong user, so a series whose course was
        // deleted can no longer be changed by anyone.
        if (course == null || !Store.str(user, "userId").equals(Store.str(course, "userId"))) {
            throw new ApiError("1005", "只有主讲人可以操作");
        }
        return user;
    }

    private static JsonObject course(Store store, String courseId) {
        return store.find("courses", "courseId", courseId);
    }

    private static JsonObject needCourse(Req req, String courseId) throws ApiError {
        JsonObject course = course(req.store, courseId);
        if (course == null) throw new ApiError("1002", "课程不存在");
        return course;
    }

    private static JsonObject needSeries(Req req, String seriesId) throws ApiError {
        JsonObject series = req.store.find("courseSeries", "seriesId", seriesId);
        if (series == null) throw new ApiError("1002", "课时不存在");
        return series;
    }

    private static JsonObject needMessage(Req req, String messageId) throws ApiError {
        JsonObject message = req.store.find("courseMessages", "messageId", messageId);
        if (message == null) throw new ApiError("1002", "消息不存在");
        return message;
    }

    private static long millis(String time) {
        // Times must be "yyyy-MM-dd HH:mm:ss" in the default zone. Empty text, or text without
        // seconds, which is a ParseException, gives 0, and the series then sorts last and counts
        // as aired.
        if (empty(time)) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static boolean empty(String text) {
        // Whitespace-only text counts as empty, the same as null.
        return text == null || text.trim().isEmpty();
    }
}
