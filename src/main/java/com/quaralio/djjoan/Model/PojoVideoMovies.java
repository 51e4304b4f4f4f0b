/*
 * Stores one video's five strings from the constructor. image is kept but has no getter, so
 * readers use banner_image for the picture.
 */
package com.quaralio.djjoan.Model;

/**
 * One video of the home slider.
 */
public class PojoVideoMovies {

    private String name;
    private String data_link;
    private String image;
    private String banner_image;
    private String description;

    /**
     * Takes five strings in the order name, link, image, banner and description, so swapped
     * arguments compile without error.
     */
    public PojoVideoMovies(String name, String data_link, String image, String banner_image, String description) {
        this.name = name;
        this.data_link = data_link;
        this.image = image;
        this.banner_image = banner_image;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getData_link() {
        return data_link;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getDescription() {
        return description;
    }
}
