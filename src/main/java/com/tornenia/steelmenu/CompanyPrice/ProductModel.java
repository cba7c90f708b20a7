package com.tornenia.steelmenu.CompanyPrice;

/**
 * One product of a price list, known by its name.
 */
public class ProductModel {
    private String product_name;

    public ProductModel(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }
}
