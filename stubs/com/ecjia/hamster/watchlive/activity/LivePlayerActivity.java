// Stand-in for the app's LivePlayerActivity screen, which these files don't hold: it plays no
// video, and registers itself with the application while it lives.
package com.ecjia.hamster.watchlive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ecmoban.android.coopyph.ECJiaApplication;

public class LivePlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ECJiaApplication) getApplication()).setLivePlayer(this);
    }

    @Override
    protected void onDestroy() {
        ((ECJiaApplication) getApplication()).removeLivePlayer(this);
        super.onDestroy();
    }
}
