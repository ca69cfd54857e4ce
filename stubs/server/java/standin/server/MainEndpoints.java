/*
 * Stand-in for the app's backend: the endpoints that the start screen, the main screen and its tab
 * fragments call when they first show (business service /hf/, record service /record/ and the
 * knowledge feed /knowledge/), plus the diary actions of the diary tab.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class MainEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/getStartPageAdvert", MainEndpoints::getStartPageAdvert);
        routes.put("hf/initLiveSDK", MainEndpoints::initLiveSDK);
        routes.put("hf/getUserSig", MainEndpoints::getUserSig);
        routes.put("hf/appVersion", MainEndpoints::appVersion);
        routes.put("hf/checkUser", MainEndpoints::checkUser);
        routes.put("hf/storeBanner", MainEndpoints::storeBanner);
        routes.put("hf/userDoctor", MainEndpoints::userDoctor);
        routes.put("hf/AskTopicAdd/getHomeAskTopicList.do", MainEndpoints::homeAskTopicList);
        routes.put("hf/nutritionItems", MainEndpoints::nutritionItems);
        routes.put("hf/diary_nearby", MainEndpoints::diaryNearby);
        routes.put("hf/myDiary", MainEndpoints::myDiary);
        routes.put("hf/deleteDiary", MainEndpoints::deleteDiary);
        routes.put("hf/commentDiary", MainEndpoints::commentDiary);
        routes.put("hf/goodDiary", MainEndpoints::goodDiary);
        routes.put("hf/cancle_good", MainEndpoints::cancleGood);
        routes.put("hf/delete_comment", MainEndpoints::deleteComment);
        routes.put("hf/store_info", MainEndpoints::storeInfo);
        routes.put("hf/getMyScore", MainEndpoints::getMyScore);
        routes.put("hf/getMyGroupList", MainEndpoints::getMyGroupList);
        routes.put("hf/joinGroup", MainEndpoints::joinGroup);
        routes.put("hf/getPortrait", MainEndpoints::getPortrait);
        routes.put("knowledge/rec/v1/feed", MainEndpoints::feed);
        routes.put("record/get-device-list", MainEndpoints::deviceList);
        routes.put("record/regist-user", MainEndpoints::registUser);
        routes.put("record/get-user-record", MainEndpoints::userRecord);
    }

    /* start screen */

    /** getStartPageAdvert: appId; adsInfo {materialUrl (absolute), targetUrl} and second, or nothing. */
    static JsonObject getStartPageAdvert(Req req) throws ApiError {
        JsonObject advert = req.store.find("adverts", "appId", req.need("appId"));
        JsonObject data = new JsonObject();
        if (advert != null) {
            JsonObject ads = new JsonObject();
            ads.addProperty("materialUrl", StandInServer.start().url() + "/" + Store.str(advert, "materialUrl"));
            ads.addProperty("targetUrl", Store.str(advert, "targetUrl"));
            data.add("adsInfo", ads);
            data.addProperty("second", advert.get("second").getAsInt());
        }
        return data;
    }

    /** initLiveSDK: the IM SDK's appId and accountType. */
    static JsonObject initLiveSDK(Req req) throws ApiError {
        req.user(false);
        JsonObject live = req.store.config.getAsJsonObject("liveSdk");
        JsonObject data = new JsonObject();
        data.addProperty("appId", live.get("appId").getAsInt());
        data.addProperty("accountType", live.get("accountType").getAsInt());
        return data;
    }

    /** getUserSig: identifier of a known user; tenCentAccount {identifier, userSig}. */
    static JsonObject getUserSig(Req req) throws ApiError {
        String identifier = req.need("identifier");
        JsonObject user = req.user(true);
        if (!identifier.equals(Store.str(user, "userId"))) throw new ApiError("1005", "无权获取该用户签名");
        JsonObject account = new JsonObject();
        account.addProperty("identifier", identifier);
        account.addProperty("userSig", signature(identifier + ":" + req.param("token")));
        JsonObject data = new JsonObject();
        data.add("tenCentAccount", account);
        return data;
    }

    /** appVersion: platform; appVersion {versionCode, description, downloadUrl, isForce}. */
    static JsonObject appVersion(Req req) throws ApiError {
        JsonObject found = null;
        String platform = req.need("platform");
        for (JsonElement e : req.store.config.getAsJsonArray("appVersions")) {
            if (platform.equals(Store.str(e.getAsJsonObject(), "platform"))) found = e.getAsJsonObject();
        }
        if (found == null) throw new ApiError("1002", "未知平台" + platform);
        JsonObject version = Store.pick(found, "versionCode", "description", "isForce");
        version.addProperty("downloadUrl", StandInServer.start().url() + "/" + Store.str(found, "downloadUrl"));
        JsonObject data = new JsonObject();
        data.add("appVersion", version);
        return data;
    }

    /** checkUser: userId with friendId or groupId; relationFlag tells if the relation still holds. */
    static JsonObject checkUser(Req req) throws ApiError {
        JsonObject user = req.self();
        String userId = Store.str(user, "userId");
        String friendId = req.param("friendId");
        String groupId = req.param("groupId");
        boolean flag;
        if (friendId != null && !friendId.isEmpty()) {
            flag = Store.strings(user, "friends").contains(friendId);
        } else if (groupId != null && !groupId.isEmpty()) {
            JsonObject group = req.store.find("groups", "groupId", groupId);
            if (group == null) group = req.store.find("groups", "sGroupId", groupId);
            flag = group != null && Store.strings(group, "members").contains(userId);
        } else {
            throw new ApiError("1002", "缺少参数friendId或groupId");
        }
        JsonObject data = new JsonObject();
        data.addProperty("relationFlag", flag);
        return data;
    }

    /* home tab */

    /** storeBanner: adsId; adsMaterialsList of TypeInfo in display order, an h5| target on this server. */
    static JsonObject storeBanner(Req req) throws ApiError {
        String adsId = req.need("adsId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("banners")) {
            if (adsId.equals(Store.str(row, "adsId"))) rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> r.get("orderBy").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject banner = Store.pick(row, "materialId", "materialName", "materialUrl", "targetUrl");
            String target = Store.str(row, "targetUrl");
            if (target != null && target.startsWith("h5|")) {
                banner.addProperty("targetUrl", "h5|" + StandInServer.start().url() + "/" + target.substring(3));
            }
            list.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("adsMaterialsList", list);
        return data;
    }

    /** userDoctor: userId; mainDoctorInfo (HospitalInfo) when the user has a chief doctor. */
    static JsonObject userDoctor(Req req) throws ApiError {
        JsonObject user = req.user(false);
        if (user == null) user = req.store.find("users", "userId", req.param("userId"));
        JsonObject data = new JsonObject();
        if (user != null) {
            JsonObject doctor = req.store.find("doctors", "doctorUid", Store.str(user, "doctorUid"));
            if (doctor != null) data.add("mainDoctorInfo", doctor.deepCopy());
        }
        return data;
    }

    /** AskTopicAdd/getHomeAskTopicList.do: type, curPage, pageSize; askTopicList newest first. */
    static JsonObject homeAskTopicList(Req req) throws ApiError {
        String type = req.need("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("askTopics")) {
            if (type.equals(Store.str(row, "type"))) {
                rows.add(QuestionsEndpoints.summary(req, row));
            }
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonObject data = new JsonObject();
        data.add("askTopicList", Store.array(page(req, rows)));
        return data;
    }

    /**
     * knowledge feed rec/v1/{appKey}/feed/: column_id, guid, ct (count, default 5); widen starts the
     * guid's feed again from the newest article. Each call hands out the next ct articles.
     */
    static JsonObject feed(Req req) throws ApiError {
        String column = req.need("column_id");
        String guid = req.need("guid");
        int count = req.intParam("ct", 5);
        if (req.store.find("columns", "columnId", column) == null) throw new ApiError("404", "栏目不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("articles")) {
            if (column.equals(Store.str(row, "columnId"))) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "pub_time")), Long.parseLong(Store.str(a, "pub_time"))));
        String key = guid + "/" + column;
        Integer position = req.param("widen") != null ? null : req.store.feedPositions.get(key);
        int from = position == null ? 0 : position;
        int to = Math.min(rows.size(), from + Math.max(count, 0));
        req.store.feedPositions.put(key, to);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, to), to)) {
            JsonObject item = row.deepCopy();
            item.remove("columnId");
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /* nutrition tab */

    /**
     * nutritionItems: userId, timeCreateStr (yyyy-MM-dd). foodintakeList has one group per meal
     * type 0..8 ({intakeId, foodintakedetailList}); dayDedicate is 10 points per recorded food
     * (at most 100); foodintake7DayScore {dayScore, tips} averages the seven days up to the date.
     */
    static JsonObject nutritionItems(Req req) throws ApiError {
        JsonObject user = req.user(false);
        String date = req.need("timeCreateStr");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("1002", "日期格式错误");
        String userId = user == null ? "" : Store.str(user, "userId");
        JsonArray groups = new JsonArray();
        for (int i = 0; i <= 8; i++) {
            JsonObject group = new JsonObject();
            group.add("foodintakedetailList", new JsonArray());
            groups.add(group);
        }
        for (JsonObject row : req.store.table("foodintakes")) {
            if (userId.equals(Store.str(row, "userId")) && date.equals(Store.str(row, "date"))) {
                JsonObject group = groups.get(row.get("intakeType").getAsInt()).getAsJsonObject();
                group.addProperty("intakeId", Store.str(row, "intakeId"));
                for (JsonElement d : row.getAsJsonArray("details")) {
                    group.getAsJsonArray("foodintakedetailList").add(d.deepCopy());
                }
            }
        }
        int sum = 0;
        java.time.LocalDate day = java.time.LocalDate.parse(date);
        for (int i = 0; i < 7; i++) {
            sum += dayDedicate(req.store, userId, day.minusDays(i).toString());
        }
        int dayScore = sum / 7;
        JsonObject score = new JsonObject();
        score.addProperty("dayScore", dayScore);
        score.addProperty("tips", dayScore >= 60 ? "饮食记录很规律，继续保持" : dayScore > 0 ? "记录还不够全面，坚持每餐记录" : "还没有饮食记录，快来记录吧");
        JsonObject data = new JsonObject();
        data.addProperty("dayDedicate", dayDedicate(req.store, userId, date));
        data.add("foodintake7DayScore", score);
        data.add("foodintakeList", groups);
        return data;
    }

    private static int dayDedicate(Store store, String userId, String date) {
        int foods = 0;
        for (JsonObject row : store.table("foodintakes")) {
            if (userId.equals(Store.str(row, "userId")) && date.equals(Store.str(row, "date"))) {
                foods += row.getAsJsonArray("details").size();
            }
        }
        return Math.min(100, foods * 10);
    }

    /* diary tab */

    /**
     * diary_nearby: mapLat, mapLon, curPage, pageSize; postsList of public posts, nearest first when
     * a position is sent and newest first otherwise.
     */
    static JsonObject diaryNearby(Req req) throws ApiError {
        Double lat = number(req.param("mapLat"));
        Double lon = number(req.param("mapLon"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("posts")) {
            if (!"1".equals(Store.str(row, "privacyLevel"))) rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        if (lat != null && lon != null) {
            rows.sort(Comparator.comparingDouble(r -> distance(r, lat, lon)));
        }
        return posts(req, rows);
    }

    /** myDiary: userId, curPage, pageSize; the signed-in user's posts, newest first. */
    static JsonObject myDiary(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("posts")) {
            if (userId.equals(Store.str(row, "userId"))) rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        return posts(req, rows);
    }

    /** deleteDiary: postId of the signed-in user's post. */
    static JsonObject deleteDiary(Req req) throws ApiError {
        JsonObject post = ownPost(req, req.need("postId"));
        req.store.table("posts").remove(post);
        return new JsonObject();
    }

    /** commentDiary: postId, reply, userId, userIdReplied (optional). */
    static JsonObject commentDiary(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject post = post(req, req.need("postId"));
        String text = req.need("reply");
        String replied = req.param("userIdReplied");
        if (replied != null && !replied.isEmpty() && req.store.find("users", "userId", replied) == null) {
            throw new ApiError("1002", "回复的用户不存在");
        }
        long max = 0;
        for (JsonObject p : req.store.table("posts")) {
            for (JsonElement r : p.getAsJsonArray("replies")) {
                max = Math.max(max, Long.parseLong(Store.str(r.getAsJsonObject(), "replyId")));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", String.valueOf(max + 1));
        reply.addProperty("userId", Store.str(user, "userId"));
        reply.addProperty("reply", text);
        reply.addProperty("timeCreate", Store.now());
        reply.addProperty("userIdReplied", replied == null ? "" : replied);
        post.getAsJsonArray("replies").add(reply);
        return new JsonObject();
    }

    /** goodDiary: postId, userId; a like of the signed-in user. */
    static JsonObject goodDiary(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject post = post(req, req.need("postId"));
        JsonArray likes = post.getAsJsonArray("likes");
        if (likes.contains(new JsonPrimitive(userId))) throw new ApiError("1002", "已经点过赞了");
        likes.add(userId);
        return new JsonObject();
    }

    /** cancle_good: postId, userId; takes the signed-in user's like back. */
    static JsonObject cancleGood(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject post = post(req, req.need("postId"));
        if (!post.getAsJsonArray("likes").remove(new JsonPrimitive(userId))) throw new ApiError("1002", "还没有点赞");
        return new JsonObject();
    }

    /** delete_comment: replyId of a reply written by the signed-in user or on the user's post. */
    static JsonObject deleteComment(Req req) throws ApiError {
        String userId = Store.str(req.user(true), "userId");
        String replyId = req.need("replyId");
        for (JsonObject post : req.store.table("posts")) {
            JsonArray replies = post.getAsJsonArray("replies");
            for (JsonElement r : replies) {
                if (replyId.equals(Store.str(r.getAsJsonObject(), "replyId"))) {
                    if (!userId.equals(Store.str(r.getAsJsonObject(), "userId")) && !userId.equals(Store.str(post, "userId"))) {
                        throw new ApiError("1005", "无权删除该评论");
                    }
                    replies.remove(r);
                    return new JsonObject();
                }
            }
        }
        throw new ApiError("1002", "评论不存在");
    }

    /* store tab */

    /**
     * store_info: storeId, provinceName, cityName, belongTo; categorylist (TypeInfo) and the product
     * sections productMmdaList, productJxList (TypeInfo) and productRxlist, productCxlist (GoodsInfo).
     */
    static JsonObject storeInfo(Req req) throws ApiError {
        String storeId = req.need("storeId");
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject row : req.store.table("categories")) {
            if (storeId.equals(Store.str(row, "storeId"))) categories.add(row);
        }
        categories.sort(Comparator.comparingInt(r -> r.get("orderBy").getAsInt()));
        JsonArray categorylist = new JsonArray();
        for (JsonObject row : categories) categorylist.add(Store.pick(row, "categoryId", "categoryName", "categoryLogo"));
        JsonArray mmda = new JsonArray();
        JsonArray jx = new JsonArray();
        JsonArray rx = new JsonArray();
        JsonArray cx = new JsonArray();
        for (JsonObject row : req.store.table("products")) {
            if (!storeId.equals(Store.str(row, "storeId"))) continue;
            List<String> sections = Store.strings(row, "sections");
            JsonObject asType = Store.pick(row, "productId", "productSubId", "productName", "productLogo", "priceMarket", "priceDiscount");
            asType.addProperty("minPriceMarket", Store.str(row, "priceMarket"));
            asType.addProperty("minPriceDiscount", Store.str(row, "priceDiscount"));
            JsonObject asGoods = Store.pick(row, "productId", "productSubId", "productName", "productLogo", "priceMarket", "priceDiscount", "categoryId");
            asGoods.add("productPrice", Store.pick(row, "priceMarket", "priceDiscount"));
            if (sections.contains("mmda")) mmda.add(asType.deepCopy());
            if (sections.contains("jx")) jx.add(asType.deepCopy());
            if (sections.contains("rx")) rx.add(asGoods.deepCopy());
            if (sections.contains("cx")) cx.add(asGoods.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("categorylist", categorylist);
        data.add("productMmdaList", mmda);
        data.add("productJxList", jx);
        data.add("productRxlist", rx);
        data.add("productCxlist", cx);
        return data;
    }

    /* mine tab */

    /** getMyScore: userId, curPage, pageSize; totalScore, totalCount and userScoreLogList newest first. */
    static JsonObject getMyScore(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("scores")) {
            if (userId.equals(Store.str(row, "userId"))) rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonObject data = new JsonObject();
        data.addProperty("totalScore", String.valueOf(totalScore(req.store, userId)));
        data.addProperty("totalCount", String.valueOf(rows.size()));
        data.add("userScoreLogList", Store.array(page(req, rows)));
        return data;
    }

    static int totalScore(Store store, String userId) {
        int total = 0;
        for (JsonObject row : store.table("scores")) {
            if (userId.equals(Store.str(row, "userId"))) total += row.get("scoreChange").getAsInt();
        }
        return total;
    }

    /* chat tab */

    /** getMyGroupList: userId, curPage, pageSize; groupList (IMGroupInfo) the user is in. */
    static JsonObject getMyGroupList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("groups")) {
            if (Store.strings(row, "members").contains(userId)) rows.add(group(row));
        }
        JsonObject data = new JsonObject();
        data.add("groupList", Store.array(page(req, rows)));
        return data;
    }

    /** joinGroup: userId; puts the user into the default group (config.defaultGroupId). */
    static JsonObject joinGroup(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = req.store.find("groups", "groupId", Store.str(req.store.config, "defaultGroupId"));
        if (row == null) throw new ApiError("1002", "群不存在");
        if (Store.strings(row, "members").contains(userId)) throw new ApiError("1002", "已在群中");
        row.getAsJsonArray("members").add(userId);
        JsonObject data = new JsonObject();
        data.add("groupInfo", group(row));
        return data;
    }

    /** getPortrait: userId, ownerUserId (optional); tenCentImUserInfo, isFlag "1" for a friend, "2" for none. */
    static JsonObject getPortrait(Req req) throws ApiError {
        JsonObject user = req.store.find("users", "userId", req.need("userId"));
        if (user == null) throw new ApiError("1002", "用户不存在");
        JsonObject owner = req.store.find("users", "userId", req.param("ownerUserId"));
        JsonObject info = Store.pick(user, "userId", "nickName", "photourl", "areaName", "gender", "mobile");
        info.addProperty("isFlag", owner != null && Store.strings(owner, "friends").contains(Store.str(user, "userId")) ? "1" : "2");
        JsonObject data = new JsonObject();
        data.add("tenCentImUserInfo", info);
        return data;
    }

    /* record service */

    /** get-device-list: token, appId, userName; deviceList, or errorCode "2" with no device. */
    static JsonObject deviceList(Req req) throws ApiError {
        String userName = recordUser(req, false);
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store.table("devices")) {
            if (userName.equals(Store.str(row, "userName"))) {
                list.add(Store.pick(row, "model", "snCode", "validateDate", "name", "imgUrl", "twoDimensionalCode"));
            }
        }
        if (list.size() == 0) throw new ApiError("2", "没有绑定设备");
        JsonObject data = new JsonObject();
        data.add("deviceList", list);
        return data;
    }

    /** regist-user: token, appId, userName, nickname; errorCode "3" when already registered. */
    static JsonObject registUser(Req req) throws ApiError {
        String userName = recordUser(req, false);
        if (req.store.find("recordUsers", "userName", userName) != null) throw new ApiError("3", "用户已存在");
        JsonObject row = new JsonObject();
        row.addProperty("userName", userName);
        row.addProperty("nickname", req.param("nickname"));
        req.store.table("recordUsers").add(row);
        return new JsonObject();
    }

    /**
     * get-user-record: token, appId, userName, pageSize, page; total and records newest first;
     * errorCode "5" for a user that is not registered.
     */
    static JsonObject userRecord(Req req) throws ApiError {
        String userName = recordUser(req, true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("records")) {
            if (userName.equals(Store.str(row, "userName"))) {
                JsonObject record = row.deepCopy();
                record.remove("userName");
                rows.add(record);
            }
        }
        rows.sort((a, b) -> Store.str(b, "time").compareTo(Store.str(a, "time")));
        int size = req.intParam("pageSize", 10);
        int page = req.intParam("page", 1);
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(rows.size()));
        data.add("records", Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        return data;
    }

    /* helpers */

    /** Checks the record service's token and appId; answers userName. */
    static String recordUser(Req req, boolean registered) throws ApiError {
        JsonObject service = req.store.config.getAsJsonObject("recordService");
        if (!Store.str(service, "token").equals(req.param("token")) || !Store.str(service, "appId").equals(req.param("appId"))) {
            throw new ApiError("1", "token或appId无效");
        }
        String userName = req.param("userName");
        if (userName == null || userName.isEmpty()) throw new ApiError("4", "缺少参数userName");
        if (registered && req.store.find("recordUsers", "userName", userName) == null) throw new ApiError("5", "用户未注册");
        return userName;
    }

    /** The rows of page curPage (from 1) with pageSize rows (default 10). */
    static List<JsonObject> page(Req req, List<JsonObject> rows) throws ApiError {
        int page = Math.max(1, req.intParam("curPage", 1));
        int size = Math.max(0, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A page of posts as postsList (DiaryInfo with userSecondary, likeList and replyList). */
    static JsonObject posts(Req req, List<JsonObject> rows) throws ApiError {
        JsonArray list = new JsonArray();
        for (JsonObject row : page(req, rows)) {
            JsonObject post = Store.pick(row, "postId", "userId", "message", "mediaList", "mapLat", "mapLon",
                    "landMark", "privacyLevel", "postDate", "timeCreate");
            JsonObject author = req.store.find("users", "userId", Store.str(row, "userId"));
            if (author != null) {
                post.add("userSecondary", Store.pick(author, "userId", "nickName", "avatar", "babyBirthDay", "paegentDate", "pregStatus"));
            }
            JsonArray likes = new JsonArray();
            for (String id : Store.strings(row, "likes")) {
                JsonObject liker = req.store.find("users", "userId", id);
                JsonObject like = new JsonObject();
                like.addProperty("userId", id);
                like.addProperty("userName", Store.str(liker, "nickName"));
                like.addProperty("postId", Store.str(row, "postId"));
                likes.add(like);
            }
            JsonArray replies = new JsonArray();
            for (JsonElement r : row.getAsJsonArray("replies")) {
                JsonObject reply = r.getAsJsonObject().deepCopy();
                JsonObject writer = req.store.find("users", "userId", Store.str(reply, "userId"));
                JsonObject replied = req.store.find("users", "userId", Store.str(reply, "userIdReplied"));
                reply.addProperty("postId", Store.str(row, "postId"));
                reply.addProperty("userName", Store.str(writer, "nickName"));
                reply.addProperty("userAvatar", Store.str(writer, "avatar"));
                reply.addProperty("userNameReplied", replied == null ? "" : Store.str(replied, "nickName"));
                replies.add(reply);
            }
            post.add("likeList", likes);
            post.add("replyList", replies);
            post.addProperty("countLike", String.valueOf(likes.size()));
            post.addProperty("countReply", String.valueOf(replies.size()));
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.add("postsList", list);
        return data;
    }

    private static JsonObject post(Req req, String postId) throws ApiError {
        JsonObject post = req.store.find("posts", "postId", postId);
        if (post == null) throw new ApiError("1002", "日记不存在");
        return post;
    }

    private static JsonObject ownPost(Req req, String postId) throws ApiError {
        String userId = Store.str(req.user(true), "userId");
        JsonObject post = post(req, postId);
        if (!userId.equals(Store.str(post, "userId"))) throw new ApiError("1005", "只能删除自己的日记");
        return post;
    }

    private static JsonObject group(JsonObject row) {
        JsonObject group = Store.pick(row, "groupId", "sGroupId", "groupName", "groupLogo", "groupType", "groupAnnounce", "userId", "timeCreate");
        group.addProperty("countMember", String.valueOf(row.getAsJsonArray("members").size()));
        group.addProperty("memberNums", String.valueOf(row.getAsJsonArray("members").size()));
        return group;
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distance(JsonObject row, double lat, double lon) {
        Double a = number(Store.str(row, "mapLat"));
        Double b = number(Store.str(row, "mapLon"));
        if (a == null || b == null) return Double.MAX_VALUE;
        return (a - lat) * (a - lat) + (b - lon) * (b - lon);
    }

    /**
     * The signature here is only a SHA-256 digest of the identifier and token in URL-safe Base64,
     * with no secret key and no expiry. Real IM SDK user signatures are signed with the app's
     * secret key and carry an expiry time, so the IM service would not accept this value.
     */
    private static String signature(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
