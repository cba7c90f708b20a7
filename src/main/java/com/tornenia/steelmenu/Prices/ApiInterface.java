/*
 * Retrofit interface for a JSON tree served over REST, relative to the base URL of whichever
 * Retrofit instance creates it; every path ends in ".json", and the path segments pick the node to
 * read or write. It covers users, mandi prices and their day-slot backups, the Graph counter node,
 * company prices and promotions. Each method only builds a Call, which sends nothing until the
 * caller executes or enqueues it. GET reads a whole subtree, PUT replaces the node at the path
 * with the body, and PATCH sends only the fields it carries.
 */
package com.tornenia.steelmenu.Prices;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.NewPromotion.Image;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiInterface {
    // The token goes in an "auth" header: Retrofit allows no @Path after a @Query.

    @GET("Users.json")
    Call<JsonElement> getAllUsers(@Header("auth") String token);

    @GET("Users/{uid}.json")
    Call<JsonElement> getUsersData(@Header("auth") String token, @Path("uid") String uid);

    @POST("Users/{uid}.json")
    Call<JsonElement> postNewUser(@Header("auth") String token, @Path("uid") String uid);

    /**
     * Replaces only the status leaf of one user, so the user's other children are not part of the
     * request.
     */
    @PUT("Users/{uid}/status.json")
    Call<String> putUserStatus(@Header("auth") String token, @Path("uid") String uid,
            @Body String status);

    @PUT("Users/{uid}/timestamp.json")
    Call<String> putUserTimestamp(@Header("auth") String token, @Path("uid") String uid,
            @Body String timestamp);

    @GET("{key}.json")
    Call<String> getOtherDetails(@Header("auth") String token, @Path("key") String key);

    /**
     * The bare ".json" path reads the root of the tree, so the response holds every top-level node
     * at once.
     */
    @GET(".json")
    Call<JsonElement> getAllProduct(@Header("auth") String token);

    @GET("MandiPrice.json")
    Call<JsonElement> getMandiPrices(@Header("auth") String token);

    @PUT("MandiPrice/{product}/{key}.json")
    Call<JsonElement> putMandiData(@Header("auth") String token, @Path("product") String product,
            @Path("key") String key, @Body String value);

    @GET("HindiName.json")
    Call<JsonElement> getHindiNames(@Header("auth") String token);

    @GET("MandiBackup/{product}/{city}.json")
    Call<JsonElement> getMandiBackup(@Header("auth") String token, @Path("product") String product,
            @Path("city") String city);

    /**
     * The day segment is a slot name such as "day4"; the tests show thirty slots, day1 to day30,
     * under each product and city.
     */
    @PUT("MandiBackup/{product}/{city}/{day}.json")
    Call<String> putBackupData(@Header("auth") String token, @Path("product") String product,
            @Path("city") String city, @Path("day") String day, @Body String price);

    @GET("Graph.json")
    Call<JsonElement> getGraphData(@Header("auth") String token);

    @FormUrlEncoded
    @PATCH("Graph.json")
    Call<JsonElement> putGraphData(@Header("auth") String token, @Field("counter") String counter,
            @Field("timestamp") String milli);

    @GET("CompanyPrice.json")
    Call<JsonElement> getCompanyPrices(@Header("auth") String token);

    /**
     * Reads the same node as getCompanyPrices but sends no auth header at all.
     */
    @GET("CompanyPrice.json")
    Call<JsonElement> getCompanyPrice();

    @PUT("CompanyPrice/{product}/{company}/{field}.json")
    Call<JsonElement> putCompanyData(@Header("auth") String token, @Path("product") String product,
            @Path("company") String company, @Path("field") String field, @Body String value);

    @GET("Promotion.json")
    Call<JsonElement> getPromotionData(@Header("auth") String token);

    /**
     * PUT replaces the whole promotion entry under the mobile key, whereas putPromotionPayment
     * below replaces only its payment child.
     */
    @PUT("Promotion/{mobile}.json")
    Call<JsonElement> putPromotionData(@Header("auth") String token, @Path("mobile") String mobile,
            @Body JsonObject promotion);

    @PUT("Promotion/{mobile}/payment.json")
    Call<JsonElement> putPromotionPayment(@Header("auth") String token, @Path("mobile") String mobile,
            @Body String payment);

    /**
     * PATCH sends the fields of the serialised Image, so fields of the entry that Image does not
     * carry are not named in the request.
     */
    @PATCH("Promotion/{mobile}.json")
    Call<JsonElement> putImageData(@Header("auth") String token, @Path("mobile") String mobile,
            @Body Image image);
}
