package com.quaralio.djjoan.Model;

/**
 * One featured artist: id, name, image and song count.
 */
public class GsonFeaturingDjs2 {

    private String id;
    private String name;
    private String image;
    /**
     * The count arrives as text, so parse it before doing any arithmetic.
     */
    private String count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }
}
