/*
 * Stand-in for the app's backend: the in-memory state of the stand-in server. The collections are
 * seeded from /standin/server/seed.json and each area's seed-<area>.json (each top-level array is
 * one collection, "config" holds the settings); sessions, issued SMS codes, uploaded files and
 * feed positions live beside them.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    JsonObject config;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Session token to {token, userId, timeCreate, timeExpire}. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** Mobile to the last SMS code issued for it and not used yet. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles whose SMS code was checked by check_sms, so a new password may be set. */
    final Set<String> verifiedMobiles = new HashSet<>();
    /** Picture path (relative to the server root, e.g. media/5/x.png) to its bytes. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Knowledge feed: guid + column to the position of the next article. */
    final Map<String, Integer> feedPositions = new HashMap<>();

    Store() {
        reset();
    }

    synchronized void reset() {
        tables.clear();
        config = load("seed.json").getAsJsonObject("config");
        for (String module : StandInServer.MODULES) {
            load("seed-" + module.toLowerCase(Locale.US) + ".json");
        }
        sessions.clear();
        smsCodes.clear();
        verifiedMobiles.clear();
        files.clear();
        feedPositions.clear();
    }

    /** Adds the rows of each top-level array of the seed file to the table of that name. */
    private JsonObject load(String file) {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/standin/server/" + file)) {
            if (in == null) {
                if (file.equals("seed.json")) throw new IllegalStateException("seed.json is missing");
                return new JsonObject();
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(file + " could not be read", e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return seed;
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field key has the text value, or null. */
    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) {
            if (value.equals(str(row, key))) return row;
        }
        return null;
    }

    /** One more than the largest numeric id in the table's key field. */
    String newId(String table, String key) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, key)));
            } catch (NumberFormatException e) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A new session for the user, kept for config.sessionDays days. */
    JsonObject newSession(String userId) {
        long now = System.currentTimeMillis();
        JsonObject session = new JsonObject();
        session.addProperty("token", randomHex(16));
        session.addProperty("userId", userId);
        session.addProperty("timeCreate", time(now));
        session.addProperty("timeExpire", time(now + config.get("sessionDays").getAsLong() * 24L * 3600L * 1000L));
        session.addProperty("expireMillis", now + config.get("sessionDays").getAsLong() * 24L * 3600L * 1000L);
        sessions.put(str(session, "token"), session);
        return session;
    }

    /** The user of a live session, or null for an unknown or expired token. */
    JsonObject sessionUser(String token) {
        JsonObject session = sessions.get(token);
        if (session == null || session.get("expireMillis").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return find("users", "userId", str(session, "userId"));
    }

    String issueSmsCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True when code is the one issued for mobile; a matching code is used up. */
    boolean useSmsCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued != null && issued.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** The field as text; null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The array field's texts; empty when absent. */
    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        }
        return list;
    }

    /** Copy of the row with only the named fields that it has. */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) out.add(key, row.get(key).deepCopy());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row);
        return a;
    }
}
