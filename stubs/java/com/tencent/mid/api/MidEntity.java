/*
 * Stand-in for the MID SDK's com.tencent.mid.api.MidEntity: a device id read from its JSON form
 * {"mid": "..."}.
 */
package com.tencent.mid.api;

import org.json.JSONException;
import org.json.JSONObject;

public class MidEntity {
    private String mid;

    public static MidEntity parse(String json) {
        MidEntity entity = new MidEntity();
        try {
            entity.mid = new JSONObject(json).optString("mid", null);
        } catch (JSONException e) {
            entity.mid = null;
        }
        return entity;
    }

    public String getMid() {
        return mid;
    }
}
