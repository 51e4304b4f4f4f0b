package com.quaralio.djjoan.Model;

/**
 * One image of the photo gallery.
 */
public class GalleryImages {

    private String image;

    public GalleryImages(String image) {
        this.image = image;
    }

    /**
     * Returns the string as it was given; nothing checks it.
     */
    public String getImage() {
        return image;
    }
}
