/*
 * Whenever its engine is configured, this Flutter screen adds a NativeRoutePlugin built with the
 * activity itself, so every subclass gets the same native handling.
 */
package com.ecjia.flutter.host;

import app.flutter.route.NativeRoutePlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Shows the Flutter route given in its "route" extra, and answers that route's native requests.
 */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new NativeRoutePlugin(this));
    }
}
