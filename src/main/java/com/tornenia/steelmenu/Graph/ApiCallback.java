/*
 * Passes one text result to a caller when work succeeds.
 */
package com.tornenia.steelmenu.Graph;

public interface ApiCallback {
    void onSuccess(String result);
}
