/*
 * One course as shown in a wishlist row; WhishlistAdapter reads its title, price, image address
 * and seller name. rating is a float while the other values, price included, stay strings, so the
 * price is shown exactly as received. All values are set once in the constructor.
 */
package com.teldevo.a2zlearning.model;

public class UserCourcesModel {
    private String title, category, description, price, isLive, id, value, image;
    private float rating;
    private String sellername, selleremail;

    public UserCourcesModel(String title, String category, String description, String price, String isLive,
                            String id, String value, String image, float rating, String sellername, String selleremail) {
        this.title = title;
        this.category = category;
        this.description = description;
        this.price = price;
        this.isLive = isLive;
        this.id = id;
        this.value = value;
        this.image = image;
        this.rating = rating;
        this.sellername = sellername;
        this.selleremail = selleremail;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getSellername() {
        return sellername;
    }
}
