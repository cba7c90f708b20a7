package com.tornenia.steelmenu.CompanyPrice;

/**
 * One day of a price graph: its date, the price and the change from the day before, as shown.
 */
public class GraphCardModel {
    private String date;
    private String price;
    private String change;

    public GraphCardModel(String date, String price, String change) {
        this.date = date;
        this.price = price;
        this.change = change;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getChange() {
        return change;
    }
}
