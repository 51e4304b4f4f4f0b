package com.quaralio.djjoan.Model;

/**
 * One slide of the home slider: its image and title.
 */
public class More {

    private String image;
    private String title;

    /**
     * Here image is a string, unlike the int drawable id in More1.
     */
    public More(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }
}
