/*
 * Holds one price entry with price, location and date as text and the change as a whole number.
 */
package com.tornenia.steelmenu.CompanyPrice;

public class ProductUser {

    public String  price ,  location , date;
    public int change;

    public ProductUser() {
    }

    public ProductUser( String price, int change,String location,  String date) {

        this.price = price;
        this.change = change;
        this.location = location;
        this.date = date;
    }
}
