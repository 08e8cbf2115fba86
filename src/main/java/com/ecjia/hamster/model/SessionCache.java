/*
 * One shared instance holds the session uid and sid as public fields anyone may overwrite; both
 * start as "".
 */
package com.ecjia.hamster.model;

/**
 * The session of the logged-in user, in memory.
 */
public class SessionCache {

    private static final SessionCache instance = new SessionCache();

    public String uid = "";
    public String sid = "";

    public static SessionCache getInstance() {
        return instance;
    }
}
