package com.tornenia.steelmenu.Graph;

import com.google.gson.JsonObject;

// Callback interface for the JSON response
public interface ApiCallBackJson {
    /**
     * Receives the parsed JSON object once a request succeeds.
     */
    void onSuccess(JsonObject response);
}
