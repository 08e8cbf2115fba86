/*
 * Opens a link from the given context by its scheme: custom-scheme links start MainActivity with a
 * route JSON from RouteBuilder, and web links start the web-view screen with the link unchanged.
 * The single shared instance keeps no state.
 */
package app.core.util.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import app.core.flutter.util.RouteBuilder;

public class UrlOpener {

    private static final UrlOpener instance = new UrlOpener();

    public static UrlOpener getInstance() {
        return instance;
    }

    /**
     * ecjiaopen://app?open_type=X&key=value... opens Flutter route X with the other query parameters;
     * an http or https link opens the web page screen; anything else is ignored.
     */
    public void open(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Compared case-sensitively, so a scheme written in capitals matches neither branch.
        if ("ecjiaopen".equals(scheme)) {
            Map<String, Object> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                // Values are always Strings, and only the first of a repeated name is kept:
                // ?a=1&a=2 gives a="1".
                params.put(name, uri.getQueryParameter(name));
            }
            // Removing open_type keeps it out of the parameters; a link without it gives a null
            // route.
            String route = (String) params.remove("open_type");
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("route", RouteBuilder.build(context, route, params));
            context.startActivity(intent);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            Intent intent = new Intent(context, ECJiaWebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
