// Stand-in for Flutter's engine (io.flutter.*), which no registry serves: the engine's plug-ins.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding pluginBinding, ActivityPluginBinding activityBinding) {
        this.pluginBinding = pluginBinding;
        this.activityBinding = activityBinding;
    }

    /** Attaches the plug-in to the engine and, when it is ActivityAware, to the activity. */
    public void add(FlutterPlugin plugin) {
        // Adding a plug-in class twice attaches it twice here, while Flutter's engine skips a
        // repeat.
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }
}
