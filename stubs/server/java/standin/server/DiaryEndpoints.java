/*
 * Stand-in for the app's backend: the diary endpoints of the business service (/hf/) beside the
 * ones in MainEndpoints (nearby, mine, delete, comment, like): writing a diary, reading one post
 * and the labels that a diary or a question is tagged with.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class DiaryEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/saveDiary", DiaryEndpoints::saveDiary);
        routes.put("hf/detailDiary", DiaryEndpoints::detailDiary);
        routes.put("hf/label", DiaryEndpoints::label);
    }

    /**
     * saveDiary: userId, message (may be empty), mediajson (uploaded paths joined by commas, at
     * least one), labelIds (optional, joined by commas), privacyLevel (0 public, 1 private),
     * postDate (yyyy-M-d), mapLat, mapLon, landMark; a new post of the signed-in user.
     */
    static JsonObject saveDiary(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String privacy = req.need("privacyLevel");
        if (!privacy.equals("0") && !privacy.equals("1")) throw new ApiError("1002", "参数privacyLevel格式错误");
        String postDate = req.need("postDate");
        if (!postDate.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiError("1002", "日期格式错误");
        JsonArray media = new JsonArray();
        for (String path : req.need("mediajson").split(",")) {
            if (!req.store.files.containsKey(path.trim())) throw new ApiError("1002", "图片不存在" + path);
            JsonObject photo = new JsonObject();
            photo.addProperty("mediaUrl", path.trim());
            media.add(photo);
        }
        JsonArray labels = new JsonArray();
        String labelIds = req.param("labelIds");
        if (labelIds != null && !labelIds.trim().isEmpty()) {
            for (String id : labelIds.split(",")) {
                if (req.store.find("labels", "labelId", id.trim()) == null) throw new ApiError("1002", "标签不存在" + id);
                labels.add(id.trim());
            }
        }
        String message = req.param("message");
        JsonObject post = new JsonObject();
        post.addProperty("postId", req.store.newId("posts", "postId"));
        post.addProperty("userId", userId);
        post.addProperty("message", message == null ? "" : message.trim());
        post.add("mediaList", media);
        post.add("labels", labels);
        post.addProperty("mapLat", text(req, "mapLat"));
        post.addProperty("mapLon", text(req, "mapLon"));
        post.addProperty("landMark", text(req, "landMark"));
        post.addProperty("privacyLevel", privacy);
        post.addProperty("postDate", postDate);
        post.addProperty("timeCreate", Store.now());
        post.add("likes", new JsonArray());
        post.add("replies", new JsonArray());
        req.store.table("posts").add(post);
        JsonObject data = new JsonObject();
        data.addProperty("postId", Store.str(post, "postId"));
        return data;
    }

    /** detailDiary: postId; post (DiaryInfo); a private post only for its author. */
    static JsonObject detailDiary(Req req) throws ApiError {
        JsonObject user = req.user(false);
        JsonObject row = req.store.find("posts", "postId", req.need("postId"));
        if (row == null) throw new ApiError("1002", "日记不存在");
        if ("1".equals(Store.str(row, "privacyLevel"))
                && (user == null || !Store.str(user, "userId").equals(Store.str(row, "userId")))) {
            throw new ApiError("1005", "该日记仅作者可见");
        }
        JsonObject data = new JsonObject();
        data.add("post", MainEndpoints.posts(req, Collections.singletonList(row)).getAsJsonArray("postsList").get(0));
        return data;
    }

    /** label: categoryId; labelInfoList (GoodsInfo: labelId, labelName) of that category. */
    static JsonObject label(Req req) throws ApiError {
        String category = req.need("categoryId");
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store.table("labels")) {
            if (category.equals(Store.str(row, "categoryId"))) list.add(Store.pick(row, "labelId", "labelName"));
        }
        JsonObject data = new JsonObject();
        data.add("labelInfoList", list);
        return data;
    }

    private static String text(Req req, String key) {
        String value = req.param(key);
        return value == null ? "" : value.trim();
    }
}
