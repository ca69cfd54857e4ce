/*
 * Stand-in for the app's backend: the health area. Record service /record/: binding and unbinding
 * a blood-pressure device by its QR code, adding a hand-entered reading and the report over a set
 * of readings; business service /hf/: the blood-pressure device and reading copies kept beside an
 * account, and the user's doctors (choose, list, detail).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;

class HealthEndpoints {

    static void register(Map<String, Handler> routes) {
        routes.put("record/bind-device", HealthEndpoints::bindDevice);
        routes.put("record/unbind-device", HealthEndpoints::unbindDevice);
        routes.put("record/add-check-record", HealthEndpoints::addCheckRecord);
        routes.put("record/get-report-by-data", HealthEndpoints::reportByData);
        routes.put("hf/blood/addBloodUser.do", HealthEndpoints::addBloodUser);
        routes.put("hf/blood/addBloodRecord.do", HealthEndpoints::addBloodRecord);
        routes.put("hf/saveDoctor", HealthEndpoints::saveDoctor);
        routes.put("hf/userDoctorList", HealthEndpoints::userDoctorList);
        routes.put("hf/doctorDetail", HealthEndpoints::doctorDetail);
    }

    /* record service */

    /**
     * bind-device: token, appId, userName, twoDimensionalCode; snCode of the device that the code
     * names. "6" for an unknown code, "7" for a device bound to another user.
     */
    static JsonObject bindDevice(Req req) throws ApiError {
        String userName = MainEndpoints.recordUser(req, false);
        JsonObject device = req.store.find("devices", "twoDimensionalCode", req.param("twoDimensionalCode"));
        if (device == null) throw new ApiError("6", "设备不存在");
        String owner = Store.str(device, "userName");
        if (owner != null && !owner.isEmpty() && !owner.equals(userName)) throw new ApiError("7", "设备已被绑定");
        device.addProperty("userName", userName);
        JsonObject data = new JsonObject();
        data.addProperty("snCode", Store.str(device, "snCode"));
        return data;
    }

    /** unbind-device: token, appId, userName, snCode; "8" when the user holds no such device. */
    static JsonObject unbindDevice(Req req) throws ApiError {
        String userName = MainEndpoints.recordUser(req, false);
        JsonObject device = req.store.find("devices", "snCode", req.param("snCode"));
        if (device == null || !userName.equals(Store.str(device, "userName"))) throw new ApiError("8", "未绑定该设备");
        device.addProperty("userName", "");
        return new JsonObject();
    }

    /**
     * add-check-record: token, appId, userName, sbp, dbp, pulse, measureTime (yyyy-MM-dd HH:mm:ss);
     * a hand-entered reading (measureType "H") with its risk. "4" for a missing or wrong field.
     */
    static JsonObject addCheckRecord(Req req) throws ApiError {
        String userName = MainEndpoints.recordUser(req, true);
        int sbp = reading(req, "sbp");
        int dbp = reading(req, "dbp");
        int pulse = reading(req, "pulse");
        String time = req.param("measureTime");
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            format.setLenient(false);
            time = format.format(format.parse(time == null ? "" : time));
        } catch (ParseException e) {
            throw new ApiError("4", "参数measureTime格式错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", req.store.newId("records", "id"));
        row.addProperty("userName", userName);
        row.addProperty("time", time);
        row.addProperty("sbp", String.valueOf(sbp));
        row.addProperty("dbp", String.valueOf(dbp));
        row.addProperty("pulse", String.valueOf(pulse));
        row.addProperty("risk", String.valueOf(risk(sbp, dbp)));
        row.addProperty("medication", "0");
        row.addProperty("measureType", "H");
        req.store.table("records").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(row, "id"));
        return data;
    }

    /**
     * get-report-by-data: token, appId, sn, data (ReportInfo JSON with dataList of systolic,
     * diastolic, pulse, insertTime); report with the lows, averages and highs, the time span in
     * milliseconds, the risk and advice. "9" when data holds no reading.
     */
    static JsonObject reportByData(Req req) throws ApiError {
        JsonObject service = req.store.config.getAsJsonObject("recordService");
        if (!Store.str(service, "token").equals(req.param("token")) || !Store.str(service, "appId").equals(req.param("appId"))) {
            throw new ApiError("1", "token或appId无效");
        }
        JsonArray list;
        try {
            list = new JsonParser().parse(req.param("data")).getAsJsonObject().getAsJsonArray("dataList");
        } catch (RuntimeException e) {
            throw new ApiError("4", "参数data格式错误");
        }
        if (list == null || list.size() == 0) throw new ApiError("9", "没有测量数据");
        int[][] values = new int[3][list.size()];
        long start = Long.MAX_VALUE, end = Long.MIN_VALUE;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String[] keys = {"systolic", "diastolic", "pulse"};
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            try {
                for (int k = 0; k < 3; k++) values[k][i] = Integer.parseInt(Store.str(item, keys[k]));
                long t = format.parse(Store.str(item, "insertTime")).getTime();
                start = Math.min(start, t);
                end = Math.max(end, t);
            } catch (RuntimeException | ParseException e) {
                throw new ApiError("4", "参数data格式错误");
            }
        }
        JsonObject report = new JsonObject();
        String[] names = {"Sp", "Dp", "Pulse"};
        for (int k = 0; k < 3; k++) {
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            long sum = 0;
            for (int v : values[k]) {
                min = Math.min(min, v);
                max = Math.max(max, v);
                sum += v;
            }
            report.addProperty("min" + names[k], String.valueOf(min));
            report.addProperty("max" + names[k], String.valueOf(max));
            report.addProperty("average" + names[k], String.valueOf(Math.round((double) sum / values[k].length)));
        }
        int risk = risk(Integer.parseInt(Store.str(report, "averageSp")), Integer.parseInt(Store.str(report, "averageDp")));
        report.addProperty("startTime", String.valueOf(start));
        report.addProperty("endTime", String.valueOf(end));
        report.addProperty("risk", String.valueOf(risk));
        report.addProperty("medication", risk >= 3 ? "血压偏高，请遵医嘱复查并规律测量" : risk == 0 ? "血压偏低，注意休息与饮食" : "血压正常，请保持良好的生活习惯");
        JsonObject data = new JsonObject();
        data.add("report", report);
        return data;
    }

    /* business service */

    /** blood/addBloodUser.do: token, mobile, sn, binding "1"/"0", dynamicsrpt; the account's device copy. */
    static JsonObject addBloodUser(Req req) throws ApiError {
        JsonObject user = req.user(true);
        if (!Store.str(user, "mobile").equals(req.param("mobile"))) throw new ApiError("1005", "无权操作其他用户的数据");
        String sn = req.need("sn");
        String binding = req.need("binding");
        if (!binding.equals("1") && !binding.equals("0")) throw new ApiError("1002", "参数binding格式错误");
        JsonObject row = null;
        for (JsonObject r : req.store.table("bloodUsers")) {
            if (sn.equals(Store.str(r, "sn")) && Store.str(user, "mobile").equals(Store.str(r, "mobile"))) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", Store.str(user, "mobile"));
            row.addProperty("sn", sn);
            req.store.table("bloodUsers").add(row);
        }
        row.addProperty("binding", binding);
        row.addProperty("dynamicsrpt", req.param("dynamicsrpt"));
        return new JsonObject();
    }

    /** blood/addBloodRecord.do: token, userId, sbp, dbp, pulse, measureTime; the account's reading copy. */
    static JsonObject addBloodRecord(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.str(user, "userId"));
        for (String key : new String[]{"sbp", "dbp", "pulse", "measureTime"}) row.addProperty(key, req.need(key));
        req.store.table("bloodRecords").add(row);
        return new JsonObject();
    }

    /**
     * saveDoctor: token, userId, name, mobile; the doctor with that mobile and name becomes the
     * user's chief doctor, beside the doctors the user had.
     */
    static JsonObject saveDoctor(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonObject doctor = req.store.find("doctors", "mobile", req.need("mobile"));
        if (doctor == null || !req.need("name").equals(Store.str(doctor, "name"))) throw new ApiError("1002", "未找到该医生");
        String doctorUid = Store.str(doctor, "doctorUid");
        java.util.List<String> uids = myDoctors(req, user);
        if (!uids.contains(doctorUid)) uids.add(doctorUid);
        req.store.table("userDoctors").removeIf(row -> Store.str(user, "userId").equals(Store.str(row, "userId")));
        for (String uid : uids) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("doctorUid", uid);
            req.store.table("userDoctors").add(row);
        }
        user.addProperty("doctorUid", doctorUid);
        return new JsonObject();
    }

    /** userDoctorList: token, userId; doctorMap, the user's doctors (HospitalInfo with DoctorUID). */
    static JsonObject userDoctorList(Req req) throws ApiError {
        JsonObject user = req.self();
        JsonArray list = new JsonArray();
        for (String uid : myDoctors(req, user)) {
            JsonObject doctor = req.store.find("doctors", "doctorUid", uid);
            if (doctor == null) continue;
            JsonObject item = doctor.deepCopy();
            item.addProperty("DoctorUID", uid);
            item.addProperty("Photourl", Store.str(doctor, "photoUrl"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("doctorMap", list);
        return data;
    }

    /** doctorDetail: doctorUid; doctor (HospitalInfo). */
    static JsonObject doctorDetail(Req req) throws ApiError {
        JsonObject doctor = req.store.find("doctors", "doctorUid", req.need("doctorUid"));
        if (doctor == null) throw new ApiError("1002", "医生不存在");
        JsonObject data = new JsonObject();
        data.add("doctor", doctor.deepCopy());
        return data;
    }

    /* helpers */

    /** The user's chief doctor first, then the others the user chose. */
    static java.util.List<String> myDoctors(Req req, JsonObject user) {
        java.util.List<String> uids = new java.util.ArrayList<>();
        String main = Store.str(user, "doctorUid");
        if (main != null && !main.isEmpty()) uids.add(main);
        for (JsonObject row : req.store.table("userDoctors")) {
            String uid = Store.str(row, "doctorUid");
            if (Store.str(user, "userId").equals(Store.str(row, "userId")) && !uids.contains(uid)) uids.add(uid);
        }
        return uids;
    }

    private static int reading(Req req, String key) throws ApiError {
        try {
            int value = Integer.parseInt(req.param(key).trim());
            if (value > 0 && value < 400) return value;
        } catch (RuntimeException e) {
            // falls through to the error answer
        }
        throw new ApiError("4", "参数" + key + "格式错误");
    }

    /** 0 low, 1 normal, 2 high normal, 3 high. */
    private static int risk(int sbp, int dbp) {
        if (sbp >= 140 || dbp >= 90) return 3;
        if (sbp < 90 || dbp < 60) return 0;
        if (sbp >= 120 || dbp >= 80) return 2;
        return 1;
    }
}
