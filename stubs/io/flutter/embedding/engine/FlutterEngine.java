// Stand-in for Flutter's engine (io.flutter.*), which no registry serves: no Dart runs here; its
// messenger lets a caller play the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();
    private final PluginRegistry plugins;

    /**
     * Unlike Flutter's engine, which takes a Context, this one takes the binding its plug-ins
     * join.
     */
    public FlutterEngine(ActivityPluginBinding activityBinding) {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(dartExecutor), activityBinding);
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
