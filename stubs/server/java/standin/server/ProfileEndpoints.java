/*
 * Stand-in for the app's backend: the profile endpoints of the business service (/hf/): saving the
 * signed-in user's profile and pregnancy status, changing password and mobile, and the delivery
 * addresses. Region ids are checked against the "areas" table (id, name, parentId "0" for a
 * province), the same regions that the app's assets/area.json offers.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class ProfileEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/saveUserinfos", ProfileEndpoints::saveUserinfos);
        routes.put("hf/changeInfo", ProfileEndpoints::changeInfo);
        routes.put("hf/addrManage", ProfileEndpoints::addrManage);
        routes.put("hf/addrSave", ProfileEndpoints::addrSave);
        routes.put("hf/addrUpData", ProfileEndpoints::addrUpData);
        routes.put("hf/addrDelete", ProfileEndpoints::addrDelete);
    }

    private static final String DATE = "\\d{4}-\\d{1,2}-\\d{1,2}";

    /**
     * saveUserinfos: userId and any of nickName, gender (0 female, 1 male, 2 private), birthday,
     * provinceId + cityId + areaId, photourl (an uploaded picture), pregStatus "1" (preparing),
     * babyToBirth (due date: pregnant), babyBirthDay / babyGender (0 boy, 1 girl: a mother).
     * Answers userInfo (MotherInfo) and userPregnant.
     */
    static JsonObject saveUserinfos(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject changes = new JsonObject();
        String nickName = req.param("nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) throw new ApiError("1002", "昵称不能为空");
            changes.addProperty("nickName", nickName.trim());
        }
        String gender = req.param("gender");
        if (gender != null) {
            if (!gender.matches("[012]")) throw new ApiError("1002", "性别错误");
            changes.addProperty("gender", gender);
            changes.addProperty("sex", gender);
        }
        String birthday = req.param("birthday");
        if (birthday != null) {
            changes.addProperty("birthday", date(birthday, "birthday"));
        }
        if (req.param("provinceId") != null) {
            JsonObject[] region = region(req);
            changes.addProperty("liveProvinceId", Store.str(region[0], "id"));
            changes.addProperty("liveCityId", Store.str(region[1], "id"));
            changes.addProperty("liveAreaId", Store.str(region[2], "id"));
            changes.addProperty("pName", Store.str(region[0], "name"));
            changes.addProperty("cName", Store.str(region[1], "name"));
            changes.addProperty("aName", Store.str(region[2], "name"));
            changes.addProperty("areaName", Store.str(region[1], "name") + Store.str(region[2], "name"));
        }
        String photo = req.param("photourl");
        if (photo != null) {
            if (!req.store.files.containsKey(photo)) throw new ApiError("1002", "头像文件不存在");
            changes.addProperty("photourl", photo);
            changes.addProperty("avatar", photo);
        }
        String pregStatus = req.param("pregStatus");
        if (pregStatus != null) {
            if (!"1".equals(pregStatus)) throw new ApiError("1002", "孕期状态错误");
            status(changes, "1", "", "", "");
        }
        String dueDate = req.param("babyToBirth");
        if (dueDate != null) {
            status(changes, "2", date(dueDate, "babyToBirth"), "", "");
        }
        String babyBirthDay = req.param("babyBirthDay");
        String babyGender = req.param("babyGender");
        if (babyBirthDay != null || babyGender != null) {
            if (babyGender != null && !babyGender.matches("[01]")) throw new ApiError("1002", "宝宝性别错误");
            boolean mother = "3".equals(Store.str(user, "pregStatus"));
            status(changes, "3", "",
                    babyBirthDay != null ? date(babyBirthDay, "babyBirthDay") : mother ? text(user, "babyBirthDay") : "",
                    babyGender != null ? babyGender : mother ? text(user, "babyGender") : "");
        }
        if (changes.size() == 0) throw new ApiError("1002", "没有要保存的资料");
        for (Map.Entry<String, com.google.gson.JsonElement> e : changes.entrySet()) {
            user.add(e.getKey(), e.getValue());
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", AccountEndpoints.motherInfo(user));
        data.add("userPregnant", pregnant(user));
        return data;
    }

    /**
     * changeInfo: userId, password (MD5 of the current one) and either newPassWord (MD5; every
     * session of the user ends) or mobile (the current one), newMobile and the code that hf_wx_sms
     * sent to it.
     */
    static JsonObject changeInfo(Req req) throws ApiError {
        JsonObject user = req.self();
        if (!req.need("password").equalsIgnoreCase(Store.str(user, "password"))) {
            throw new ApiError("1002", "密码错误");
        }
        String newPassword = req.param("newPassWord");
        String newMobile = req.param("newMobile");
        if (newPassword != null && !newPassword.trim().isEmpty()) {
            user.addProperty("password", newPassword.trim());
            String userId = Store.str(user, "userId");
            req.store.sessions.values().removeIf(s -> userId.equals(Store.str(s, "userId")));
        } else if (newMobile != null && !newMobile.trim().isEmpty()) {
            if (!req.need("mobile").equals(Store.str(user, "mobile"))) throw new ApiError("1002", "原手机号不正确");
            String mobile = mobile(newMobile);
            if (req.store.find("users", "mobile", mobile) != null) throw new ApiError("1002", "该手机号已注册");
            if (!req.store.useSmsCode(mobile, req.need("code"))) throw new ApiError("1002", "验证码错误");
            user.addProperty("mobile", mobile);
        } else {
            throw new ApiError("1002", "缺少参数newPassWord或newMobile");
        }
        return new JsonObject();
    }

    /* addresses */

    /** addrManage: userId; deliveryAddressList of the signed-in user's addresses. */
    static JsonObject addrManage(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonArray list = new JsonArray();
        for (JsonObject row : req.store.table("addresses")) {
            if (userId.equals(Store.str(row, "userId"))) list.add(answer(row));
        }
        JsonObject data = new JsonObject();
        data.add("deliveryAddressList", list);
        return data;
    }

    /** addrSave: userId, provinceId, cityId, areaId, address, receiver, mobile, beDefault. */
    static JsonObject addrSave(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = new JsonObject();
        row.addProperty("deliveryAddrId", req.store.newId("addresses", "deliveryAddrId"));
        row.addProperty("userId", userId);
        row.addProperty("mapLat", "");
        row.addProperty("mapLon", "");
        fill(req, row, true);
        req.store.table("addresses").add(row);
        if ("1".equals(Store.str(row, "beDefault"))) onlyDefault(req.store, row);
        JsonObject data = new JsonObject();
        data.add("deliveryAddress", answer(row));
        return data;
    }

    /**
     * addrUpData: userId, deliveryAddrId and the fields to change (all of addrSave's when edited,
     * only beDefault when the list toggles the default).
     */
    static JsonObject addrUpData(Req req) throws ApiError {
        JsonObject row = ownAddress(req);
        JsonObject changed = row.deepCopy();
        fill(req, changed, false);
        for (Map.Entry<String, com.google.gson.JsonElement> e : changed.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        if ("1".equals(Store.str(row, "beDefault"))) onlyDefault(req.store, row);
        JsonObject data = new JsonObject();
        data.add("deliveryAddress", answer(row));
        return data;
    }

    /** addrDelete: userId, deliveryAddrId of the signed-in user's address. */
    static JsonObject addrDelete(Req req) throws ApiError {
        req.store.table("addresses").remove(ownAddress(req));
        return new JsonObject();
    }

    /* helpers */

    private static JsonObject ownAddress(Req req) throws ApiError {
        String userId = Store.str(req.self(), "userId");
        JsonObject row = req.store.find("addresses", "deliveryAddrId", req.need("deliveryAddrId"));
        if (row == null) throw new ApiError("1002", "地址不存在");
        if (!userId.equals(Store.str(row, "userId"))) throw new ApiError("1005", "无权操作其他用户的地址");
        return row;
    }

    /** Copies the sent address fields into row; all but beDefault are required when all is true. */
    private static void fill(Req req, JsonObject row, boolean all) throws ApiError {
        if (all || req.param("receiver") != null) row.addProperty("receiver", req.need("receiver"));
        if (all || req.param("mobile") != null) row.addProperty("mobile", mobile(req.need("mobile")));
        if (all || req.param("address") != null) row.addProperty("address", req.need("address"));
        if (all || req.param("provinceId") != null) {
            JsonObject[] region = region(req);
            row.addProperty("provinceId", Store.str(region[0], "id"));
            row.addProperty("proName", Store.str(region[0], "name"));
            row.addProperty("cityId", Store.str(region[1], "id"));
            row.addProperty("cityName", Store.str(region[1], "name"));
            row.addProperty("areaId", Store.str(region[2], "id"));
            row.addProperty("areaName", Store.str(region[2], "name"));
        }
        String beDefault = req.param("beDefault");
        if (beDefault != null && !beDefault.matches("[01]")) throw new ApiError("1002", "参数beDefault格式错误");
        if (beDefault != null || all) row.addProperty("beDefault", beDefault == null ? "0" : beDefault);
    }

    private static void onlyDefault(Store store, JsonObject keep) {
        String userId = Store.str(keep, "userId");
        for (JsonObject row : store.table("addresses")) {
            if (row != keep && userId.equals(Store.str(row, "userId"))) row.addProperty("beDefault", "0");
        }
    }

    private static JsonObject answer(JsonObject row) {
        JsonObject out = row.deepCopy();
        out.remove("userId");
        return out;
    }

    /** provinceId, cityId and areaId: a province, one of its cities and one of that city's districts. */
    private static JsonObject[] region(Req req) throws ApiError {
        JsonObject province = area(req, "provinceId", "0");
        JsonObject city = area(req, "cityId", Store.str(province, "id"));
        JsonObject district = area(req, "areaId", Store.str(city, "id"));
        return new JsonObject[]{province, city, district};
    }

    private static JsonObject area(Req req, String key, String parentId) throws ApiError {
        JsonObject area = req.store.find("areas", "id", req.need(key));
        if (area == null || !parentId.equals(Store.str(area, "parentId"))) throw new ApiError("1002", "地区错误:" + key);
        return area;
    }

    /** The pregnancy fields for a status: 1 preparing, 2 pregnant (due date), 3 mother (baby). */
    private static void status(JsonObject changes, String status, String dueDate, String babyBirthDay, String babyGender) {
        changes.addProperty("pregStatus", status);
        changes.addProperty("pregnantStatus", status);
        changes.addProperty("paegentDate", dueDate);
        changes.addProperty("babyBirthDay", babyBirthDay);
        changes.addProperty("babyGender", babyGender);
    }

    /** The user's pregnancy record as the app reads userPregnant. */
    static JsonObject pregnant(JsonObject user) {
        JsonObject out = Store.pick(user, "pregStatus", "pregnantStatus", "babyBirthDay", "babyGender");
        out.addProperty("babyToBirth", text(user, "paegentDate"));
        out.addProperty("motherHeight", text(user, "height"));
        out.addProperty("motherWeight", text(user, "weight"));
        return out;
    }

    private static String date(String value, String key) throws ApiError {
        if (!value.trim().matches(DATE)) throw new ApiError("1002", "参数" + key + "格式错误");
        return value.trim();
    }

    private static String mobile(String value) throws ApiError {
        if (!value.trim().matches("1\\d{10}")) throw new ApiError("1002", "手机号格式不正确");
        return value.trim();
    }

    private static String text(JsonObject o, String key) {
        String s = Store.str(o, key);
        return s == null ? "" : s;
    }
}
