/*
 * Behaves exactly as MainActivity, only under its own activity class name.
 */
package com.ecjia.flutter.host;

public class ECJiaFlutterMainActivity extends MainActivity {
}
