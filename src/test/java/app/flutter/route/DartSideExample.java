/*
 * Runs one plug-in call chosen by system properties and prints what followed. It logs in the given
 * user first, sends the method with its JSON arguments, then answers every permission request the
 * same way, grant or deny. Next it walks every screen started, printing its class or action and
 * extras, and finishes those started for a result when a result was given; last it prints the
 * latest toast, the reply, posted events and whether the host finished.
 */
package app.flutter.route;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The start: plays the Dart side of one method call and prints what the app did.
 * mvn test -Dtest=DartSideExample -Dmethod=NAME [-Dargs=JSON] [-Duser=JSON] [-Ddeny=true] [-Dresult=JSON]
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {

    @Test
    public void run() throws Exception {
        DartSide dart = new DartSide();
        if (System.getProperty("user") != null) {
            dart.logIn(System.getProperty("user"));
        }
        // With no args property the text "null" is parsed, so the method receives null arguments.
        dart.send(System.getProperty("method"), DartSide.fromJson(System.getProperty("args", "null")));
        String[] asked;
        // Boolean.getBoolean is true only when the property reads "true", ignoring case, so
        // granting is the default.
        while ((asked = dart.answerPermission(!Boolean.getBoolean("deny"))) != null) {
            System.out.println("permission asked: " + Arrays.toString(asked) + (Boolean.getBoolean("deny") ? ", denied" : ", granted"));
        }
        ShadowActivity.IntentForResult next;
        while ((next = dart.openedForResult()) != null) {
            Intent opened = next.intent;
            System.out.println("opened: " + (opened.getComponent() != null ? opened.getComponent().getClassName() : opened.getAction()));
            Bundle extras = opened.getExtras();
            for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
                System.out.println("  " + key + " = " + extras.get(key));
            }
            // Screens started without a result request carry a negative request code and are only
            // printed, never finished.
            if (System.getProperty("result") != null && next.requestCode >= 0) {
                JSONObject result = new JSONObject(System.getProperty("result"));
                String[] resultExtras = new String[result.length() * 2];
                int i = 0;
                for (Iterator<String> keys = result.keys(); keys.hasNext(); i += 2) {
                    resultExtras[i] = keys.next();
                    // getString turns every value into text: {"address_id":12} is sent as the
                    // extra "12".
                    resultExtras[i + 1] = result.getString(resultExtras[i]);
                }
                System.out.println("finished with RESULT_OK and " + result);
                dart.finish(opened, resultExtras);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("prompt: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("reply: " + (dart.notImplemented ? "notImplemented" : dart.reply == DartSide.NO_REPLY ? "none" : dart.reply));
        for (String event : dart.events) {
            System.out.println("event posted: " + event);
        }
        if (dart.host.isFinishing()) {
            System.out.println("host activity finished");
        }
        dart.close();
    }
}
