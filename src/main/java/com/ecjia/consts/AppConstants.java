/*
 * Holds a process-wide mutable flag that any code may change.
 */
package com.ecjia.consts;

public class AppConstants {

    /**
     * True: customer service is the configured web page; false: the native consult screen.
     */
    public static boolean webCustomerService = false;
}
