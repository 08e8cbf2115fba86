/*
 * Clears the stored login through the context given at construction.
 */
package app.core.api.model;

import android.content.Context;

public class SessionLogout {

    private final Context context;

    public SessionLogout(Context context) {
        this.context = context;
    }

    /**
     * Ends the sign-out on the device: removes everything else that the stored login holds.
     */
    public void logout() {
        // Every key in "userInfo" goes; apply() updates memory at once and writes the file later.
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
