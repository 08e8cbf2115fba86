package app.core.util.intent;

import android.content.Context;
import android.content.Intent;

/**
 * An Intent for one of the app's screens.
 */
public class ActivityIntent extends Intent {

    public ActivityIntent(Context context, Class<?> cls) {
        super(context, cls);
    }
}
