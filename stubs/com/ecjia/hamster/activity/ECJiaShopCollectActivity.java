// Stand-in for the app's ECJiaShopCollectActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShopCollectActivity extends Activity {
}
