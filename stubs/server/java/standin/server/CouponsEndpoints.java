/*
 * Stand-in for the app's backend: the coupon endpoints of the store (claimable coupons, claiming,
 * the user's own coupons by state, one coupon's detail and the products a coupon applies to).
 * A coupon (table coupons) applies to its categoryId, or to every product when that is empty;
 * pickNumber is how many can still be claimed. A claim is a row of userCoupons {id, userId,
 * couponId, consumed "-1" unused / "1" used, orderId, timeReceived}.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class CouponsEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/couponList", CouponsEndpoints::couponList);
        routes.put("hf/getCoupon", CouponsEndpoints::getCoupon);
        routes.put("hf/couponUsed", CouponsEndpoints::couponUsed);
        routes.put("hf/couponUseList", CouponsEndpoints::couponUseList);
        routes.put("hf/couponOverdueList", CouponsEndpoints::couponOverdueList);
        routes.put("hf/couponDetail", CouponsEndpoints::couponDetail);
        routes.put("hf/couponGoodsList", CouponsEndpoints::couponGoodsList);
    }

    /** couponList: userId (may be empty), curPage, pageSize; receiveCouponList of claimable coupons. */
    static JsonObject couponList(Req req) throws ApiError {
        String userId = userId(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : req.store.table("coupons")) {
            if (!expired(coupon)) rows.add(coupon(req, coupon, userId));
        }
        JsonObject data = new JsonObject();
        data.add("receiveCouponList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** getCoupon: categoryId, userId (may be empty), storeId, productId; couponList that fits the product. */
    static JsonObject getCoupon(Req req) throws ApiError {
        String userId = userId(req);
        JsonObject product = req.store.find("products", "productId", req.param("productId"));
        String categoryId = product != null ? Store.str(product, "categoryId") : req.need("categoryId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : req.store.table("coupons")) {
            if (!expired(coupon) && fits(coupon, categoryId)) rows.add(coupon(req, coupon, userId));
        }
        JsonObject data = new JsonObject();
        data.add("couponList", Store.array(rows));
        return data;
    }

    /** couponUsed: userId, couponId; claims the coupon once per user while it lasts. */
    static JsonObject couponUsed(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject coupon = req.store.find("coupons", "couponId", req.need("couponId"));
        if (coupon == null) throw new ApiError("1002", "优惠券不存在");
        if (expired(coupon)) throw new ApiError("1002", "优惠券已过期");
        if (claim(req, userId, Store.str(coupon, "couponId")) != null) throw new ApiError("1002", "您已领取过该优惠券");
        int left = Integer.parseInt(Store.str(coupon, "pickNumber"));
        if (left <= 0) throw new ApiError("1002", "优惠券已领完");
        coupon.addProperty("pickNumber", String.valueOf(left - 1));
        JsonObject row = new JsonObject();
        row.addProperty("id", req.store.newId("userCoupons", "id"));
        row.addProperty("userId", userId);
        row.addProperty("couponId", Store.str(coupon, "couponId"));
        row.addProperty("consumed", "-1");
        row.addProperty("orderId", "");
        row.addProperty("timeReceived", Store.now());
        req.store.table("userCoupons").add(row);
        return new JsonObject();
    }

    /**
     * couponUseList: userId, consumed ("-1" unused, "1" used), flag ("1" all, "3" those that fit
     * category cId, "2" those that don't), curPage, pageSize; couponList of the user's coupons
     * that have not expired (used ones whatever their date).
     */
    static JsonObject couponUseList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String consumed = req.need("consumed");
        String flag = req.need("flag");
        String cId = req.param("cId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : req.store.table("userCoupons")) {
            if (!userId.equals(Store.str(claim, "userId")) || !consumed.equals(Store.str(claim, "consumed"))) continue;
            JsonObject coupon = req.store.find("coupons", "couponId", Store.str(claim, "couponId"));
            if (coupon == null || ("-1".equals(consumed) && expired(coupon))) continue;
            if ("3".equals(flag) && !fits(coupon, cId)) continue;
            if ("2".equals(flag) && fits(coupon, cId)) continue;
            rows.add(coupon(req, coupon, userId));
        }
        JsonObject data = new JsonObject();
        data.add("couponList", Store.array(MainEndpoints.page(req, rows)));
        return data;
    }

    /** couponOverdueList: userId; couponList of the user's unused coupons that have expired. */
    static JsonObject couponOverdueList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : req.store.table("userCoupons")) {
            if (!userId.equals(Store.str(claim, "userId")) || !"-1".equals(Store.str(claim, "consumed"))) continue;
            JsonObject coupon = req.store.find("coupons", "couponId", Store.str(claim, "couponId"));
            if (coupon != null && expired(coupon)) rows.add(coupon(req, coupon, userId));
        }
        JsonObject data = new JsonObject();
        data.add("couponList", Store.array(rows));
        return data;
    }

    /** couponDetail: couponId; coupon. */
    static JsonObject couponDetail(Req req) throws ApiError {
        JsonObject coupon = req.store.find("coupons", "couponId", req.need("couponId"));
        if (coupon == null) throw new ApiError("1002", "优惠券不存在");
        JsonObject data = new JsonObject();
        data.add("coupon", coupon(req, coupon, userId(req)));
        return data;
    }

    /**
     * couponGoodsList: couponId, productName (keyword), newProduct, saleVolume, priceSort (1 up,
     * -1 down), curPage, pageSize; productList (ProductInfo with its prices) the coupon applies to.
     */
    static JsonObject couponGoodsList(Req req) throws ApiError {
        JsonObject coupon = req.store.find("coupons", "couponId", req.need("couponId"));
        if (coupon == null) throw new ApiError("1002", "优惠券不存在");
        String keyword = req.param("productName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("products")) {
            if (!fits(coupon, Store.str(row, "categoryId"))) continue;
            if (keyword != null && !keyword.isEmpty() && !Store.str(row, "productName").contains(keyword)) continue;
            rows.add(row);
        }
        int priceSort = req.intParam("priceSort", 0);
        if (priceSort != 0) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(r -> Double.parseDouble(Store.str(r, "priceDiscount")));
            rows.sort(priceSort > 0 ? byPrice : byPrice.reversed());
        } else if (req.intParam("saleVolume", 0) == 1) {
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.has("saleVolume") ? r.get("saleVolume").getAsInt() : 0).reversed());
        } else if (req.intParam("newProduct", 0) == 1) {
            rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Store.str(r, "productId"))).reversed());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : MainEndpoints.page(req, rows)) list.add(ShopEndpoints.productInfo(req.store, row));
        JsonObject data = new JsonObject();
        data.add("productList", Store.array(list));
        return data;
    }

    /** The user's claim of the coupon, or null. */
    static JsonObject claim(Req req, String userId, String couponId) {
        for (JsonObject row : req.store.table("userCoupons")) {
            if (userId.equals(Store.str(row, "userId")) && couponId.equals(Store.str(row, "couponId"))) return row;
        }
        return null;
    }

    /** Whether the coupon applies to products of the category, or of one of the order's lines ("categoryId-productId-amount,..."). */
    static boolean fits(JsonObject coupon, String categoryId) {
        String own = Store.str(coupon, "categoryId");
        if (own == null || own.isEmpty()) return true;
        for (String line : categoryId == null ? new String[0] : categoryId.split(",")) {
            if (own.equals(line.split("-")[0])) return true;
        }
        return false;
    }

    static boolean expired(JsonObject coupon) {
        return Store.str(coupon, "timeExpireReceived").compareTo(Store.now()) < 0;
    }

    /** The coupon as CouponInfo, status 待领取 until the user has claimed it, then 已领取. */
    private static JsonObject coupon(Req req, JsonObject coupon, String userId) {
        JsonObject out = Store.pick(coupon, "couponId", "couponName", "counponValue", "amountBench", "type",
                "pickNumber", "timeBeginReceived", "timeExpireReceived");
        boolean claimed = userId != null && claim(req, userId, Store.str(coupon, "couponId")) != null;
        out.addProperty("status", claimed ? "已领取" : "待领取");
        return out;
    }

    /** The signed-in user's id, or null for a guest (userId sent empty, no token). */
    private static String userId(Req req) throws ApiError {
        JsonObject user = req.user(false);
        if (user == null) return null;
        return Store.str(req.self(), "userId");
    }
}
