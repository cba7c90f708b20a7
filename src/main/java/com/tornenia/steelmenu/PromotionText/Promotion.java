/*
 * Plain record for one promotion that Firebase maps to and from a database node. Each public field
 * becomes a child key of the same name, and DataAdapterForTextPromotion reads the values back by
 * those exact names.
 */
package com.tornenia.steelmenu.PromotionText;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * When a node is read into this class, keys without a matching field are ignored rather than
 * logged as warnings.
 */
@IgnoreExtraProperties
public class Promotion {
    public String headingcompanyNamevalue, headingproductDescriptionvalue, headingnameContactvalue, headingaddressvalue, headingotherInfovalue, headingvalue;
    public Promotion() {
        // Default constructor required for calls to DataSnapshot.getValue(Promotion.class)
    }
    public Promotion(String headingcompanyNamevalue, String headingproductDescriptionvalue,String headingnameContactvalue, String headingaddressvalue,String headingotherInfovalue,String headingvalue) {

        this.headingcompanyNamevalue = headingcompanyNamevalue;
        this.headingproductDescriptionvalue = headingproductDescriptionvalue;
        this.headingnameContactvalue = headingnameContactvalue;
        this.headingaddressvalue = headingaddressvalue;
        this.headingotherInfovalue = headingotherInfovalue;
        this.headingvalue = headingvalue;

    }
}
