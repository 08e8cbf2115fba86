/*
 * Turns the stored sign-in into data for Flutter, reading it fresh through PrefsStore from the
 * private "userInfo" file on every call. build packs a route, its parameters and the stored uid
 * and sid into one JSON text, and buildLoginResult copies five stored keys into a map.
 */
package app.core.flutter.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.PrefsStore;

/**
 * The "route" extra that a host activity shows, and the login data replied to Flutter.
 */
public final class RouteBuilder {

    private static final String USER_INFO = "userInfo";

    /**
     * The route name and its parameters as one JSON text, with the stored session that the page needs.
     */
    public static String build(Context context, String route, Map<String, Object> params) {
        try {
            JSONObject session = new JSONObject();
            // Absent keys read as "", so the session object always carries both uid and sid.
            session.put("uid", PrefsStore.getString(context, USER_INFO, "uid", ""));
            session.put("sid", PrefsStore.getString(context, USER_INFO, "sid", ""));
            JSONObject json = new JSONObject();
            json.put("route", route);
            // E.g. route "cart" with params {id=3} yields
            // {"route":"cart","params":{"id":3},"session":{...}}.
            json.put("params", new JSONObject(params));
            json.put("session", session);
            return json.toString();
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of build need no JSONException handling.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The stored login, as left by a sign-in.
     */
    public static Map<String, Object> buildLoginResult(Context context) {
        Map<String, Object> login = new HashMap<>();
        // The "userInfo" key names an entry inside the file of that name; keys never stored read
        // as "".
        for (String key : new String[]{"uid", "sid", "level", "email", "userInfo"}) {
            login.put(key, PrefsStore.getString(context, USER_INFO, key, ""));
        }
        return login;
    }
}
