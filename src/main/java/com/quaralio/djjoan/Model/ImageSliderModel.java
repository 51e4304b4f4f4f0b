/*
 * Stores four values from the constructor, but only the image and the link have getters.
 * sponsor_slider_id and sponsor_slider_name cannot be read outside the class.
 */
package com.quaralio.djjoan.Model;

/**
 * One sponsor slide of the video screens (SponsorSlider/).
 */
public class ImageSliderModel {

    private String sponsor_slider_id;
    private String sponsor_slider_name;
    private String sponsor_slider_image;
    private String sponsor_slider_link;

    /**
     * The order is id, name, image, then link. All four arguments are strings, so swapping the
     * image and the link still compiles.
     */
    public ImageSliderModel(String sponsor_slider_id, String sponsor_slider_name, String sponsor_slider_image, String sponsor_slider_link) {
        this.sponsor_slider_id = sponsor_slider_id;
        this.sponsor_slider_name = sponsor_slider_name;
        this.sponsor_slider_image = sponsor_slider_image;
        this.sponsor_slider_link = sponsor_slider_link;
    }

    public String getSponsor_slider_image() {
        return sponsor_slider_image;
    }

    public String getSponsor_slider_link() {
        return sponsor_slider_link;
    }
}
