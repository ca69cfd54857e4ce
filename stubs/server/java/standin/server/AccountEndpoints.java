/*
 * Stand-in for the app's backend: the account endpoints of the business service (/hf/):
 * SMS codes, registration, password and SMS login, password reset, binding a WeChat login to a
 * mobile and unbinding it, and the user's own profile. Beside them, WeChat's OAuth service (/sns/):
 * the access token for an authorisation code and the WeChat user's info, from the wechatUsers table.
 * Passwords are kept as the MD5 text that the app sends.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class AccountEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("hf/apply_sms", AccountEndpoints::applySms);
        routes.put("hf/hf_sms", AccountEndpoints::hfSms);
        routes.put("hf/check_sms", AccountEndpoints::checkSms);
        routes.put("hf/applyAcount", AccountEndpoints::applyAcount);
        routes.put("hf/hf_login", AccountEndpoints::hfLogin);
        routes.put("hf/hf_login_sms", AccountEndpoints::hfLoginSms);
        routes.put("hf/updatePassWord", AccountEndpoints::updatePassWord);
        routes.put("hf/userinfos", AccountEndpoints::userinfos);
        routes.put("hf/dealPoints", AccountEndpoints::dealPoints);
        routes.put("hf/hf_wx_sms", AccountEndpoints::hfWxSms);
        routes.put("hf/weixin/checkIsBindMobile.do", AccountEndpoints::checkIsBindMobile);
        routes.put("hf/weixin/unboundWeChat.do", AccountEndpoints::unboundWeChat);
        routes.put("sns/oauth2/access_token", AccountEndpoints::wechatAccessToken);
        routes.put("sns/userinfo", AccountEndpoints::wechatUserInfo);
    }

    /** apply_sms: mobile not registered yet; answers rmo {tel, paramemap {tel}}. */
    static JsonObject applySms(Req req) throws ApiError {
        String mobile = mobile(req);
        if (req.store.find("users", "mobile", mobile) != null) throw new ApiError("1002", "该手机号已注册");
        req.store.issueSmsCode(mobile);
        return smsAnswer(mobile);
    }

    /** hf_sms: code for SMS login or password reset of a registered mobile. */
    static JsonObject hfSms(Req req) throws ApiError {
        String mobile = mobile(req);
        if (req.store.find("users", "mobile", mobile) == null) throw new ApiError("1002", "该手机号未注册");
        req.store.issueSmsCode(mobile);
        return new JsonObject();
    }

    /** check_sms: mobile and code; a right code allows one updatePassWord for the mobile. */
    static JsonObject checkSms(Req req) throws ApiError {
        String mobile = mobile(req);
        String code = req.need("code");
        if (req.store.find("users", "mobile", mobile) == null) throw new ApiError("1002", "该手机号未注册");
        if (!req.store.useSmsCode(mobile, code)) throw new ApiError("1002", "验证码错误");
        req.store.verifiedMobiles.add(mobile);
        return new JsonObject();
    }

    /** applyAcount: mobile, password (MD5), code, nickName; creates the user and signs it in. */
    static JsonObject applyAcount(Req req) throws ApiError {
        String mobile = mobile(req);
        String password = req.need("password");
        String code = req.need("code");
        String nickName = req.need("nickName");
        if (req.store.find("users", "mobile", mobile) != null) throw new ApiError("1002", "该手机号已注册");
        if (!req.store.useSmsCode(mobile, code)) throw new ApiError("1002", "验证码错误");
        JsonObject user = newUser(req, mobile, nickName, "0", "");
        user.addProperty("password", password);
        user.addProperty("userInfo", req.param("userFeatures"));
        return signIn(req.store, user);
    }

    /** hf_login: mobile and passwd (MD5). */
    static JsonObject hfLogin(Req req) throws ApiError {
        String mobile = mobile(req);
        String passwd = req.need("passwd");
        JsonObject user = req.store.find("users", "mobile", mobile);
        if (user == null) throw new ApiError("1002", "该手机号未注册");
        if (!passwd.equalsIgnoreCase(Store.str(user, "password"))) throw new ApiError("1002", "密码错误");
        return signIn(req.store, user);
    }

    /** hf_login_sms: mobile and the code that hf_sms issued. */
    static JsonObject hfLoginSms(Req req) throws ApiError {
        String mobile = mobile(req);
        String code = req.need("code");
        JsonObject user = req.store.find("users", "mobile", mobile);
        if (user == null) throw new ApiError("1002", "该手机号未注册");
        if (!req.store.useSmsCode(mobile, code)) throw new ApiError("1002", "验证码错误");
        return signIn(req.store, user);
    }

    /** updatePassWord: mobile checked by check_sms, passWord equal to repeatPassWord (MD5). */
    static JsonObject updatePassWord(Req req) throws ApiError {
        String mobile = mobile(req);
        String password = req.need("passWord");
        String repeat = req.need("repeatPassWord");
        JsonObject user = req.store.find("users", "mobile", mobile);
        if (user == null) throw new ApiError("1002", "该手机号未注册");
        if (!req.store.verifiedMobiles.contains(mobile)) throw new ApiError("1002", "请先验证手机号");
        if (!password.equals(repeat)) throw new ApiError("1002", "两次输入的密码不一致");
        user.addProperty("password", password);
        req.store.verifiedMobiles.remove(mobile);
        // every session of the user ends with the old password
        req.store.sessions.values().removeIf(s -> Store.str(user, "userId").equals(Store.str(s, "userId")));
        return new JsonObject();
    }

    /** hf_wx_sms: code for any mobile (binding a WeChat login, a new mobile); answered like apply_sms. */
    static JsonObject hfWxSms(Req req) throws ApiError {
        String mobile = mobile(req);
        req.store.issueSmsCode(mobile);
        return smsAnswer(mobile);
    }

    /**
     * weixin/checkIsBindMobile.do: openId, mobile, code (the one hf_wx_sms issued for it), nickName,
     * sex, headUrl. Binds the WeChat openId to the mobile's user, made from the
     * WeChat profile when the mobile is new, and signs it in: userInfo (MotherInfo with wx_OpenId)
     * and token.
     */
    static JsonObject checkIsBindMobile(Req req) throws ApiError {
        String openId = req.need("openId");
        String mobile = mobile(req);
        if (!req.store.useSmsCode(mobile, req.need("code"))) throw new ApiError("1002", "验证码错误");
        JsonObject bound = req.store.find("users", "wx_OpenId", openId);
        JsonObject user = req.store.find("users", "mobile", mobile);
        if (bound != null && bound != user) throw new ApiError("1002", "该微信已绑定其他手机号");
        if (user == null) {
            // WeChat's sex (1 male, 2 female, 0 unknown) in the app's terms (1 male, 0 female, 2 保密)
            String sex = req.param("sex") == null ? "0" : "1".equals(req.param("sex")) ? "1" : "2".equals(req.param("sex")) ? "0" : "2";
            String head = req.param("headUrl") == null ? "" : req.param("headUrl");
            user = newUser(req, mobile, req.param("nickName") == null ? mobile : req.param("nickName"), sex, head);
        }
        user.addProperty("wx_OpenId", openId);
        JsonObject data = signIn(req.store, user);
        data.remove("userSecondary");
        data.add("userInfo", motherInfo(user));
        return data;
    }

    /** weixin/unboundWeChat.do: userId; drops the signed-in user's WeChat openId. */
    static JsonObject unboundWeChat(Req req) throws ApiError {
        req.self().remove("wx_OpenId");
        return new JsonObject();
    }

    /**
     * sns/oauth2/access_token: appid, code (the one WeChat hands the app when its user grants the
     * login); a new access token for that WeChat user, with the openid.
     */
    static JsonObject wechatAccessToken(Req req) throws ApiError {
        req.need("appid");
        JsonObject account = req.store.find("wechatUsers", "authCode", req.param("code"));
        if (account == null) throw new ApiError("40029", "invalid code");
        JsonObject token = new JsonObject();
        token.addProperty("access_token", Store.randomHex(16));
        token.addProperty("expires_in", 7200);
        token.addProperty("refresh_token", Store.randomHex(16));
        token.addProperty("openid", Store.str(account, "openid"));
        token.addProperty("scope", "snsapi_userinfo");
        req.store.table("wechatTokens").add(token);
        return token;
    }

    /** sns/userinfo: access_token and openid; the WeChat user's openid, nickname, sex and headimgurl. */
    static JsonObject wechatUserInfo(Req req) throws ApiError {
        JsonObject token = req.store.find("wechatTokens", "access_token", req.param("access_token"));
        if (token == null || !Store.str(token, "openid").equals(req.param("openid"))) {
            throw new ApiError("40001", "invalid credential, access_token is invalid or not latest");
        }
        return Store.pick(req.store.find("wechatUsers", "openid", req.param("openid")),
                "openid", "nickname", "sex", "headimgurl", "unionid");
    }

    /** userinfos: the signed-in user's profile as userInfo (MotherInfo). */
    static JsonObject userinfos(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject data = new JsonObject();
        data.add("userInfo", motherInfo(user));
        return data;
    }

    /**
     * dealPoints: credits the daily sign-in points (config.loginPoints, once a day) and answers the
     * profile as userInfo with the new totalScore.
     */
    static JsonObject dealPoints(Req req) throws ApiError {
        JsonObject user = req.self();
        String userId = Store.str(user, "userId");
        String today = Store.now().substring(0, 10);
        boolean credited = false;
        for (JsonObject row : req.store.table("scores")) {
            if (userId.equals(Store.str(row, "userId")) && "login".equals(Store.str(row, "scoreType"))
                    && Store.str(row, "timeCreate").startsWith(today)) {
                credited = true;
            }
        }
        if (!credited) {
            JsonObject row = new JsonObject();
            row.addProperty("id", req.store.newId("scores", "id"));
            row.addProperty("userId", userId);
            row.addProperty("scoreType", "login");
            row.addProperty("scoreChange", req.store.config.get("loginPoints").getAsInt());
            row.addProperty("changeDesc", "每日登录");
            row.addProperty("timeCreate", Store.now());
            req.store.table("scores").add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", motherInfo(user));
        data.addProperty("totalScore", String.valueOf(MainEndpoints.totalScore(req.store, userId)));
        return data;
    }

    /* helpers */

    /** A new user of the mobile, added to the users table, with an id that no user or doctor holds. */
    private static JsonObject newUser(Req req, String mobile, String nickName, String sex, String photo) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(Math.max(Long.parseLong(req.store.newId("users", "userId")),
                Long.parseLong(req.store.newId("doctors", "userId")))));
        user.addProperty("mobile", mobile);
        user.addProperty("nickName", nickName);
        user.addProperty("name", "");
        user.addProperty("gender", sex);
        user.addProperty("sex", sex);
        user.addProperty("userType", "1");
        user.addProperty("avatar", photo);
        user.addProperty("photourl", photo);
        user.addProperty("pregStatus", "1");
        user.addProperty("pregnantStatus", "1");
        user.addProperty("paegentDate", "");
        user.addProperty("babyBirthDay", "");
        user.addProperty("appId", req.param("appid"));
        user.addProperty("areaName", "");
        user.addProperty("timeCreate", Store.now());
        user.add("friends", new JsonArray());
        user.addProperty("doctorUid", "");
        req.store.table("users").add(user);
        return user;
    }

    /** rmo {tel, paramemap {tel}}; the issued code goes to the phone alone, never in the answer. */
    private static JsonObject smsAnswer(String mobile) {
        JsonObject map = new JsonObject();
        map.addProperty("tel", mobile);
        JsonObject rmo = new JsonObject();
        rmo.addProperty("tel", mobile);
        rmo.add("paramemap", map);
        JsonObject data = new JsonObject();
        data.add("rmo", rmo);
        return data;
    }

    private static String mobile(Req req) throws ApiError {
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1002", "手机号格式不正确");
        return mobile;
    }

    /** A new session for the user: token {token, userId, timeCreate, timeExpire} and userSecondary. */
    static JsonObject signIn(Store store, JsonObject user) {
        JsonObject session = store.newSession(Store.str(user, "userId"));
        JsonObject data = new JsonObject();
        data.add("token", Store.pick(session, "token", "userId", "timeCreate", "timeExpire"));
        data.add("userSecondary", userSecondary(user));
        return data;
    }

    /** The user as UserInfos, without the password and the server's own fields. */
    static JsonObject userSecondary(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("friends");
        out.remove("doctorUid");
        out.addProperty("userName", Store.str(user, "nickName"));
        return out;
    }

    /** The user as MotherInfo. */
    static JsonObject motherInfo(JsonObject user) {
        JsonObject info = Store.pick(user, "userId", "name", "nickName", "birthday", "gender", "liveProvinceId",
                "liveCityId", "liveAreaId", "mobile", "pregStatus", "diseaseIds", "diseaseNames", "photourl",
                "babyBirthDay", "babyGender", "aName", "cName", "pName", "pregnantStatus", "wx_OpenId");
        info.addProperty("motherHeight", Store.str(user, "height"));
        info.addProperty("motherWeight", Store.str(user, "weight"));
        return info;
    }
}
