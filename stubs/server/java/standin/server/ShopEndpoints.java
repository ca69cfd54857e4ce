/*
 * Stand-in for the app's backend: the store of the business service (/hf/): categories and their
 * subcategories, the product list (by category, keyword and city, sorted and paged), search
 * history and hot keywords, a product's detail (which records the signed-in user's view), the
 * favourites, the browsing history, the cart's add and the recommendations (startkit shares) with
 * their sign-ups and tracks. Products and categories come from seed.json; seed-shop.json adds the
 * subcategories, each product's details and variants (productDetails), past searches and the shares.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class ShopEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/store_type", ShopEndpoints::storeType);
        routes.put("hf/store_subtype", ShopEndpoints::storeSubtype);
        routes.put("hf/productList", ShopEndpoints::productList);
        routes.put("hf/Search_history", ShopEndpoints::searchHistory);
        routes.put("hf/Search_hot", ShopEndpoints::searchHot);
        routes.put("hf/storeDetail", ShopEndpoints::storeDetail);
        routes.put("hf/storeCollect", ShopEndpoints::storeCollect);
        routes.put("hf/storeCancleCollect", ShopEndpoints::storeCancleCollect);
        routes.put("hf/orderCollect", ShopEndpoints::orderCollect);
        routes.put("hf/orderDelete", ShopEndpoints::orderDelete);
        routes.put("hf/orderSingleDelete", ShopEndpoints::orderSingleDelete);
        routes.put("hf/browseRecords", ShopEndpoints::browseRecords);
        routes.put("hf/browseDelete", ShopEndpoints::browseDelete);
        routes.put("hf/addCart", ShopEndpoints::addCart);
        routes.put("hf/startkitDetail", ShopEndpoints::startkitDetail);
        routes.put("hf/inJoinStartkit", ShopEndpoints::inJoinStartkit);
        routes.put("hf/addStartKitTrack", ShopEndpoints::addStartKitTrack);
    }

    /* categories */

    /** store_type: storeId; categorylist (TypeInfo) of the store in display order. */
    static JsonObject storeType(Req req) throws ApiError {
        String storeId = req.need("storeId");
        return categories(req.store.table("categories"), "storeId", storeId);
    }

    /** store_subtype: storeId, categoryId; categorylist (TypeInfo) of the category's subcategories. */
    static JsonObject storeSubtype(Req req) throws ApiError {
        String storeId = req.need("storeId");
        String parentId = req.need("categoryId");
        JsonObject parent = req.store.find("categories", "categoryId", parentId);
        if (parent == null || !storeId.equals(Store.str(parent, "storeId"))) throw new ApiError("1002", "分类不存在");
        return categories(req.store.table("subcategories"), "parentId", parentId);
    }

    private static JsonObject categories(List<JsonObject> table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table) {
            if (value.equals(Store.str(row, key))) rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> r.get("orderBy").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(Store.pick(row, "categoryId", "categoryName", "categoryLogo"));
        JsonObject data = new JsonObject();
        data.add("categorylist", list);
        return data;
    }

    /* product list and search */

    /**
     * productList: storeId, categoryId (a category or a subcategory, optional), productKeyWord
     * (optional, part of the name), cityName (optional; products with no cities sell everywhere),
     * sortId 1 general, 2 newest, 3 price up, 4 price down, or saleVolume=1 for best sellers;
     * curPage, pageSize. productInfoList (ProductInfo). A signed-in user's keyword goes into the
     * search history.
     */
    static JsonObject productList(Req req) throws ApiError {
        JsonObject user = req.user(false);
        String storeId = req.need("storeId");
        String categoryId = blank(req.param("categoryId"));
        String keyWord = blank(req.param("productKeyWord"));
        String city = blank(req.param("cityName"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("products")) {
            if (!storeId.equals(Store.str(row, "storeId"))) continue;
            JsonObject detail = detail(req.store, row);
            if (categoryId != null && !categoryId.equals(Store.str(row, "categoryId"))
                    && !categoryId.equals(Store.str(detail, "subCategoryId"))) continue;
            if (keyWord != null && !Store.str(row, "productName").contains(keyWord)) continue;
            List<String> cities = Store.strings(detail, "cities");
            if (city != null && !cities.isEmpty() && !cities.contains(city)) continue;
            rows.add(row);
        }
        if ("1".equals(req.param("saleVolume"))) {
            rows.sort(Comparator.comparingInt((JsonObject r) -> -detail(req.store, r).get("saleVolume").getAsInt()));
        } else {
            String sortId = req.param("sortId") == null ? "1" : req.param("sortId");
            switch (sortId) {
                case "1":
                    break;
                case "2":
                    rows.sort((a, b) -> Store.str(detail(req.store, b), "timeCreate").compareTo(Store.str(detail(req.store, a), "timeCreate")));
                    break;
                case "3":
                    rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(Store.str(r, "priceDiscount"))));
                    break;
                case "4":
                    rows.sort(Comparator.comparingDouble(r -> -Double.parseDouble(Store.str(r, "priceDiscount"))));
                    break;
                default:
                    throw new ApiError("1002", "排序方式错误");
            }
        }
        if (user != null && keyWord != null) {
            JsonObject search = new JsonObject();
            search.addProperty("userId", Store.str(user, "userId"));
            search.addProperty("keyWord", keyWord);
            search.addProperty("timeCreate", Store.now());
            req.store.table("searches").add(search);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : MainEndpoints.page(req, rows)) list.add(productInfo(req.store, row));
        JsonObject data = new JsonObject();
        data.add("productInfoList", list);
        return data;
    }

    /** Search_history: userId; hotSearchList (SearchInfo keyWord) of the user, newest first, once each. */
    static JsonObject searchHistory(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("searches")) {
            if (userId.equals(Store.str(row, "userId"))) rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        Map<String, JsonObject> words = new LinkedHashMap<>();
        for (JsonObject row : rows) words.putIfAbsent(Store.str(row, "keyWord"), Store.pick(row, "keyWord", "userId", "timeCreate"));
        JsonArray list = new JsonArray();
        for (JsonObject word : words.values()) {
            if (list.size() < 10) list.add(word);
        }
        JsonObject data = new JsonObject();
        data.add("hotSearchList", list);
        return data;
    }

    /** Search_hot: hotSearchWordList, the keywords searched most often by all users (at most 10). */
    static JsonObject searchHot(Req req) throws ApiError {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject row : req.store.table("searches")) counts.merge(Store.str(row, "keyWord"), 1, Integer::sum);
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray list = new JsonArray();
        for (String word : words.subList(0, Math.min(10, words.size()))) list.add(word);
        JsonObject data = new JsonObject();
        data.add("hotSearchWordList", list);
        return data;
    }

    /* detail */

    /**
     * storeDetail: productId, userId (optional); productInfo with collectState "1" when the
     * signed-in user collected it (absent for an unknown product), productDescList, productattrList
     * (the variants) and couponList (the open coupons). The signed-in user's view is recorded.
     */
    static JsonObject storeDetail(Req req) throws ApiError {
        JsonObject user = req.user(false);
        if (user != null && req.param("userId") != null && !req.param("userId").isEmpty()) req.self();
        JsonObject row = req.store.find("products", "productId", req.need("productId"));
        JsonObject data = new JsonObject();
        if (row == null) return data;
        JsonObject detail = detail(req.store, row);
        JsonObject info = productInfo(req.store, row);
        info.addProperty("attr1Title", Store.str(detail, "attr1Title"));
        info.addProperty("collectState", user != null && favorite(req.store, Store.str(user, "userId"), Store.str(row, "productId")) != null ? "1" : "0");
        JsonArray descs = new JsonArray();
        JsonObject desc = new JsonObject();
        desc.addProperty("descText", Store.str(detail, "descText"));
        descs.add(desc);
        JsonArray variants = new JsonArray();
        for (JsonElement v : detail.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject().deepCopy();
            variant.addProperty("productId", Store.str(row, "productId"));
            variant.addProperty("productLogo", Store.str(row, "productLogo"));
            variants.add(variant);
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : req.store.table("coupons")) {
            if ("1".equals(Store.str(coupon, "status"))) coupons.add(Store.pick(coupon, "couponId", "couponName", "counponValue", "amountBench", "type"));
        }
        if (user != null) {
            String userId = Store.str(user, "userId");
            JsonObject old = null;
            for (JsonObject view : req.store.table("productViews")) {
                if (userId.equals(Store.str(view, "userId")) && Store.str(row, "productId").equals(Store.str(view, "productId"))) old = view;
            }
            req.store.table("productViews").remove(old);
            JsonObject view = new JsonObject();
            view.addProperty("id", req.store.newId("productViews", "id"));
            view.addProperty("userId", userId);
            view.addProperty("productId", Store.str(row, "productId"));
            view.addProperty("timeCreate", Store.now());
            req.store.table("productViews").add(view);
        }
        data.add("productInfo", info);
        data.add("productDescList", descs);
        data.add("productattrList", variants);
        data.add("couponList", coupons);
        return data;
    }

    /* favourites */

    /** storeCollect: userId, productId; the product goes into the user's favourites. */
    static JsonObject storeCollect(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String productId = Store.str(product(req), "productId");
        if (favorite(req.store, userId, productId) != null) throw new ApiError("1002", "已经收藏过了");
        JsonObject row = new JsonObject();
        row.addProperty("id", req.store.newId("favorites", "id"));
        row.addProperty("userId", userId);
        row.addProperty("productId", productId);
        row.addProperty("timeCreate", Store.now());
        req.store.table("favorites").add(row);
        return new JsonObject();
    }

    /** storeCancleCollect: userId, productId; takes the product out of the user's favourites. */
    static JsonObject storeCancleCollect(Req req) throws ApiError {
        return orderSingleDelete(req);
    }

    /** orderSingleDelete: userId, productId of a product in the user's favourites. */
    static JsonObject orderSingleDelete(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = favorite(req.store, userId, req.need("productId"));
        if (row == null) throw new ApiError("1002", "还没有收藏该商品");
        req.store.table("favorites").remove(row);
        return new JsonObject();
    }

    /** orderDelete: userId; empties the user's favourites. */
    static JsonObject orderDelete(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        req.store.table("favorites").removeIf(r -> userId.equals(Store.str(r, "userId")));
        return new JsonObject();
    }

    /**
     * orderCollect: userId, curPage, pageSize; myCollectionList, one entry per day (timeCreate
     * yyyy-MM-dd, newest first) with its productFavoriteTimeList; pages count days.
     */
    static JsonObject orderCollect(Req req) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("myCollectionList", byDay(req, "favorites", "productFavoriteTimeList"));
        return data;
    }

    /* browsing history */

    /** browseRecords: userId, curPage, pageSize; productViewedList by day with productViewedTimeList. */
    static JsonObject browseRecords(Req req) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("productViewedList", byDay(req, "productViews", "productViewedTimeList"));
        return data;
    }

    /** browseDelete: userId, id of one of the user's views, or an empty id for all of them. */
    static JsonObject browseDelete(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String id = blank(req.param("id"));
        if (id == null) {
            req.store.table("productViews").removeIf(r -> userId.equals(Store.str(r, "userId")));
            return new JsonObject();
        }
        JsonObject row = req.store.find("productViews", "id", id);
        if (row == null || !userId.equals(Store.str(row, "userId"))) throw new ApiError("1002", "浏览记录不存在");
        req.store.table("productViews").remove(row);
        return new JsonObject();
    }

    /* cart */

    /**
     * addCart: userId, productId, productSubId (one of its variants), quantity (1 or more); the
     * variant goes into the user's cart (the orders area's "carts"), or its quantity grows when it is there already.
     */
    static JsonObject addCart(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = product(req);
        String subId = req.need("productSubId");
        JsonObject variant = null;
        for (JsonElement v : detail(req.store, row).getAsJsonArray("variants")) {
            if (subId.equals(Store.str(v.getAsJsonObject(), "productSubId"))) variant = v.getAsJsonObject();
        }
        if (variant == null) throw new ApiError("1002", "商品规格不存在");
        int quantity = req.intParam("quantity", 0);
        if (quantity < 1) throw new ApiError("1002", "商品数量最低为1");
        for (JsonObject item : req.store.table("carts")) {
            if (userId.equals(Store.str(item, "userId")) && subId.equals(Store.str(item, "productSubId"))) {
                item.addProperty("quantity", String.valueOf(Integer.parseInt(Store.str(item, "quantity")) + quantity));
                return new JsonObject();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", req.store.newId("carts", "id"));
        item.addProperty("userId", userId);
        item.addProperty("storeId", Store.str(row, "storeId"));
        item.addProperty("productId", Store.str(row, "productId"));
        item.addProperty("productSubId", subId);
        item.addProperty("quantity", String.valueOf(quantity));
        item.addProperty("sourceType", req.param("sourceType") == null ? "2" : req.param("sourceType"));
        item.addProperty("startId", req.param("startId") == null ? "" : req.param("startId"));
        item.addProperty("timeCreate", Store.now());
        req.store.table("carts").add(item);
        return new JsonObject();
    }

    /* recommendations */

    /**
     * startkitDetail: shareId; startkitShare (StartkitInfo) with timeCreate in millis and its
     * description blocks as startkitShareListList.
     */
    static JsonObject startkitDetail(Req req) throws ApiError {
        JsonObject row = share(req);
        JsonObject info = Store.pick(row, "shareId", "startId", "userId", "title", "productType", "productId");
        info.addProperty("timeCreate", millis(Store.str(row, "timeCreate")));
        info.add("startkitShareListList", row.getAsJsonArray("descs").deepCopy());
        JsonObject data = new JsonObject();
        data.add("startkitShare", info);
        return data;
    }

    /**
     * inJoinStartkit: shareId, startId, name, mobile (11 digits), birthDayStr (yyyy-MM-dd), gender,
     * userId; signs up for a sign-up share (productType "2") once per mobile.
     */
    static JsonObject inJoinStartkit(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject share = share(req);
        if (!Store.str(share, "startId").equals(req.need("startId"))) throw new ApiError("1002", "推荐不匹配");
        if (!"2".equals(Store.str(share, "productType"))) throw new ApiError("1002", "该推荐不需要报名");
        String name = req.need("name");
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1002", "手机号格式错误");
        String birthday = req.need("birthDayStr");
        if (!birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiError("1002", "出生日期格式错误");
        for (JsonObject join : req.store.table("startkitJoins")) {
            if (Store.str(share, "shareId").equals(Store.str(join, "shareId")) && mobile.equals(Store.str(join, "mobile"))) {
                throw new ApiError("1002", "该手机号已报名");
            }
        }
        JsonObject join = new JsonObject();
        join.addProperty("id", req.store.newId("startkitJoins", "id"));
        join.addProperty("shareId", Store.str(share, "shareId"));
        join.addProperty("startId", Store.str(share, "startId"));
        join.addProperty("userId", userId);
        join.addProperty("name", name);
        join.addProperty("mobile", mobile);
        join.addProperty("birthDayStr", birthday);
        join.addProperty("gender", req.param("gender"));
        join.addProperty("timeCreate", Store.now());
        req.store.table("startkitJoins").add(join);
        return new JsonObject();
    }

    /** addStartKitTrack: startId of a share, userId, startAct, startStatus; one track more. */
    static JsonObject addStartKitTrack(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String startId = req.need("startId");
        if (req.store.find("startkitShares", "startId", startId) == null) throw new ApiError("1002", "推荐不存在");
        JsonObject track = new JsonObject();
        track.addProperty("id", req.store.newId("startkitTracks", "id"));
        track.addProperty("startId", startId);
        track.addProperty("userId", userId);
        track.addProperty("startAct", req.need("startAct"));
        track.addProperty("startStatus", req.need("startStatus"));
        track.addProperty("timeCreate", Store.now());
        req.store.table("startkitTracks").add(track);
        return new JsonObject();
    }

    /* helpers */

    private static String blank(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text) ? null : text.trim();
    }

    private static JsonObject product(Req req) throws ApiError {
        JsonObject row = req.store.find("products", "productId", req.need("productId"));
        if (row == null) throw new ApiError("1002", "商品不存在");
        return row;
    }

    private static JsonObject share(Req req) throws ApiError {
        JsonObject row = req.store.find("startkitShares", "shareId", req.need("shareId"));
        if (row == null) throw new ApiError("1002", "推荐不存在");
        return row;
    }

    private static JsonObject detail(Store store, JsonObject product) {
        JsonObject detail = store.find("productDetails", "productId", Store.str(product, "productId"));
        return detail == null ? new JsonObject() : detail;
    }

    private static JsonObject favorite(Store store, String userId, String productId) {
        for (JsonObject row : store.table("favorites")) {
            if (userId.equals(Store.str(row, "userId")) && productId.equals(Store.str(row, "productId"))) return row;
        }
        return null;
    }

    /** The product as ProductInfo: prices over its variants and productPrice. */
    static JsonObject productInfo(Store store, JsonObject row) {
        JsonObject info = Store.pick(row, "productId", "productSubId", "storeId", "categoryId", "productName", "productLogo", "priceMarket", "priceDiscount");
        double minDiscount = Double.MAX_VALUE, maxDiscount = 0, minMarket = Double.MAX_VALUE, maxMarket = 0;
        String[] texts = new String[4];
        JsonArray variants = detail(store, row).getAsJsonArray("variants");
        List<JsonObject> prices = new ArrayList<>();
        if (variants == null) prices.add(row);
        else for (JsonElement v : variants) prices.add(v.getAsJsonObject());
        for (JsonObject p : prices) {
            double d = Double.parseDouble(Store.str(p, "priceDiscount"));
            double m = Double.parseDouble(Store.str(p, "priceMarket"));
            if (d < minDiscount) { minDiscount = d; texts[0] = Store.str(p, "priceDiscount"); }
            if (d >= maxDiscount) { maxDiscount = d; texts[1] = Store.str(p, "priceDiscount"); }
            if (m < minMarket) { minMarket = m; texts[2] = Store.str(p, "priceMarket"); }
            if (m >= maxMarket) { maxMarket = m; texts[3] = Store.str(p, "priceMarket"); }
        }
        info.addProperty("minPriceDiscount", texts[0]);
        info.addProperty("maxPriceDiscount", texts[1]);
        info.addProperty("minPriceMarket", texts[2]);
        info.addProperty("maxPriceMarket", texts[3]);
        info.add("productPrice", Store.pick(row, "priceMarket", "priceDiscount"));
        info.addProperty("productIsOn", "1");
        info.addProperty("belongTo", "1");
        return info;
    }

    /** The signed-in user's rows of the table, newest first, grouped by day into listKey. */
    private static JsonArray byDay(Req req, String table, String listKey) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table(table)) {
            if (userId.equals(Store.str(row, "userId"))) rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject product = req.store.find("products", "productId", Store.str(row, "productId"));
            if (product == null) continue;
            String day = Store.str(row, "timeCreate").substring(0, 10);
            JsonObject group = days.get(day);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("timeCreate", day);
                group.add(listKey, new JsonArray());
                days.put(day, group);
            }
            JsonObject item = productInfo(req.store, product);
            item.addProperty("id", Store.str(row, "id"));
            item.addProperty("timeCreate", Store.str(row, "timeCreate"));
            group.getAsJsonArray(listKey).add(item);
        }
        return Store.array(MainEndpoints.page(req, new ArrayList<>(days.values())));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
