/*
 * Holds one settable web address, null until setWebUrl is called.
 */
package com.ecjia.hamster.model;

public class ECJia_CONFIG {

    /**
     * The customer-service web page.
     */
    private String web_url;

    public String getWebUrl() {
        return web_url;
    }

    public void setWebUrl(String web_url) {
        this.web_url = web_url;
    }
}
