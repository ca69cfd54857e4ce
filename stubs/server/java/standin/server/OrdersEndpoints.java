/*
 * Stand-in for the app's backend: the cart and goods-order endpoints of the business service (/hf/):
 * the signed-in user's cart lines ("carts": id, userId, productId, productSubId, quantity,
 * timeCreate), submitting an order from chosen lines, the delivery fee, the coupon an order may
 * use, and the order list with its states ("orders"). Orders are paid only through the payment
 * stand-ins, which never pay, so a submitted order stays unpaid (status "1") until cancelled.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class OrdersEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/cartList", OrdersEndpoints::cartList);
        routes.put("hf/getShopList", OrdersEndpoints::getShopList);
        routes.put("hf/validateProduct", OrdersEndpoints::validateProduct);
        routes.put("hf/deliveryFee", OrdersEndpoints::deliveryFee);
        routes.put("hf/orderCoupon", OrdersEndpoints::orderCoupon);
        routes.put("hf/userScore", OrdersEndpoints::userScore);
        routes.put("hf/commitOrder", OrdersEndpoints::commitOrder);
        routes.put("hf/wechatPay", OrdersEndpoints::wechatPay);
        routes.put("hf/wx_pay", OrdersEndpoints::wechatPay);
        routes.put("hf/orderList", OrdersEndpoints::orderList);
        routes.put("hf/orderCancle", OrdersEndpoints::orderCancle);
        routes.put("hf/orderConfirm", OrdersEndpoints::orderConfirm);
        routes.put("hf/orderDetail", OrdersEndpoints::orderDetail);
        routes.put("hf/orderExpress", OrdersEndpoints::orderExpress);
    }

    /** Shown name of each order status: 1 unpaid, 2 paid, 12 shipped, 0 done, -1 cancelled. */
    static String statusShow(String status) {
        switch (status) {
            case "1": return "待付款";
            case "2": case "11": return "待发货";
            case "12": return "待收货";
            case "0": return "已完成";
            default: return "已取消";
        }
    }

    /* cart */

    /**
     * cartList: userId, type 1 (list), 3 (delete the line shoppingCartId) or 4 (save: hyphen-joined
     * shoppingCartId, productSubId and quantity, one each per line). The list is
     * shoppingCartList [{shoppingCartList: lines}], each line a ProductInfo with id, quantity,
     * productInfo, productattr (the chosen variant) and productattrList.
     */
    static JsonObject cartList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String type = req.need("type");
        if ("3".equals(type)) {
            JsonObject line = ownLine(req, userId, req.need("shoppingCartId"));
            req.store.table("carts").remove(line);
            return new JsonObject();
        }
        if ("4".equals(type)) {
            String[] ids = req.need("shoppingCartId").split("-");
            String[] subs = req.need("productSubId").split("-");
            String[] counts = req.need("quantity").split("-");
            if (ids.length != subs.length || ids.length != counts.length) throw new ApiError("1002", "购物车参数不一致");
            List<JsonObject> lines = new ArrayList<>();
            for (String id : ids) lines.add(ownLine(req, userId, id));
            for (int i = 0; i < ids.length; i++) {
                JsonObject product = req.store.find("products", "productId", Store.str(lines.get(i), "productId"));
                if (variant(req.store, product, subs[i]) == null) throw new ApiError("1002", "商品规格不存在");
                if (!counts[i].matches("[1-9]\\d*")) throw new ApiError("1002", "商品数量错误");
            }
            for (int i = 0; i < ids.length; i++) {
                lines.get(i).addProperty("productSubId", subs[i]);
                lines.get(i).addProperty("quantity", counts[i]);
            }
            return new JsonObject();
        }
        if (!"1".equals(type)) throw new ApiError("1002", "未知操作" + type);
        JsonArray lines = new JsonArray();
        for (JsonObject row : req.store.table("carts")) {
            if (userId.equals(Store.str(row, "userId"))) lines.add(cartLine(req, row));
        }
        JsonArray groups = new JsonArray();
        if (lines.size() > 0) {
            JsonObject group = new JsonObject();
            group.add("shoppingCartList", lines);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("shoppingCartList", groups);
        return data;
    }

    /**
     * getShopList: userId (the user who shared the cart), curPage, pageSize; that user's cart lines
     * of the page, shaped as cartList's list.
     */
    static JsonObject getShopList(Req req) throws ApiError {
        String userId = req.need("userId");
        if (req.store.find("users", "userId", userId) == null) throw new ApiError("1002", "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("carts")) {
            if (userId.equals(Store.str(row, "userId"))) rows.add(row);
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, req.intParam("curPage", 1)) - 1) * size);
        JsonArray lines = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) lines.add(cartLine(req, row));
        JsonArray groups = new JsonArray();
        if (lines.size() > 0) {
            JsonObject group = new JsonObject();
            group.add("shoppingCartList", lines);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("shoppingCartList", groups);
        return data;
    }

    private static JsonObject ownLine(Req req, String userId, String id) throws ApiError {
        JsonObject line = req.store.find("carts", "id", id);
        if (line == null || !userId.equals(Store.str(line, "userId"))) throw new ApiError("1002", "购物车商品不存在");
        return line;
    }

    private static JsonObject cartLine(Req req, JsonObject row) {
        JsonObject product = req.store.find("products", "productId", Store.str(row, "productId"));
        JsonObject line = new JsonObject();
        line.addProperty("id", Store.str(row, "id"));
        line.addProperty("quantity", Store.str(row, "quantity"));
        JsonObject info = productInfo(product);
        info.addProperty("timeCreate", Store.str(row, "timeCreate"));
        line.add("productInfo", info);
        line.add("productattr", variant(req.store, product, Store.str(row, "productSubId")));
        JsonArray all = new JsonArray();
        for (JsonObject v : variants(req.store, product)) all.add(v);
        line.add("productattrList", all);
        return line;
    }

    /** The product as the order and cart screens read it. */
    private static JsonObject productInfo(JsonObject product) {
        JsonObject info = Store.pick(product, "productId", "productName", "categoryId", "productLogo", "storeId");
        info.addProperty("attr1Title", "规格");
        info.addProperty("productIsOn", "1");
        return info;
    }

    /** The product's variants: its details' variants (the shop area's "productDetails"), or the product itself as its one variant. */
    private static List<JsonObject> variants(Store store, JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        if (product == null) return list;
        JsonObject detail = store.find("productDetails", "productId", Store.str(product, "productId"));
        if (detail != null && detail.has("variants")) {
            for (JsonElement e : detail.getAsJsonArray("variants")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (!v.has("productLogo")) v.addProperty("productLogo", Store.str(product, "productLogo"));
                if (!v.has("attrStatus")) v.addProperty("attrStatus", "1");
                list.add(v);
            }
        } else {
            JsonObject v = Store.pick(product, "productSubId", "productLogo", "priceMarket", "priceDiscount");
            v.addProperty("attr1", "标准");
            v.addProperty("attrStatus", "1");
            list.add(v);
        }
        return list;
    }

    private static JsonObject variant(Store store, JsonObject product, String productSubId) {
        for (JsonObject v : variants(store, product)) {
            if (Store.str(v, "productSubId").equals(productSubId)) return v;
        }
        return null;
    }

    /* submitting */

    /** validateProduct: productIdStr (comma-joined ids), provinceName, cityName; flagList: true = not sold there. */
    static JsonObject validateProduct(Req req) throws ApiError {
        String province = req.need("provinceName");
        JsonArray flags = new JsonArray();
        for (String id : req.need("productIdStr").split(",")) {
            JsonObject product = req.store.find("products", "productId", id);
            if (product == null) throw new ApiError("1002", "商品不存在");
            JsonObject flag = new JsonObject();
            flag.addProperty("productId", id);
            flag.addProperty("flag", Store.strings(product, "noSaleProvinces").contains(province));
            flags.add(flag);
        }
        JsonObject data = new JsonObject();
        data.add("flagList", flags);
        return data;
    }

    /**
     * deliveryFee: provinceId (a known region), totalAmount, productIdStr; the fee of the
     * "deliveryFees" rule for the goods amount.
     */
    static JsonObject deliveryFee(Req req) throws ApiError {
        req.self();
        String province = req.need("provinceId");
        if (req.store.find("areas", "id", province) == null) throw new ApiError("1002", "地区不存在");
        BigDecimal goods = goodsAmount(req, parse(req.need("productIdStr")));
        JsonObject data = new JsonObject();
        data.addProperty("deliveryFee", fee(req, goods).toPlainString());
        return data;
    }

    /** The fee of the "deliveryFees" rule (fee, freeFrom): nothing once the goods reach freeFrom. */
    private static BigDecimal fee(Req req, BigDecimal goods) {
        for (JsonObject rule : req.store.table("deliveryFees")) {
            if (goods.compareTo(new BigDecimal(Store.str(rule, "freeFrom"))) < 0) return new BigDecimal(Store.str(rule, "fee"));
        }
        return BigDecimal.ZERO;
    }

    /** productIdStr "productId-productSubId-price-number-1,..." as lines {product, variant, number}. */
    private static List<JsonObject[]> parse(String text) throws ApiError {
        List<JsonObject[]> lines = new ArrayList<>();
        for (String part : text.split(",")) {
            String[] f = part.split("-");
            if (f.length < 4 || !f[3].matches("[1-9]\\d*")) throw new ApiError("1002", "商品参数错误");
            JsonObject line = new JsonObject();
            line.addProperty("productId", f[0]);
            line.addProperty("productSubId", f[1]);
            line.addProperty("number", f[3]);
            lines.add(new JsonObject[]{line});
        }
        return lines;
    }

    private static BigDecimal goodsAmount(Req req, List<JsonObject[]> lines) throws ApiError {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject[] l : lines) {
            JsonObject product = req.store.find("products", "productId", Store.str(l[0], "productId"));
            JsonObject v = variant(req.store, product, Store.str(l[0], "productSubId"));
            if (v == null) throw new ApiError("1002", "商品不存在");
            sum = sum.add(new BigDecimal(Store.str(v, "priceDiscount")).multiply(new BigDecimal(Store.str(l[0], "number"))));
        }
        return sum;
    }

    /** The user's unused claim of that coupon (the coupons area's "userCoupons", consumed "-1"). */
    private static JsonObject heldCoupon(Req req, String userId, String couponId) {
        for (JsonObject row : req.store.table("userCoupons")) {
            if (userId.equals(Store.str(row, "userId")) && couponId.equals(Store.str(row, "couponId"))
                    && "-1".equals(Store.str(row, "consumed"))) return row;
        }
        return null;
    }

    /**
     * orderCoupon: cId "categoryId-productId-amount,..."; coupon, the held unused coupon of the
     * largest value whose amountBench the order's lines of its category reach, or none.
     */
    static JsonObject orderCoupon(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String cId = req.need("cId");
        for (String part : cId.split(",")) {
            if (part.split("-").length < 3) throw new ApiError("1002", "参数cId格式错误");
        }
        JsonObject best = null;
        for (JsonObject coupon : req.store.table("coupons")) {
            if (heldCoupon(req, userId, Store.str(coupon, "couponId")) == null || CouponsEndpoints.expired(coupon)) continue;
            if (fitting(coupon, cId).compareTo(new BigDecimal(Store.str(coupon, "amountBench"))) < 0) continue;
            if (best == null || new BigDecimal(Store.str(coupon, "counponValue")).compareTo(new BigDecimal(Store.str(best, "counponValue"))) > 0) {
                best = coupon;
            }
        }
        JsonObject data = new JsonObject();
        if (best != null) data.add("coupon", best.deepCopy());
        return data;
    }

    /** The amount of the lines ("categoryId-productId-amount,...") that the coupon is for. */
    private static BigDecimal fitting(JsonObject coupon, String lines) {
        BigDecimal amount = BigDecimal.ZERO;
        for (String line : lines.split(",")) {
            String[] f = line.split("-");
            if (CouponsEndpoints.fits(coupon, f[0])) amount = amount.add(new BigDecimal(f[2]));
        }
        return amount;
    }

    /** userScore: the user's score log, newest first, and the score total. */
    static JsonObject userScore(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject row : req.store.table("scores")) {
            if (userId.equals(Store.str(row, "userId"))) {
                rows.add(row.deepCopy());
                total += row.get("scoreChange").getAsInt();
            }
        }
        rows.sort((a, b) -> Store.str(b, "timeCreate").compareTo(Store.str(a, "timeCreate")));
        JsonObject data = new JsonObject();
        data.add("userScoreLogList", Store.array(rows));
        data.addProperty("score", String.valueOf(total));
        return data;
    }

    /**
     * commitOrder: userId, productIdStr, Receiver, Mobile, Address, DeliveryFeeStr, TotalAmount (the
     * amount to pay: goods plus delivery less the coupon), couponId, payMode (1: nothing to pay),
     * shoppingFlag (true: the lines leave the cart), CustomerMessage, openInvoice (true: the invoice
     * page's orderInvoiceStr, an OrderInvoice in JSON, goes with the order). order {orderVoId,
     * orderVoName, orderVoAmount}.
     */
    static JsonObject commitOrder(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String receiver = req.need("Receiver");
        String mobile = req.need("Mobile");
        String address = req.need("Address");
        List<JsonObject[]> lines = parse(req.need("productIdStr"));
        BigDecimal goods = goodsAmount(req, lines);
        BigDecimal delivery = fee(req, goods);
        BigDecimal coupon = BigDecimal.ZERO;
        JsonObject held = null;
        String couponId = req.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            held = heldCoupon(req, userId, couponId);
            JsonObject row = req.store.find("coupons", "couponId", couponId);
            StringBuilder byCategory = new StringBuilder();
            for (JsonObject[] l : lines) {
                JsonObject product = req.store.find("products", "productId", Store.str(l[0], "productId"));
                BigDecimal price = new BigDecimal(Store.str(variant(req.store, product, Store.str(l[0], "productSubId")), "priceDiscount"));
                byCategory.append(byCategory.length() == 0 ? "" : ",").append(Store.str(product, "categoryId")).append("-")
                        .append(Store.str(product, "productId")).append("-").append(price.multiply(new BigDecimal(Store.str(l[0], "number"))));
            }
            if (held == null || row == null || fitting(row, byCategory.toString()).compareTo(new BigDecimal(Store.str(row, "amountBench"))) < 0) {
                throw new ApiError("1002", "优惠券不可用");
            }
            coupon = new BigDecimal(Store.str(row, "counponValue"));
        }
        BigDecimal pay = goods.add(delivery).subtract(coupon).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        if (pay.subtract(new BigDecimal(req.need("TotalAmount"))).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw new ApiError("1002", "订单金额不一致");
        }
        boolean free = "1".equals(req.param("payMode"));
        if (free != (pay.signum() == 0)) throw new ApiError("1002", "支付方式错误");
        JsonObject invoice = "true".equals(req.param("openInvoice")) ? invoice(req) : null;
        if (held != null) held.addProperty("consumed", "1");

        String orderId = req.store.newId("orders", "orderId");
        JsonArray details = new JsonArray();
        int count = 0;
        String name = null;
        for (JsonObject[] l : lines) {
            JsonObject product = req.store.find("products", "productId", Store.str(l[0], "productId"));
            JsonObject v = variant(req.store, product, Store.str(l[0], "productSubId"));
            JsonObject detail = new JsonObject();
            detail.add("productInfo", productInfo(product));
            detail.add("productattr", v);
            detail.addProperty("unitPrice", Store.str(v, "priceDiscount"));
            detail.addProperty("itemsCount", Store.str(l[0], "number"));
            details.add(detail);
            count += Integer.parseInt(Store.str(l[0], "number"));
            if (name == null) name = Store.str(product, "productName");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("compoundOrderId", "G" + orderId);
        order.addProperty("userId", userId);
        order.addProperty("orderType", "10");
        order.addProperty("orderStatus", free ? "2" : "1");
        order.addProperty("orderVoName", name);
        order.addProperty("totalAmount", pay.toPlainString());
        order.addProperty("deliveryFee", delivery.toPlainString());
        order.addProperty("couponValue", coupon.toPlainString());
        order.addProperty("itemsCount", String.valueOf(count));
        order.addProperty("receiver", receiver);
        order.addProperty("mobile", mobile);
        order.addProperty("address", address);
        order.addProperty("customerMessage", req.param("CustomerMessage") == null ? "" : req.param("CustomerMessage"));
        if (invoice != null) {
            invoice.addProperty("orderInvoiceId", orderId);
            order.add("orderInvoice", invoice);
        }
        order.addProperty("timeCreate", Store.now());
        order.add("orderdetailsList", details);
        JsonObject log = new JsonObject();
        log.addProperty("compoundOrderId", "G" + orderId);
        log.addProperty("payOrderTitle", name);
        log.addProperty("timeCreate", "");
        order.add("paymentlog", log);
        req.store.table("orders").add(order);

        if ("true".equals(req.param("shoppingFlag"))) {
            for (JsonObject[] l : lines) {
                req.store.table("carts").removeIf(row -> userId.equals(Store.str(row, "userId"))
                        && Store.str(l[0], "productSubId").equals(Store.str(row, "productSubId")));
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("orderVoId", "G" + orderId);
        vo.addProperty("orderVoName", name);
        vo.addProperty("orderVoAmount", pay.toPlainString());
        JsonObject data = new JsonObject();
        data.add("order", vo);
        return data;
    }

    /** The order's invoice: the OrderInvoice fields of orderInvoiceStr, with its id. */
    private static JsonObject invoice(Req req) throws ApiError {
        JsonObject sent;
        try {
            sent = new com.google.gson.JsonParser().parse(req.need("orderInvoiceStr")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("1002", "发票信息错误");
        }
        JsonObject invoice = Store.pick(sent, "inVoiceType", "invoiceRiseType", "invoiceRise", "dutyParagraph", "bankName",
                "bankAccount", "companyAddress", "companyPhone", "contentsType", "email", "inVoiceMode", "phone");
        if (!invoice.has("invoiceRise")) throw new ApiError("1002", "请填写发票抬头");
        return invoice;
    }

    /* paying */

    /** The signed-in user's unpaid goods or course order of that compound id, checked against totalFee. */
    static JsonObject unpaid(Req req, String compoundOrderId) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject order = req.store.find("orders", "compoundOrderId", compoundOrderId);
        if (order == null) order = req.store.find("courseOrders", "compoundOrderId", compoundOrderId);
        if (order == null || !userId.equals(Store.str(order, "userId"))) throw new ApiError("1002", "订单不存在");
        if (!"1".equals(Store.str(order, "orderStatus"))) throw new ApiError("1002", "订单不是待付款状态");
        if (new BigDecimal(req.need("totalFee")).subtract(new BigDecimal(Store.str(order, "totalAmount"))).abs()
                .compareTo(new BigDecimal("0.01")) > 0) {
            throw new ApiError("1002", "金额不一致");
        }
        return order;
    }

    /** alipay for a goods or course order: orderStr, the signed order text the Alipay SDK takes (never paying here). */
    static JsonObject alipay(Req req) throws ApiError {
        JsonObject order = unpaid(req, req.need("compoundOrderId"));
        JsonObject data = new JsonObject();
        // The sign is random hex, unlike a real Alipay order string, which is signed with the
        // merchant's private key over its other parameters. The Alipay SDK therefore cannot
        // complete a payment with this text.
        data.addProperty("orderStr", "out_trade_no=" + Store.str(order, "compoundOrderId") + "&subject=" + Store.str(order, "orderVoName")
                + "&total_amount=" + Store.str(order, "totalAmount") + "&sign=" + Store.randomHex(16));
        return data;
    }

    /**
     * wechatPay (and the web pages' wx_pay): orderId (the compound id, or a question or answer
     * order's id), totalFee; Result {code, data: the WeChat pay request}. The order keeps its
     * prepay id ("prepayId") and stays unpaid.
     */
    static JsonObject wechatPay(Req req) throws ApiError {
        String orderId = req.need("orderId");
        JsonObject order = QuestionsEndpoints.unpaid(req, orderId);
        if (order == null) order = unpaid(req, orderId);
        JsonObject pay = new JsonObject();
        // The appid is random on each call and the sign is random hex. A real WeChat pay request
        // carries the app's registered appid and a sign computed over the other fields with the
        // merchant key, so the WeChat SDK cannot pay with this request.
        pay.addProperty("appid", "wx" + Store.randomHex(8));
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + orderId + Store.randomHex(6));
        order.addProperty("prepayId", Store.str(pay, "prepayid"));
        pay.addProperty("noncestr", Store.randomHex(8));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", Store.randomHex(16));
        JsonObject result = new JsonObject();
        result.addProperty("code", "0");
        result.add("data", pay);
        JsonObject data = new JsonObject();
        data.add("Result", result);
        return data;
    }

    /* orders */

    /** orderList: orderStatus ("" all, or comma-joined statuses), curPage, pageSize; storeList newest first. */
    static JsonObject orderList(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        String status = req.param("orderStatus");
        List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("orders")) {
            if (!userId.equals(Store.str(row, "userId"))) continue;
            if (statuses != null && !statuses.contains(Store.str(row, "orderStatus"))) continue;
            rows.add(shown(row));
        }
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(Store.str(b, "orderId")), Integer.parseInt(Store.str(a, "orderId"))));
        int page = Math.max(1, req.intParam("curPage", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        JsonObject data = new JsonObject();
        data.add("storeList", Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        return data;
    }

    /** The order as the lists read it; a shipped one's lines carry its express and latest event (orderDetailsDelivery). */
    private static JsonObject shown(JsonObject row) {
        JsonObject order = row.deepCopy();
        order.addProperty("orderStatusShow", statusShow(Store.str(row, "orderStatus")));
        if (row.has("expressNo")) {
            JsonObject latest = null;
            for (JsonElement e : row.getAsJsonArray("express")) {
                JsonObject event = e.getAsJsonObject();
                if (latest == null || Store.str(event, "time").compareTo(Store.str(latest, "time")) > 0) latest = event;
            }
            for (JsonElement e : order.getAsJsonArray("orderdetailsList")) {
                JsonObject delivery = Store.pick(row, "expressCorp", "expressNo");
                delivery.addProperty("expressDescribe", latest == null ? "" : Store.str(latest, "status"));
                e.getAsJsonObject().add("orderDetailsDelivery", delivery);
            }
        }
        JsonObject store = new JsonObject();
        store.addProperty("storeName", "商城");
        order.add("store", store);
        return order;
    }

    private static JsonObject own(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject order = req.store.find("orders", "orderId", req.param("orderId"));
        if (order == null) order = req.store.find("orders", "compoundOrderId", req.param("compoundOrderId"));
        if (order == null || !userId.equals(Store.str(order, "userId"))) throw new ApiError("1002", "订单不存在");
        return order;
    }

    /** orderCancle: orderId of an unpaid order, which becomes cancelled (-1). */
    static JsonObject orderCancle(Req req) throws ApiError {
        JsonObject order = own(req);
        if (!"1".equals(Store.str(order, "orderStatus"))) throw new ApiError("1002", "该订单不能取消");
        order.addProperty("orderStatus", "-1");
        return new JsonObject();
    }

    /** orderConfirm: orderId of a shipped order (12), which becomes done (0). */
    static JsonObject orderConfirm(Req req) throws ApiError {
        JsonObject order = own(req);
        if (!"12".equals(Store.str(order, "orderStatus"))) throw new ApiError("1002", "该订单尚未发货");
        order.addProperty("orderStatus", "0");
        return new JsonObject();
    }

    /** orderDetail: orderId or compoundOrderId; order. */
    static JsonObject orderDetail(Req req) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("order", shown(own(req)));
        return data;
    }

    /**
     * orderExpress: orderId or compoundOrderId; orderDelivery {expressCorp, expressNo,
     * expressDetails {exlist: the order's "express" events, newest first}}.
     */
    static JsonObject orderExpress(Req req) throws ApiError {
        JsonObject order = own(req);
        List<JsonObject> events = new ArrayList<>();
        if (order.has("express")) {
            for (JsonElement e : order.getAsJsonArray("express")) events.add(e.getAsJsonObject().deepCopy());
        }
        events.sort((a, b) -> Store.str(b, "time").compareTo(Store.str(a, "time")));
        JsonObject details = new JsonObject();
        details.add("exlist", Store.array(events));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("expressCorp", Store.str(order, "expressCorp"));
        delivery.addProperty("expressNo", Store.str(order, "expressNo"));
        delivery.add("expressDetails", details);
        JsonObject data = new JsonObject();
        data.add("orderDelivery", delivery);
        return data;
    }
}
