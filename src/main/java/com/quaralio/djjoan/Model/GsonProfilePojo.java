package com.quaralio.djjoan.Model;

/**
 * Reply of a text page (Pages/terms, Pages/privacy): the page's HTML in data.
 */
public class GsonProfilePojo {

    private String data;

    /**
     * The HTML as received; null when the reply has no data.
     */
    public String getData() {
        return data;
    }
}
