/*
 * Stands in for the Dart end of the plug-in's channel. Construction sets up the app's Flutter host
 * activity under Robolectric and subscribes to EventBus; each send clears the last outcome and
 * delivers one method call, whose outcome lands in reply or notImplemented. Between calls the
 * helpers act for the user: logging in, answering permission requests, taking started screens off
 * the queue and finishing them. close must run at the end, or the instance stays subscribed and
 * keeps collecting later events.
 */
package app.flutter.route;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecjia.hamster.model.ECJia_USER;
import com.ecmoban.android.coopyph.ECJiaApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.util.PrefsStore;
import app.core.util.event.EventMessage;
import de.greenrobot.event.EventBus;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays Flutter's Dart side under Robolectric: starts the app's launcher activity, sends method
 * calls on the plug-in's channel, and answers what a person would.
 */
public class DartSide implements MethodChannel.Result {

    /**
     * Compared by identity, so a real null reply still differs from no reply at all.
     */
    static final Object NO_REPLY = new Object();

    final ECJiaApplication app = (ECJiaApplication) RuntimeEnvironment.getApplication();
    /**
     * setupActivity runs create, start and resume, so the engine and its plug-in exist before the
     * first send.
     */
    final ECJiaFlutterMainActivity host = Robolectric.setupActivity(ECJiaFlutterMainActivity.class);
    final List<String> events = new ArrayList<>();
    Object reply = NO_REPLY;
    boolean notImplemented;
    /**
     * Remembers the last request answered, so the same one is never answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    DartSide() {
        EventBus.getDefault().register(this);
    }

    void close() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventMessage event) {
        events.add(event.getMessage());
    }

    @Override
    public void success(Object result) {
        reply = result;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    void send(String method, Object arguments) {
        // Cleared first so an earlier call's outcome never counts for this one; a reply sent
        // later, after a screen is finished, still lands here.
        reply = NO_REPLY;
        notImplemented = false;
        // Goes through the host's own engine on the channel named by
        // NativeRoutePlugin.channelName, with this object as the result.
        host.getFlutterEngine().getDartExecutor().send(NativeRoutePlugin.channelName, new MethodCall(method, arguments), this);
    }

    /** Sends the method with a map of the given keys and values, as Dart sends named arguments. */
    void call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments alternate key and value: call("X", "a", 1, "b", "c") sends {a=1, b=c}; an odd
        // count throws ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        send(method, arguments);
    }

    /** Logs a user in as a sign-in leaves it: on the application and in the "userInfo" store. */
    void logIn(String userJson) throws JSONException {
        // fromJson needs an "id", so JSON without one throws before anything is stored.
        ECJia_USER user = ECJia_USER.fromJson(new JSONObject(userJson));
        app.setUser(user);
        // Only uid, email and the whole JSON text are written; sid and level keep whatever the
        // file already held.
        PrefsStore.putString(app, "userInfo", "uid", user.getId());
        PrefsStore.putString(app, "userInfo", "email", user.getEmail());
        PrefsStore.putString(app, "userInfo", "userInfo", userJson);
    }

    /** Answers the permission asked last, if not answered yet; null when none waits. */
    String[] answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Robolectric keeps only the latest request, so seeing the same object again means nothing
        // new was asked.
        if (asked == null || asked == answered) {
            return null;
        }
        answered = asked;
        if (grant) {
            // Granting on the application makes later permission checks report granted as well.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        return asked.requestedPermissions;
    }

    /** The next screen that the host started, past the system's permission dialogs, or null. */
    ShadowActivity.IntentForResult openedForResult() {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(host).getNextStartedActivityForResult();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction()));
        return next;
    }

    Intent opened() {
        ShadowActivity.IntentForResult next = openedForResult();
        return next == null ? null : next.intent;
    }

    /** Finishes a screen opened for a result with RESULT_OK and the given extras. */
    void finish(Intent opened, String... extras) {
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        // Robolectric matches the intent to its request code and calls the host's onActivityResult
        // with RESULT_OK and these extras.
        shadowOf(host).receiveResult(opened, Activity.RESULT_OK, data);
    }

    /** JSON text as the Java values that Flutter's standard codec gives. */
    static Object fromJson(String json) throws JSONException {
        // nextValue accepts any JSON value, not only objects, so "null" gives null and "[1]" gives
        // a list holding 1.
        return toJava(new JSONTokener(json).nextValue());
    }

    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a marker object, so it becomes Java null; numbers, strings and
        // booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}
