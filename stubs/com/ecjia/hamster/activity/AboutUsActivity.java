// Stand-in for the app's AboutUsActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class AboutUsActivity extends Activity {
}
