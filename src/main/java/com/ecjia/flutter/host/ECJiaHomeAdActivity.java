/*
 * Inherits everything from MainActivity and adds no behaviour of its own.
 */
package com.ecjia.flutter.host;

public class ECJiaHomeAdActivity extends MainActivity {
}
