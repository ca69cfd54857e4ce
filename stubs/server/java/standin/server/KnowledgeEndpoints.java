/*
 * Stand-in for the app's backend: the knowledge area. The knowledge service's columns, article
 * search and article view (/knowledge/), the business service's article list, recipes, week
 * recipes, quick questions, the questionnaire, product collections and browsing history (/hf/),
 * and the plain HTML pages that the web screens load (/h5/, /share/).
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

class KnowledgeEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("knowledge/config/v1/Y35ZJ8DNR4", KnowledgeEndpoints::columns);
        routes.put("knowledge/rec/v1/YOUR_APP_ID/search/", KnowledgeEndpoints::search);
        routes.put("knowledge/view/v2/article", KnowledgeEndpoints::article);
        routes.put("hf/articleList", KnowledgeEndpoints::articleList);
        routes.put("hf/getLabelCategory", KnowledgeEndpoints::getLabelCategory);
        routes.put("hf/getRecipeByLabelId", KnowledgeEndpoints::getRecipeByLabelId);
        routes.put("hf/recipeItems", KnowledgeEndpoints::recipeItems);
        routes.put("hf/fast_question", KnowledgeEndpoints::fastQuestion);
        routes.put("hf/help_answer", KnowledgeEndpoints::helpAnswer);
        routes.put("hf/questionHome", KnowledgeEndpoints::questionHome);
        StandInServer.PAGES.put("h5/", KnowledgeEndpoints::page);
        StandInServer.PAGES.put("share/articleDetails/", KnowledgeEndpoints::articleDetails);
    }

    /* knowledge service */

    /** config/v1/{key}: columns [{id, name}] of the knowledge feed. */
    static JsonObject columns(Req req) {
        JsonArray columns = new JsonArray();
        for (JsonObject row : req.store.table("columns")) {
            JsonObject column = new JsonObject();
            column.addProperty("id", Store.str(row, "columnId"));
            column.addProperty("name", Store.str(row, "name"));
            columns.add(column);
        }
        JsonObject data = new JsonObject();
        data.add("columns", columns);
        return data;
    }

    /** rec/v1/{appKey}/search/: keyword, st (page from 0), ct; items whose titles hold the keyword, newest first. */
    static JsonObject search(Req req) throws ApiError {
        String keyword = req.need("keyword");
        int page = Math.max(0, req.intParam("st", 0));
        int count = Math.max(0, req.intParam("ct", 10));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("articles")) {
            if (Store.str(row, "title").contains(keyword)) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "pub_time")), Long.parseLong(Store.str(a, "pub_time"))));
        int from = Math.min(rows.size(), page * count);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + count))) {
            items.add(articleItem(row));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** view/v2/{appKey}/article/{iid}.json: item, the article with its content blocks. */
    static JsonObject article(Req req) throws ApiError {
        JsonObject row = req.store.find("articles", "iid", req.need("iid"));
        if (row == null) throw new ApiError("404", "文章不存在");
        JsonObject data = new JsonObject();
        data.add("item", articleItem(row));
        return data;
    }

    private static JsonObject articleItem(JsonObject row) {
        JsonObject item = row.deepCopy();
        item.remove("columnId");
        return item;
    }

    /* articles of the business service */

    /** articleList: labelId (empty for all), keyWord, curPage, pageSize; articlesList newest first. */
    static JsonObject articleList(Req req) throws ApiError {
        String labelId = req.param("labelId");
        String keyWord = req.param("keyWord");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("articleInfos")) {
            if (labelId != null && !labelId.isEmpty() && !labelId.equals(Store.str(row, "labelId"))) continue;
            if (keyWord != null && !Store.str(row, "title").contains(keyWord)) continue;
            rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) {
            list.add(Store.pick(row, "articleId", "title", "brief", "snapPicture", "countLike", "countView", "timeCreate"));
        }
        JsonObject data = new JsonObject();
        data.add("articlesList", list);
        return data;
    }

    /* recipes */

    /** getLabelCategory: labelCategoryList [{categoryId, categoryName}] in display order. */
    static JsonObject getLabelCategory(Req req) {
        List<JsonObject> rows = new ArrayList<>(req.store.table("recipeCategories"));
        rows.sort((a, b) -> a.get("orderBy").getAsInt() - b.get("orderBy").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(Store.pick(row, "categoryId", "categoryName"));
        JsonObject data = new JsonObject();
        data.add("labelCategoryList", list);
        return data;
    }

    /**
     * getRecipeByLabelId: labelId of a known label, curPage, pageSize; recipeList (RecipeKnowledge).
     * The recipe labels sit in the labels table under the recipe categories, where getChildLabel
     * (QuestionsEndpoints) finds them.
     */
    static JsonObject getRecipeByLabelId(Req req) throws ApiError {
        String labelId = req.need("labelId");
        if (req.store.find("labels", "labelId", labelId) == null) throw new ApiError("1002", "标签不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject link : req.store.table("recipeLabelItems")) {
            JsonObject recipe = req.store.find("recipes", "recipeId", Store.str(link, "recipeId"));
            if (labelId.equals(Store.str(link, "labelId")) && recipe != null) rows.add(recipe);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) list.add(row.deepCopy());
        JsonObject data = new JsonObject();
        data.add("recipeList", list);
        return data;
    }

    /** recipeItems: numWeek (from 1), curPage, pageSize; weekRecipeList (RecipeInfo) of that week. */
    static JsonObject recipeItems(Req req) throws ApiError {
        int week = req.intParam("numWeek", 0);
        if (week < 1) throw new ApiError("1002", "参数numWeek格式错误");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject link : req.store.table("weekRecipes")) {
            JsonObject recipe = req.store.find("recipes", "recipeId", Store.str(link, "recipeId"));
            if (String.valueOf(week).equals(Store.str(link, "numWeek")) && recipe != null) rows.add(recipe);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) {
            list.add(Store.pick(row, "recipeId", "recipeName", "recipeLogo", "tasteName", "technicsName"));
        }
        JsonObject data = new JsonObject();
        data.add("weekRecipeList", list);
        return data;
    }

    /* quick questions */

    /**
     * fast_question: askKeyWord, curPage, pageSize; askTopicList of the public questions (paid for:
     * askStatus 2 to 4) holding the keyword, newest first.
     */
    static JsonObject fastQuestion(Req req) throws ApiError {
        String keyword = req.param("askKeyWord");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("askTopics")) {
            if ("1".equals(Store.str(row, "askStatus"))) continue;
            if (keyword == null || Store.str(row, "topic").contains(keyword)) rows.add(row);
        }
        return topics(req, rows);
    }

    /** help_answer: curPage, pageSize; askTopicList of the questions of other users that wait for an answer (askStatus 2), newest first. */
    static JsonObject helpAnswer(Req req) throws ApiError {
        JsonObject user = req.user(false);
        String self = user == null ? "" : Store.str(user, "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("askTopics")) {
            if ("2".equals(Store.str(row, "askStatus")) && !self.equals(Store.str(row, "userId"))) rows.add(row);
        }
        return topics(req, rows);
    }

    /** A page of topics (QuestionInfo) with their author and answers (askReplies, expert as expertReply). */
    private static JsonObject topics(Req req, List<JsonObject> rows) throws ApiError {
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) {
            JsonObject topic = row.deepCopy();
            topic.remove("type");
            JsonObject author = req.store.find("users", "userId", Store.str(row, "userId"));
            topic.add("userSecondary", Store.pick(author, "userId", "nickName", "avatar", "paegentDate", "babyBirthDay"));
            JsonArray replies = new JsonArray();
            for (JsonObject answer : req.store.table("askReplies")) {
                if (Store.str(row, "topicId").equals(Store.str(answer, "topicId"))) {
                    JsonObject reply = Store.pick(answer, "replyId", "topicId", "userId", "reply", "timeCreate");
                    reply.addProperty("expertReply", Store.str(answer, "expert"));
                    replies.add(reply);
                }
            }
            topic.remove("labelIds");
            topic.remove("media");
            topic.add("askTopicReplyList", replies);
            topic.add("askTopicMediaList", new JsonArray());
            list.add(topic);
        }
        JsonObject data = new JsonObject();
        data.add("askTopicList", list);
        return data;
    }

    /** questionHome: the current questionnaire as adUrl, adImgUrl (absolute) and isShow. */
    static JsonObject questionHome(Req req) throws ApiError {
        req.user(false);
        List<JsonObject> rows = req.store.table("questionnaires");
        JsonObject data = new JsonObject();
        if (!rows.isEmpty()) {
            JsonObject row = rows.get(rows.size() - 1);
            data.addProperty("adUrl", StandInServer.start().url() + "/" + Store.str(row, "adUrl"));
            data.addProperty("adImgUrl", StandInServer.start().url() + "/" + Store.str(row, "adImgUrl"));
            data.addProperty("isShow", Store.str(row, "isShow"));
        }
        return data;
    }

    /* collections and browsing history are served by ShopEndpoints */

    /* pages */

    /** A page under /h5/ named in the pages table, shown with its title. */
    static String page(Req req) throws ApiError {
        JsonObject row = req.store.find("pages", "path", "h5/" + req.param("rest"));
        if (row == null) throw new ApiError("404", "页面不存在");
        return html(Store.str(row, "title"), "");
    }

    /** share/articleDetails/{articleId}: the business-service article with its title and body. */
    static String articleDetails(Req req) throws ApiError {
        JsonObject row = req.store.find("articleInfos", "articleId", req.param("rest"));
        if (row == null) throw new ApiError("404", "文章不存在");
        return html(Store.str(row, "title"), "<p>" + Store.str(row, "content") + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
