package com.quaralio.djjoan.Model;

/**
 * One row of the More menu: its icon (a drawable id) and title.
 */
public class More1 {

    /**
     * A drawable resource id, not a URL.
     */
    private int image;
    private String title;

    public More1(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
