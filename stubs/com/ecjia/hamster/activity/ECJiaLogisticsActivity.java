// Stand-in for the app's ECJiaLogisticsActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaLogisticsActivity extends Activity {
}
