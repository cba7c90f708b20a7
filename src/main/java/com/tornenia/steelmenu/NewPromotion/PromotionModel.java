/*
 * Holds one promotion's seven text fields, set once in the constructor and read through getters,
 * with no way to change them afterwards. The constructor takes them in the order shopName,
 * product, gst, location, mobile, description, link. Because all seven are strings, a caller that
 * passes them in another order gets them under the wrong getter with no error.
 */
package com.tornenia.steelmenu.NewPromotion;

/**
 * One paid promotion: the shop's fields in the order MainActivity reads them. mobile is the
 * promotion's key and link its logo's URL.
 */
public class PromotionModel {
    private String shopName;
    private String product;
    private String gst;
    private String location;
    private String mobile;
    private String description;
    private String link;

    public PromotionModel(String shopName, String product, String gst, String location, String mobile, String description, String link) {
        this.shopName = shopName;
        this.product = product;
        this.gst = gst;
        this.location = location;
        this.mobile = mobile;
        this.description = description;
        this.link = link;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProduct() {
        return product;
    }

    public String getGst() {
        return gst;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
