// Stand-in for the app's ECJiaShowPhoneActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShowPhoneActivity extends Activity {
}
