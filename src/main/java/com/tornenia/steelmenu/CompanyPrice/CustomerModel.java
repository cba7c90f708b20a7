/*
 * Holds one company's row for one product: product, company name, location, price, change and
 * date, each kept as the string parsed from the response. CompanyActivity builds these objects and
 * CustomerAdapter reads them to fill and send its cards.
 */
package com.tornenia.steelmenu.CompanyPrice;

public class CustomerModel {
    private String product_name;
    private String customer_name;
    private String customer_location;
    private String customer_price;
    /**
     * CustomerAdapter runs this through Integer.parseInt, so it must hold whole-number text such
     * as "-15".
     */
    private String customer_change;
    private String customer_date;

    /**
     * All six parameters are Strings, so the compiler cannot catch two swapped arguments.
     * CompanyActivity passes them in exactly this order.
     */
    public CustomerModel(String product_name, String customer_name, String customer_location, String customer_price, String customer_change, String customer_date) {
        this.product_name = product_name;
        this.customer_name = customer_name;
        this.customer_location = customer_location;
        this.customer_price = customer_price;
        this.customer_change = customer_change;
        this.customer_date = customer_date;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_location() {
        return customer_location;
    }

    public void setCustomer_location(String customer_location) {
        this.customer_location = customer_location;
    }

    public String getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(String customer_price) {
        this.customer_price = customer_price;
    }

    public String getCustomer_change() {
        return customer_change;
    }

    public void setCustomer_change(String customer_change) {
        this.customer_change = customer_change;
    }

    public String getCustomer_date() {
        return customer_date;
    }

    public void setCustomer_date(String customer_date) {
        this.customer_date = customer_date;
    }
}
