/*
 * A MainActivity under another class name, with nothing added.
 */
package com.ecmoban.android.coopyph;

import com.ecjia.flutter.host.MainActivity;

public class FlutterNotificationActivity extends MainActivity {
}
