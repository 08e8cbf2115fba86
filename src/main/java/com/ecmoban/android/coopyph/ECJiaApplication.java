/*
 * Keeps the logged-in user, a config object and at most one live player screen, all in memory
 * only. A player registers with setLivePlayer and takes itself off with removeLivePlayer, and
 * releaseLiveResources finishes whichever one is registered.
 */
package com.ecmoban.android.coopyph;

import android.app.Activity;
import android.app.Application;

import com.ecjia.hamster.model.ECJia_CONFIG;
import com.ecjia.hamster.model.ECJia_USER;

public class ECJiaApplication extends Application {

    private ECJia_USER user;

    private final ECJia_CONFIG config = new ECJia_CONFIG();

    /**
     * The live player screen that is open, registered by LivePlayerActivity while it lives.
     */
    private Activity livePlayer;

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public ECJia_USER getUser() {
        return user;
    }

    public void setUser(ECJia_USER user) {
        this.user = user;
    }

    public ECJia_CONFIG getConfig() {
        return config;
    }

    public void setLivePlayer(Activity livePlayer) {
        this.livePlayer = livePlayer;
    }

    public void removeLivePlayer(Activity player) {
        // The identity check stops an older screen's removal from clearing a newer one that has
        // already registered.
        if (livePlayer == player) {
            livePlayer = null;
        }
    }

    /**
     * Finishes the live player screen that is already open, if any, so that only the new one runs.
     */
    public void releaseLiveResources() {
        if (livePlayer != null) {
            livePlayer.finish();
            livePlayer = null;
        }
    }
}
