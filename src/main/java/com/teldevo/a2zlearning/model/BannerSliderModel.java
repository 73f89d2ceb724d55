/*
 * Holds one banner image value read from the home response's banners array.
 */
package com.teldevo.a2zlearning.model;

public class BannerSliderModel {
    private String image;

    public BannerSliderModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
