// Stand-in for the app's ECJiaHelpListActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaHelpListActivity extends Activity {
}
