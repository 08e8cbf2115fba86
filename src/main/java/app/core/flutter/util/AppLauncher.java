/*
 * Checks by package name whether another app is installed and starts its launcher screen, both
 * through the context's PackageManager; nothing is kept between calls.
 */
package app.core.flutter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The app's companion apps, by package name.
 */
public final class AppLauncher {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launch screen; nothing when it has none.
     */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // An installed app with no launcher activity gives null, so isInstalled can be true while
        // launch does nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
