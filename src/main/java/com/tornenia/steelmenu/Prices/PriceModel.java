/*
 * Holds one row of the price list as strings: the product, the city key, the Hindi city name, the
 * price and the change. The activity builds each row from the server response, and the adapter
 * reads it when binding. After a successful save, the adapter writes the new price or change back,
 * so a rebind shows the saved value.
 */
package com.tornenia.steelmenu.Prices;

public class PriceModel {
    private String productName;
    /**
     * Also the key sent to the server for this row's price, with "C" added for its change.
     */
    private String city_name;
    private String city_name_hindi;
    private String price;
    /**
     * Kept as text; the adapter parses it to an int only to choose the color and sign.
     */
    private String change;

    public PriceModel(String productName, String city_name, String city_name_hindi, String price, String change) {
        this.productName = productName;
        this.city_name = city_name;
        this.city_name_hindi = city_name_hindi;
        this.price = price;
        this.change = change;
    }



    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_name_hindi() {
        return city_name_hindi;}

    public void setCity_name_hindi(String city_name_hindi) {
        this.city_name_hindi = city_name_hindi;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
