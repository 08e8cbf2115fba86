/*
 * Reads an order's id, amount and payment code from JSON into a value exposed only through
 * getters, since fromJson is the only place that fills its fields.
 */
package com.ecjia.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ECJia_ORDER_INFO {

    private String order_id;
    private String order_amount;
    private String pay_code;

    /**
     * Null for null; an order without "order_id" throws JSONException.
     */
    public static ECJia_ORDER_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        ECJia_ORDER_INFO localItem = new ECJia_ORDER_INFO();
        // getString also turns a number into text: {"order_id":5} gives "5".
        localItem.order_id = jsonObject.getString("order_id");
        // optString gives "" for an absent key, so neither field is left null.
        localItem.order_amount = jsonObject.optString("order_amount");
        localItem.pay_code = jsonObject.optString("pay_code");
        return localItem;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPay_code() {
        return pay_code;
    }
}
