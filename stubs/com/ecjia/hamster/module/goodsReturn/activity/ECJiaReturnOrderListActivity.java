// Stand-in for the app's ECJiaReturnOrderListActivity screen, which these files don't hold. It answers nothing
// itself: whoever finishes it gives its result.
package com.ecjia.hamster.module.goodsReturn.activity;

import android.app.Activity;

public class ECJiaReturnOrderListActivity extends Activity {
}
