/*
 * Holds one logo's download link; Gson sends it as the link field.
 */
package com.tornenia.steelmenu.NewPromotion;

public class Image {
    private String link;

    public Image(String data) {
        this.link = data;
    }
}
