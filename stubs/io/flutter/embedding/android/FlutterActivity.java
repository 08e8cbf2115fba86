// Stand-in for Flutter's engine (io.flutter.*), which no registry serves: a host activity that shows
// its Flutter route (the "route" extra) as text and hands its results to the engine's plug-ins.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterActivity extends Activity {
    private final ActivityPluginBinding activityBinding = new ActivityPluginBinding();
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView route = new TextView(this);
        route.setText(getIntent().getStringExtra("route"));
        setContentView(route);
        flutterEngine = new FlutterEngine(activityBinding);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty here, while Flutter's own FlutterActivity registers the generated plug-ins by default,
     * so this engine starts with none unless a subclass adds them.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityBinding.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
