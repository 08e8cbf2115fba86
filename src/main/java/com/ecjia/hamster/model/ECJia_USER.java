/*
 * Parses a user from JSON into a read-only value: "id" is required, while the other fields fall
 * back to "" or 0 when absent.
 */
package com.ecjia.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ECJia_USER {

    private String id;
    private String email;
    private String mobile_phone;
    private String user_bonus_count;
    private int is_bind_mobile;

    /**
     * A null object gives null; an object with no "id" throws JSONException.
     */
    public static ECJia_USER fromJson(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        ECJia_USER localItem = new ECJia_USER();
        localItem.id = jsonObject.getString("id");
        localItem.email = jsonObject.optString("email");
        localItem.mobile_phone = jsonObject.optString("mobile_phone");
        localItem.user_bonus_count = jsonObject.optString("user_bonus_count");
        // optInt takes a number or numeric text, so 1 and "1" both give 1; absent or unparsable
        // gives 0.
        localItem.is_bind_mobile = jsonObject.optInt("is_bind_mobile");
        return localItem;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getUser_bonus_count() {
        return user_bonus_count;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }
}
