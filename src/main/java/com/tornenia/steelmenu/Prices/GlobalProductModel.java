package com.tornenia.steelmenu.Prices;

/**
 * One row of the global price list: a mandi city or a company of a product, with its last update,
 * price and change as display strings.
 */
public class GlobalProductModel {
    private String productName;
    private String city_name;
    private String last_update;
    private String price;
    private String change;

    public GlobalProductModel(String productName, String city_name, String last_update, String price, String change) {
        this.productName = productName;
        this.city_name = city_name;
        this.last_update = last_update;
        this.price = price;
        this.change = change;
    }

    public String getProductName() {
        return productName;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getPrice() {
        return price;
    }

    public String getChange() {
        return change;
    }
}
