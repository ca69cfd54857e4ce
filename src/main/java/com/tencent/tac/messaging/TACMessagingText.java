/*
 * Holds the title, content and custom content of a push message, keeping the custom content both
 * as the raw string and as a map parsed from it once, in the constructor.
 */
package com.tencent.tac.messaging;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TACMessagingText {
    private String title;
    private String content;
    private Map<String, String> customContent;
    private String extra;

    TACMessagingText(String title, String message, String customContent) {
        this.title = title;
        this.content = message;
        this.customContent = parseCustomContent(customContent);
        // The raw string is kept as given, even when it could not be parsed into the map.
        this.extra = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getCustomContent() {
        return customContent;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Copies each top-level key of a JSON object into the map, with values turned into strings by
     * optString. Null or empty input, or text that is not a JSON object, gives an empty map, so
     * getCustomContent never returns null.
     */
    private Map<String, String> parseCustomContent(String customContent) {
        Map<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, jsonObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TACMessagingText [title=").append(getTitle()).append(", content=").append(getContent())
                .append(", customContent=").append(getCustomContent())
                .append(", extra=").append(extra)
                .append("]");
        return builder.toString();
    }
}
