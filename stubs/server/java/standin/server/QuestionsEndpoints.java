/*
 * Stand-in for the app's backend: the question-and-answer endpoints of the business service (/hf/):
 * labels, topics (community questions and paid expert questions, in the askTopics table that the
 * home list reads too), answers (askReplies), comments on answers (askSubReplies), likes, the
 * accepted answer, the topics a user has viewed (askViews) and the orders of paid questions and
 * answers (askOrders), which stay unpaid because the payment stand-ins never pay.
 * askStatus of a topic: "1" waits for payment, "2" waits for an answer, "3" is answered, "4" has
 * an accepted answer.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class QuestionsEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/getChildLabel", QuestionsEndpoints::labels);
        routes.put("hf/label", QuestionsEndpoints::labels);
        routes.put("hf/getAskTopicList", QuestionsEndpoints::getAskTopicList);
        routes.put("hf/AnswerAdd", QuestionsEndpoints::askQuestion);
        routes.put("hf/ask_question", QuestionsEndpoints::askQuestion);
        routes.put("hf/getAskOrderId", QuestionsEndpoints::getAskOrderId);
        routes.put("hf/getAskTopicDetial", QuestionsEndpoints::getAskTopicDetial);
        routes.put("hf/communityDetail", QuestionsEndpoints::communityDetail);
        routes.put("hf/answer", QuestionsEndpoints::answer);
        routes.put("hf/addLike1", QuestionsEndpoints::likeReply);
        routes.put("hf/answerLike", QuestionsEndpoints::likeReply);
        routes.put("hf/acceptAnswer", QuestionsEndpoints::acceptAnswer);
        routes.put("hf/getReplyOrderId", QuestionsEndpoints::getReplyOrderId);
        routes.put("hf/getReplyDetail", QuestionsEndpoints::getReplyDetail);
        routes.put("hf/answerDetail", QuestionsEndpoints::answerDetail);
        routes.put("hf/goToSubReply", QuestionsEndpoints::subReply);
        routes.put("hf/subReply", QuestionsEndpoints::subReply);
        routes.put("hf/ReplyLike", QuestionsEndpoints::replyLike);
        routes.put("hf/getMmAnswerList", QuestionsEndpoints::getMmAnswerList);
        routes.put("hf/getViewAskTopicList", QuestionsEndpoints::getViewAskTopicList);
        routes.put("hf/alipay", QuestionsEndpoints::alipay);
    }

    /* labels */

    /** label, getChildLabel: categoryId; labelInfoList of that category in display order. */
    static JsonObject labels(Req req) throws ApiError {
        String categoryId = req.need("categoryId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("labels")) {
            if (categoryId.equals(Store.str(row, "categoryId"))) rows.add(row);
        }
        rows.sort((a, b) -> Integer.compare(a.get("orderBy").getAsInt(), b.get("orderBy").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(Store.pick(row, "labelId", "labelName", "categoryId", "orderBy"));
        JsonObject data = new JsonObject();
        data.add("labelInfoList", list);
        return data;
    }

    /* topics */

    /**
     * getAskTopicList: curPage, pageSize and either userId (the signed-in user's own topics, any
     * status) or labelId and askStatusStr such as "(2,3,4)" for the public list; newest first.
     */
    static JsonObject getAskTopicList(Req req) throws ApiError {
        String userId = req.param("userId");
        boolean mine = userId != null && !userId.isEmpty();
        if (mine) userId = Store.str(req.self(), "userId");
        String labelId = req.param("labelId");
        List<String> statuses = null;
        String statusText = req.param("askStatusStr");
        if (statusText != null && !statusText.trim().isEmpty()) {
            statuses = Arrays.asList(statusText.replaceAll("[()\\s]", "").split(","));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("askTopics")) {
            if (mine && !userId.equals(Store.str(row, "userId"))) continue;
            if (labelId != null && !labelId.isEmpty() && !Store.strings(row, "labelIds").contains(labelId)) continue;
            if (statuses != null && !statuses.contains(Store.str(row, "askStatus"))) continue;
            rows.add(row);
        }
        return topicPage(req, rows);
    }

    /**
     * AnswerAdd, ask_question: userId, topic, anonymous, labelIds (comma list, optional for
     * ask_question), mediajson (comma list of uploaded paths); a free community question.
     */
    static JsonObject askQuestion(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject topic = newTopic(req, user, "0", "0", "2");
        JsonObject data = new JsonObject();
        data.add("askTopic", summary(req, topic));
        return data;
    }

    /**
     * getAskOrderId: UserId, askPrice equal to TotalAmount, payType, topic, labelIds, mediajson;
     * an expert question that waits for payment and its order (orderType 40).
     */
    static JsonObject getAskOrderId(Req req) throws ApiError {
        JsonObject user = orderUser(req);
        String price = amount(req, "askPrice");
        if (amount(req, "TotalAmount").compareTo(price) != 0) throw new ApiError("1002", "金额不一致");
        JsonObject topic = newTopic(req, user, "1", price, "1");
        JsonObject order = newOrder(req, user, "40", price, "专家提问");
        order.addProperty("topicId", Store.str(topic, "topicId"));
        JsonObject data = new JsonObject();
        data.add("order", orderInfo(order));
        return data;
    }

    /** getAskTopicDetial: topicId, userId (optional); askTopicAdd with askTopicReplyExpertList. */
    static JsonObject getAskTopicDetial(Req req) throws ApiError {
        JsonObject row = topic(req, req.need("topicId"));
        JsonObject viewer = viewer(req, row);
        JsonObject topic = summary(req, row);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : replies(req.store, Store.str(row, "topicId"))) {
            if ("1".equals(Store.str(reply, "expert"))) replies.add(expertReply(req, reply, viewer));
        }
        topic.add("askTopicReplyExpertList", replies);
        JsonObject data = new JsonObject();
        data.add("askTopicAdd", topic);
        return data;
    }

    /** communityDetail: topicId, userId (optional); askTopic with askTopicReplyList. */
    static JsonObject communityDetail(Req req) throws ApiError {
        JsonObject row = topic(req, req.need("topicId"));
        JsonObject viewer = viewer(req, row);
        JsonObject topic = summary(req, row);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : replies(req.store, Store.str(row, "topicId"))) {
            replies.add(answerInfo(req, reply, viewer));
        }
        topic.add("askTopicReplyList", replies);
        JsonObject data = new JsonObject();
        data.add("askTopic", topic);
        return data;
    }

    /* answers */

    /** answer: topicId, reply, userId, expertReply ("1" only for an expert); a new answer. */
    static JsonObject answer(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject topic = topic(req, req.need("topicId"));
        String text = req.need("reply");
        if ("1".equals(Store.str(topic, "askStatus"))) throw new ApiError("1002", "问题尚未支付");
        boolean expert = "1".equals(req.param("expertReply"));
        if (expert && req.store.find("doctors", "userId", Store.str(user, "userId")) == null) {
            throw new ApiError("1005", "只有专家可以作专家回答");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", req.store.newId("askReplies", "replyId"));
        reply.addProperty("topicId", Store.str(topic, "topicId"));
        reply.addProperty("userId", Store.str(user, "userId"));
        reply.addProperty("reply", text);
        reply.addProperty("expert", expert ? "1" : "0");
        reply.addProperty("chosenByAsk", 0);
        reply.addProperty("timeCreate", Store.now());
        reply.add("likes", new JsonArray());
        req.store.table("askReplies").add(reply);
        if ("2".equals(Store.str(topic, "askStatus"))) topic.addProperty("askStatus", "3");
        refreshCounts(req.store, topic);
        JsonObject data = new JsonObject();
        data.add("askTopicReply", answerInfo(req, reply, user));
        return data;
    }

    /** addLike1, answerLike: replyId, userId, likeOrUnLike ("1" likes once, "0" takes it back). */
    static JsonObject likeReply(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject reply = reply(req, req.need("replyId"));
        toggleLike(reply, userId, req.need("likeOrUnLike"));
        JsonObject data = new JsonObject();
        data.addProperty("countLike", String.valueOf(reply.getAsJsonArray("likes").size()));
        return data;
    }

    /** acceptAnswer: chosenByAsk "1", replyId, topicId; the asker accepts one answer of the topic. */
    static JsonObject acceptAnswer(Req req) throws ApiError {
        JsonObject user = req.user(true);
        JsonObject topic = topic(req, req.need("topicId"));
        JsonObject reply = reply(req, req.need("replyId"));
        if (!"1".equals(req.need("chosenByAsk"))) throw new ApiError("1002", "参数chosenByAsk错误");
        if (!Store.str(topic, "topicId").equals(Store.str(reply, "topicId"))) throw new ApiError("1002", "回答不属于该问题");
        if (!Store.str(user, "userId").equals(Store.str(topic, "userId"))) throw new ApiError("1005", "只有提问者可以采纳回答");
        for (JsonObject r : replies(req.store, Store.str(topic, "topicId"))) {
            if (r.get("chosenByAsk").getAsInt() == 1) throw new ApiError("1002", "已经采纳过回答了");
        }
        reply.addProperty("chosenByAsk", 1);
        topic.addProperty("askStatus", "4");
        JsonObject data = new JsonObject();
        data.add("askTopicReplyExpert", replyExpert(req, reply, user));
        return data;
    }

    /** getReplyOrderId: UserId, replyId, TotalAmount, payType; an order to hear an expert answer. */
    static JsonObject getReplyOrderId(Req req) throws ApiError {
        JsonObject user = orderUser(req);
        JsonObject reply = reply(req, req.need("replyId"));
        if (!"1".equals(Store.str(reply, "expert"))) throw new ApiError("1002", "该回答无需购买");
        JsonObject order = newOrder(req, user, "41", amount(req, "TotalAmount"), "收听专家回答");
        order.addProperty("replyId", Store.str(reply, "replyId"));
        JsonObject data = new JsonObject();
        data.add("order", orderInfo(order));
        return data;
    }

    /** getReplyDetail: replyId, userId (optional); askTopicReplyExpert and askTopicSubReplyList. */
    static JsonObject getReplyDetail(Req req) throws ApiError {
        JsonObject reply = reply(req, req.need("replyId"));
        JsonObject viewer = req.user(false);
        JsonObject data = new JsonObject();
        data.add("askTopicReplyExpert", replyExpert(req, reply, viewer));
        data.add("askTopicSubReplyList", subReplies(req, reply, viewer));
        return data;
    }

    /** answerDetail: replyId, userId (optional); askTopicReply with its comments. */
    static JsonObject answerDetail(Req req) throws ApiError {
        JsonObject reply = reply(req, req.need("replyId"));
        JsonObject data = new JsonObject();
        data.add("askTopicReply", answerInfo(req, reply, req.user(false)));
        return data;
    }

    /* comments on answers */

    /** goToSubReply, subReply: replyId, subReply, userId, repliedUserId (optional); a comment. */
    static JsonObject subReply(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject reply = reply(req, req.need("replyId"));
        String text = req.need("subReply");
        String replied = req.param("repliedUserId");
        if (replied != null && !replied.isEmpty() && person(req.store, replied) == null) {
            throw new ApiError("1002", "回复的用户不存在");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("subReplyId", req.store.newId("askSubReplies", "subReplyId"));
        sub.addProperty("replyId", Store.str(reply, "replyId"));
        sub.addProperty("userId", Store.str(user, "userId"));
        sub.addProperty("subReply", text);
        sub.addProperty("repliedUserId", replied == null ? "" : replied);
        sub.addProperty("timeCreate", Store.now());
        sub.add("likes", new JsonArray());
        req.store.table("askSubReplies").add(sub);
        return new JsonObject();
    }

    /** ReplyLike: subReplyId, userId, likeOrUnLike; a like of a comment, counted once. */
    static JsonObject replyLike(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject sub = req.store.find("askSubReplies", "subReplyId", req.need("subReplyId"));
        if (sub == null) throw new ApiError("1002", "评论不存在");
        toggleLike(sub, userId, req.need("likeOrUnLike"));
        return new JsonObject();
    }

    /* my questions */

    /** getMmAnswerList: userId, curPage, pageSize; the topics the user answered, latest answer first. */
    static JsonObject getMmAnswerList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject reply : req.store.table("askReplies")) {
            if (userId.equals(Store.str(reply, "userId"))) answers.add(reply);
        }
        answers.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        return topicsOf(req, answers);
    }

    /** getViewAskTopicList: userId, curPage, pageSize; the topics the user opened, latest first. */
    static JsonObject getViewAskTopicList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject view : req.store.table("askViews")) {
            if (userId.equals(Store.str(view, "userId"))) views.add(view);
        }
        views.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "viewId")), Long.parseLong(Store.str(a, "viewId"))));
        return topicsOf(req, views);
    }

    /* payment */

    /**
     * alipay: compoundOrderId of the signed-in user's unpaid question or answer order (or goods or
     * course order, see OrdersEndpoints), totalFee;
     * orderStr, the signed order text that the Alipay SDK takes (which never pays here).
     */
    static JsonObject alipay(Req req) throws ApiError {
        JsonObject order = unpaid(req, req.need("compoundOrderId"));
        if (order == null) {
            return OrdersEndpoints.alipay(req); // a goods or course order
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderStr", "out_trade_no=" + Store.str(order, "orderVoId") + "&subject=" + Store.str(order, "orderVoName")
                + "&total_amount=" + Store.str(order, "orderVoAmount") + "&sign=" + Store.randomHex(16));
        return data;
    }

    /**
     * The signed-in user's unpaid question or answer order of that id, checked against totalFee;
     * null when no question or answer order has it. alipay and wechatPay take it.
     */
    static JsonObject unpaid(Req req, String orderId) throws ApiError {
        JsonObject order = req.store.find("askOrders", "orderVoId", orderId);
        if (order == null) return null;
        if (!Store.str(req.self(), "userId").equals(Store.str(order, "userId"))) {
            throw new ApiError("1002", "订单不存在");
        }
        if (!"0".equals(Store.str(order, "orderStatus"))) throw new ApiError("1002", "订单已支付");
        if (new BigDecimal(req.need("totalFee")).compareTo(new BigDecimal(Store.str(order, "orderVoAmount"))) != 0) {
            throw new ApiError("1002", "金额不一致");
        }
        return order;
    }

    /* helpers */

    /**
     * A topic as AskTopicAddInfo: counts computed from the answers, the asker as userInfo and
     * userSecondary unless anonymous, and askTopicMediaList. The home list shows the same.
     */
    static JsonObject summary(Req req, JsonObject row) {
        JsonObject topic = Store.pick(row, "topicId", "topic", "userId", "askExpert", "anonymous", "askPrice",
                "askStatus", "openCount", "timeCreate");
        int answers = replies(req.store, Store.str(row, "topicId")).size();
        topic.addProperty("answerCount", String.valueOf(answers));
        topic.addProperty("countReply", String.valueOf(answers));
        topic.addProperty("viewPay", "1".equals(Store.str(row, "askExpert")) ? "1" : "0");
        JsonObject author = req.store.find("users", "userId", Store.str(row, "userId"));
        if (author != null && !"1".equals(Store.str(row, "anonymous"))) {
            JsonObject who = Store.pick(author, "name", "nickName", "avatar", "photourl");
            who.addProperty("userName", Store.str(author, "nickName"));
            topic.add("userInfo", who);
            topic.add("userSecondary", who.deepCopy());
        }
        JsonArray media = new JsonArray();
        for (String path : Store.strings(row, "media")) {
            JsonObject m = new JsonObject();
            m.addProperty("mediaUrl_1", path);
            media.add(m);
        }
        topic.add("askTopicMediaList", media);
        return topic;
    }

    private static JsonObject topicPage(Req req, List<JsonObject> rows) throws ApiError {
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) list.add(summary(req, row));
        JsonObject data = new JsonObject();
        data.add("askTopicAddList", list);
        return data;
    }

    /** One page of the distinct topics named by the rows' topicId, in the rows' order. */
    private static JsonObject topicsOf(Req req, List<JsonObject> rows) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!ids.contains(Store.str(row, "topicId"))) ids.add(Store.str(row, "topicId"));
        }
        List<JsonObject> topics = new ArrayList<>();
        for (String id : ids) {
            JsonObject topic = req.store.find("askTopics", "topicId", id);
            if (topic != null) topics.add(topic);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, topics)) list.add(summary(req, row));
        JsonObject data = new JsonObject();
        data.add("askTopicAddList", list);
        return data;
    }

    private static JsonObject newTopic(Req req, JsonObject user, String expert, String price, String status) throws ApiError {
        String text = req.need("topic");
        if (text.length() < 5) throw new ApiError("1002", "描述内容不少于5个字");
        JsonArray labelIds = new JsonArray();
        String labels = req.param("labelIds");
        if (labels != null) {
            for (String id : labels.split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject label = req.store.find("labels", "labelId", id.trim());
                if (label == null || !"39".equals(Store.str(label, "categoryId"))) throw new ApiError("1002", "标签不存在" + id);
                labelIds.add(id.trim());
            }
        }
        JsonArray media = new JsonArray();
        String mediajson = req.param("mediajson");
        if (mediajson != null) {
            for (String path : mediajson.split(",")) {
                if (path.trim().isEmpty()) continue;
                if (!req.store.files.containsKey(path.trim())) throw new ApiError("1002", "图片不存在" + path);
                media.add(path.trim());
            }
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", req.store.newId("askTopics", "topicId"));
        topic.addProperty("type", "1".equals(expert) ? "2" : "1");
        topic.addProperty("userId", Store.str(user, "userId"));
        topic.addProperty("timeCreate", Store.now());
        topic.addProperty("topic", text);
        topic.addProperty("askExpert", expert);
        topic.addProperty("anonymous", "1".equals(req.param("anonymous")) ? "1" : "0");
        topic.addProperty("askPrice", price);
        topic.addProperty("askStatus", status);
        topic.addProperty("countReply", "0");
        topic.addProperty("countLike", "0");
        topic.addProperty("openCount", "0");
        topic.add("labelIds", labelIds);
        topic.add("media", media);
        req.store.table("askTopics").add(topic);
        return topic;
    }

    /** Keeps the stored countReply of the topic row in step with its answers. */
    private static void refreshCounts(Store store, JsonObject topic) {
        topic.addProperty("countReply", String.valueOf(replies(store, Store.str(topic, "topicId")).size()));
    }

    /** The order requests name the user as UserId; it must be the signed-in user. */
    private static JsonObject orderUser(Req req) throws ApiError {
        JsonObject user = req.user(true);
        if (!Store.str(user, "userId").equals(req.need("UserId"))) throw new ApiError("1005", "无权为其他用户下单");
        String payType = req.need("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) throw new ApiError("1002", "支付方式错误");
        return user;
    }

    private static String amount(Req req, String key) throws ApiError {
        try {
            BigDecimal value = new BigDecimal(req.need(key));
            if (value.signum() <= 0) throw new ApiError("1002", "金额错误");
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw new ApiError("1002", "金额错误");
        }
    }

    private static JsonObject newOrder(Req req, JsonObject user, String type, String amount, String name) throws ApiError {
        JsonObject order = new JsonObject();
        order.addProperty("orderVoId", req.store.newId("askOrders", "orderVoId"));
        order.addProperty("orderVoName", name);
        order.addProperty("orderVoAmount", amount);
        order.addProperty("totalAmount", amount);
        order.addProperty("orderType", type);
        order.addProperty("orderStatus", "0");
        order.addProperty("payType", req.need("payType"));
        order.addProperty("userId", Store.str(user, "userId"));
        order.addProperty("timeCreate", Store.now());
        req.store.table("askOrders").add(order);
        return order;
    }

    private static JsonObject orderInfo(JsonObject order) {
        return Store.pick(order, "orderVoId", "orderVoName", "orderVoAmount", "totalAmount", "orderType", "orderStatus", "userId", "timeCreate");
    }

    private static JsonObject topic(Req req, String topicId) throws ApiError {
        JsonObject topic = req.store.find("askTopics", "topicId", topicId);
        if (topic == null) throw new ApiError("1002", "问题不存在");
        return topic;
    }

    private static JsonObject reply(Req req, String replyId) throws ApiError {
        JsonObject reply = req.store.find("askReplies", "replyId", replyId);
        if (reply == null) throw new ApiError("1002", "回答不存在");
        return reply;
    }

    /** The signed-in viewer, whose opening of the topic is recorded; null for a guest. */
    private static JsonObject viewer(Req req, JsonObject topic) throws ApiError {
        JsonObject viewer = req.user(false);
        if (viewer != null) {
            String userId = Store.str(viewer, "userId");
            req.store.table("askViews").removeIf(v -> userId.equals(Store.str(v, "userId"))
                    && Store.str(topic, "topicId").equals(Store.str(v, "topicId")));
            JsonObject view = new JsonObject();
            view.addProperty("userId", userId);
            view.addProperty("topicId", Store.str(topic, "topicId"));
            view.addProperty("viewId", req.store.newId("askViews", "viewId"));
            view.addProperty("timeView", Store.now());
            req.store.table("askViews").add(view);
        }
        return viewer;
    }

    /** The topic's answers, oldest first. */
    private static List<JsonObject> replies(Store store, String topicId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reply : store.table("askReplies")) {
            if (topicId.equals(Store.str(reply, "topicId"))) rows.add(reply);
        }
        rows.sort((a, b) -> Store.str(a, "timeCreate").compareTo(Store.str(b, "timeCreate")));
        return rows;
    }

    private static List<JsonObject> subRows(Store store, String replyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : store.table("askSubReplies")) {
            if (replyId.equals(Store.str(sub, "replyId"))) rows.add(sub);
        }
        return rows;
    }

    /** A user or, for expert answers, a doctor. */
    private static JsonObject person(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        return user != null ? user : store.find("doctors", "userId", userId);
    }

    private static boolean liked(JsonObject row, JsonObject viewer) {
        return viewer != null && row.getAsJsonArray("likes").contains(new JsonPrimitive(Store.str(viewer, "userId")));
    }

    private static void toggleLike(JsonObject row, String userId, String likeOrUnLike) throws ApiError {
        JsonArray likes = row.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(userId);
        if ("1".equals(likeOrUnLike)) {
            if (likes.contains(me)) throw new ApiError("1002", "已经点过赞了");
            likes.add(me);
        } else if ("0".equals(likeOrUnLike)) {
            if (!likes.remove(me)) throw new ApiError("1002", "还没有点赞");
        } else {
            throw new ApiError("1002", "参数likeOrUnLike错误");
        }
    }

    /** An expert answer as askTopicReplyInfo. */
    private static JsonObject expertReply(Req req, JsonObject reply, JsonObject viewer) {
        JsonObject info = Store.pick(reply, "replyId", "userId", "replySeconds", "timeCreate", "chosenByAsk");
        JsonObject expert = person(req.store, Store.str(reply, "userId"));
        info.addProperty("userName", Store.str(expert, "name"));
        if (expert != null) {
            JsonObject who = Store.pick(expert, "userId", "name", "hospitalName");
            who.addProperty("photoUrl", expert.has("photoUrl") ? Store.str(expert, "photoUrl") : Store.str(expert, "photourl"));
            info.add("courseUserInfo", who);
        }
        if (reply.has("replyUrl")) {
            String host = StandInServer.start().url().replaceFirst("^http://", "");
            info.addProperty("replyUrl", host + "/" + Store.str(reply, "replyUrl"));
        } else {
            info.addProperty("replySeconds", ""); // not recorded yet: no voice, an empty duration
        }
        info.addProperty("payStatus", paid(req.store, reply, viewer) ? "1" : "0");
        info.addProperty("likeStatus", liked(reply, viewer) ? "1" : "0");
        info.addProperty("countLike", String.valueOf(reply.getAsJsonArray("likes").size()));
        info.addProperty("subReplyCount", String.valueOf(subRows(req.store, Store.str(reply, "replyId")).size()));
        return info;
    }

    /** The answerer hears the own answer; others after a paid answer order. */
    private static boolean paid(Store store, JsonObject reply, JsonObject viewer) {
        if (viewer == null) return false;
        String userId = Store.str(viewer, "userId");
        if (userId.equals(Store.str(reply, "userId"))) return true;
        for (JsonObject order : store.table("askOrders")) {
            if (userId.equals(Store.str(order, "userId")) && Store.str(reply, "replyId").equals(Store.str(order, "replyId"))
                    && "1".equals(Store.str(order, "orderStatus"))) {
                return true;
            }
        }
        return false;
    }

    /** An answer as AskTopicReplyExpert. */
    private static JsonObject replyExpert(Req req, JsonObject reply, JsonObject viewer) {
        JsonObject info = Store.pick(reply, "replyId", "topicId");
        info.addProperty("countLike", String.valueOf(reply.getAsJsonArray("likes").size()));
        info.addProperty("countReply", String.valueOf(subRows(req.store, Store.str(reply, "replyId")).size()));
        info.addProperty("likeStatus", liked(reply, viewer) ? "1" : "0");
        info.addProperty("chosenByAsk", String.valueOf(reply.get("chosenByAsk").getAsInt()));
        return info;
    }

    /** An answer as CommunityAnswerInfo, with its comments. */
    private static JsonObject answerInfo(Req req, JsonObject reply, JsonObject viewer) {
        JsonObject info = Store.pick(reply, "replyId", "reply", "userId", "timeCreate", "chosenByAsk");
        JsonObject writer = person(req.store, Store.str(reply, "userId"));
        String name = Store.str(writer, "nickName");
        String avatar = writer == null ? "" : writer.has("avatar") ? Store.str(writer, "avatar") : Store.str(writer, "photoUrl");
        info.addProperty("userName", name);
        info.addProperty("userAvatar", avatar);
        JsonObject who = new JsonObject();
        who.addProperty("userName", name);
        who.addProperty("nickName", name);
        who.addProperty("avatar", avatar);
        info.add("userSecondary", who);
        String liked = liked(reply, viewer) ? "1" : "0";
        info.addProperty("likeStatus", liked);
        info.addProperty("toLike", liked);
        info.addProperty("countLike", String.valueOf(reply.getAsJsonArray("likes").size()));
        JsonArray subs = subReplies(req, reply, viewer);
        info.addProperty("countReply", String.valueOf(subs.size()));
        info.add("askTopicSubReplyList", subs);
        return info;
    }

    private static JsonArray subReplies(Req req, JsonObject reply, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject sub : subRows(req.store, Store.str(reply, "replyId"))) {
            JsonObject info = Store.pick(sub, "subReplyId", "subReply", "userId", "timeCreate");
            JsonObject writer = person(req.store, Store.str(sub, "userId"));
            JsonObject who = new JsonObject();
            who.addProperty("nickName", Store.str(writer, "nickName"));
            who.addProperty("photourl", writer == null ? "" : writer.has("photourl") ? Store.str(writer, "photourl") : Store.str(writer, "photoUrl"));
            info.add("userInfo", who);
            JsonObject replied = person(req.store, Store.str(sub, "repliedUserId"));
            info.addProperty("repliedUserName", replied == null ? "" : Store.str(replied, "nickName"));
            info.addProperty("likeStatus", liked(sub, viewer) ? "1" : "0");
            info.addProperty("countLike", String.valueOf(sub.getAsJsonArray("likes").size()));
            list.add(info);
        }
        return list;
    }
}
