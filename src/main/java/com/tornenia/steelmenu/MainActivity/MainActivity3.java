/*
 * Acts as a gate screen for a signed-in Firebase user. It adds the user to the REST backend if
 * missing, then checks the app version, a repair flag and the subscription state before routing
 * elsewhere. onCreate opens MainActivity2 at once and, in the background, posts the uid as a new
 * user when the all-users object lacks that key. onStart, which runs after onCreate, sends users
 * without a session to Verify; otherwise it queues three independent Retrofit requests, and each
 * response may start another screen and finish this one. The subscription step compares the
 * account's stored timestamp with the current time, then either resets status to "1" and opens
 * payment, or opens PayReminder with a days and month count.
 */
package com.tornenia.steelmenu.MainActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Graph.ApiCallBackJson;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.Protect_Update.Repairing;
import com.tornenia.steelmenu.Protect_Update.Update;
import com.tornenia.steelmenu.Protect_Update.Verify;
import com.tornenia.steelmenu.R;

import java.sql.Timestamp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity3 extends AppCompatActivity {


    /**
     * Firebase Auth handle; onCreate and onStart each fetch it again before reading the current
     * user.
     */
    private FirebaseAuth mAuth;

    /**
     * Base address for every Retrofit client built here. getUserData and getAllUserData read it,
     * so it must be assigned before either is called, which onCreate and onStart both do first.
     */
    String baseURL;
    SharedPreferences sharedPreferences;
    /**
     * Value of the "token" key in MySharedPref, falling back to the R.string.myToken resource. The
     * Version, status-reset and Bank requests send this value, while the registration, Repair and
     * user-lookup requests send the resource string directly.
     */
    String token;

    AlertDialog.Builder builder;
    String link;

    private DatabaseReference ref;

    /**
     * Progress dialog shown only while the Bank request runs; both branches of that response
     * dismiss it before leaving.
     */
    private ProgressDialog dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        builder = new AlertDialog.Builder(this);

        SharedPreferences status = getSharedPreferences("checkStatus", 0);
        int statusCheck = status.getInt("statusCheck", 0);

        mAuth = FirebaseAuth.getInstance();

        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        token = sharedPreferences.getString("token", getString(R.string.myToken));



        baseURL = "https://backend.example/api/";

        FirebaseUser currentUser = mAuth.getCurrentUser();
        // With no signed-in user, onStart sends to Verify.
        if (currentUser == null) {
            return;
        }
        String uid = currentUser.getUid();

        // Serves only the registration post; getAllUserData builds its own client from the same
        // baseURL.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);


            long timestamp = currentUser.getMetadata().getCreationTimestamp();

            // Register the user on the backend if not known yet
            getAllUserData(new ApiCallBackJson() {
                @Override
                public void onSuccess(JsonObject result) {

                    // The all-users response is an object keyed by uid, so has(uid) tells whether
                    // this account exists yet. The post happens only when the key is missing, and
                    // its reply is ignored.
                    if (!result.has(uid)) {

                        apiInterface.postNewUser(getString(R.string.myToken), uid)
                                .enqueue(new Callback<JsonElement>() {
                                    @Override
                                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<JsonElement> call, Throwable t) {

                                    }
                                });
                    }

                }
            });



        // Runs right after the lookup is queued, without waiting for any response, so
        // MainActivity2 opens while registration may still be pending. This activity is not
        // finished here, so onStart's checks still run.
        startActivity(new Intent(getApplicationContext(), MainActivity2.class));



    }

    /**
     * Fetches one user's record by user_id and passes the body as a JsonObject to
     * callback.onSuccess. The callback fires only from onResponse, so a network failure leaves the
     * caller with no result at all. Each call builds a fresh Retrofit client from baseURL.
     */
    public void getUserData(ApiCallBackJson callback, String user_id) {
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        apiInterface.getUsersData(getString(R.string.myToken), user_id)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // The body must be a JSON object; Gson's getAsJsonObject throws for any
                        // other JSON type.
                        callback.onSuccess(response.body().getAsJsonObject());
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }

    /**
     * Same request-and-callback pattern as getUserData, but for the whole user set, which onCreate
     * searches by uid key.
     */
    public void getAllUserData(ApiCallBackJson callback) {
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        apiInterface.getAllUsers(getString(R.string.myToken))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        callback.onSuccess(response.body().getAsJsonObject());
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }

    /**
     * Runs each time the activity becomes visible, so the version, repair and subscription checks
     * repeat on every return to this screen, not only at launch.
     */
    @Override
    protected void onStart() {
        super.onStart();


        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        token = sharedPreferences.getString("token", getString(R.string.myToken));


        SharedPreferences checkStatus1 = getSharedPreferences("checkStatus1", 0);
        // Countdown of grace passes for status 1 accounts past seven days. A missing key starts at
        // 3, and the status 1 branch lowers it by one on each pass.
        int statusCheck1 = checkStatus1.getInt("statusCheck1", 3);


        baseURL = "https://backend.example/api/";
        // Every request below needs the uid, so without a session the user is sent to Verify and
        // this screen is closed before anything is queued.
        if (currentUser == null) {
            startActivity(new Intent(getApplicationContext(), Verify.class));
            finish();
            return;
        }
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        // The Version, Repair and user-data requests are queued together and may answer in any
        // order. Each may start its own screen and call finish, so more than one redirect can fire
        // from a single onStart.
        apiInterface.getOtherDetails(token, "Version")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx reply causes no redirect, and the user stays here.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Quotes are stripped so a JSON-quoted value such as "\"46.3\"" compares
                        // equal. Any other text, e.g. "46.2" or "46.30", opens Update.
                        String myVersion = response.body().replaceAll("\"", "").trim();
                        if (!myVersion.equals("46.3")) {
                            startActivity(new Intent(MainActivity3.this, Update.class));
                            finish();
                        } else {
                            Toast.makeText(MainActivity3.this.getApplicationContext(), "Welcome", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });

        apiInterface.getOtherDetails(getString(R.string.myToken), "Repair")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Same quote stripping as the version check. Exactly "0" keeps the user
                        // here; any other value, including an empty body, opens Repairing.
                        String repair = response.body().replaceAll("\"", "").trim();
                        if (repair.equals("0")) {
                            Toast.makeText(MainActivity3.this.getApplicationContext(), " ", Toast.LENGTH_SHORT);
                        } else {
                            startActivity(new Intent(MainActivity3.this, Repairing.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });


        // Captured once before the lookup, so every branch below measures elapsed time against the
        // same instant even though the response arrives later.
        Timestamp ts1 = new Timestamp(System.currentTimeMillis());
        final long t = ts1.getTime();  //current time in milliseconds


        String u_id = currentUser.getUid();

        // Looks up the signed-in user's record and routes by its status and timestamp. If no
        // branch matches, e.g. a status 2 account 10 days old, no screen is started and the user
        // stays here.
        getUserData(new ApiCallBackJson() {
            @Override
            public void onSuccess(JsonObject result) {
                // Values may arrive as quoted JSON strings, so quotes are stripped before parsing.
                // Both keys must be present and numeric, or parsing throws inside the callback.
                int status = Integer.parseInt(result.get("status").toString().replaceAll("\"", "").trim());
                long timestamp = Long.parseLong(result.get("timestamp").toString().replaceAll("\"", "").trim());
                // Expired plans are reset to status "1" and sent to payment; plans ending within 1-3 days show a reminder
                if (Math.subtractExact(t, timestamp) >= 604800000 && status == 0) {
                    // Elapsed time is t minus timestamp in milliseconds; subtractExact throws
                    // ArithmeticException instead of wrapping on overflow. The chain is else-if,
                    // so every expiry test is tried before any reminder test. For status 0,
                    // 604800000 ms is 7 days, so an account 7 or more days old is set to status 1.
                    // Payment opens only after the backend answers that update.
                    apiInterface.putUserStatus(token, u_id, "1").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            startActivity(new Intent(getApplicationContext(), RazorPayPayment.class));
                            finish();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                } else if (Math.subtractExact(t, timestamp) >= 604800000 && status == 1) {
                    // Status 1 past seven days: while the counter is 3, 2, 1 or 0 the user goes to
                    // MainActivity2; once it is negative, a dialog appears and payment opens.
                    // Starting from the default 3, passes one to four reach MainActivity2 and the
                    // fifth reaches payment.
                    if (statusCheck1 < 0) {
                        dialogs = new ProgressDialog(MainActivity3.this);
                        dialogs.setMessage("Dear User,\nSubscribe now to continue the services.");
                        dialogs.show();
                        // Both answers to Bank lead to RazorPayPayment; the dismiss and the
                        // redirect wait on this response.
                        apiInterface.getOtherDetails(token, "Bank").enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                String verify = response.body().replaceAll("\"", "").trim();
                                if (verify.equals("0")) {
                                    dialogs.dismiss();
                                    startActivity(new Intent(MainActivity3.this, RazorPayPayment.class));
                                    finish();
                                } else {
                                    dialogs.dismiss();
                                    startActivity(new Intent(MainActivity3.this, RazorPayPayment.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                        finish();
                    }
                    // The decrement runs on every status 1 pass whichever branch was taken, and it
                    // is applied before the Bank reply arrives.
                    SharedPreferences.Editor editor = checkStatus1.edit();
                    editor.putInt("statusCheck1", statusCheck1 - 1);
                    editor.apply();
                } else if (Math.subtractExact(t, timestamp) >= 2592000000L && (status == 2 || status == 12)) {
                    // Status 2 or 12 expires after 2592000000 ms (30 days), 3 or 13 after
                    // 7776000000 (90), 4 or 14 after 15552000000 (180), and 5 or 15 after
                    // 31104000000 (360). Each case resets status to "1" and then opens payment.
                    apiInterface.putUserStatus(token, u_id, "1").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            startActivity(new Intent(getApplicationContext(), RazorPayPayment.class));
                            finish();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                } else if (Math.subtractExact(t, timestamp) >= 7776000000L && (status == 3 || status == 13)) {
                    apiInterface.putUserStatus(token, u_id, "1").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            startActivity(new Intent(getApplicationContext(), RazorPayPayment.class));
                            finish();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                } else if (Math.subtractExact(t, timestamp) >= 15552000000L && (status == 4 || status == 14)) {

                    apiInterface.putUserStatus(token, u_id, "1").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            startActivity(new Intent(getApplicationContext(), RazorPayPayment.class));
                            finish();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                } else if (Math.subtractExact(t, timestamp) >= 31104000000L && (status == 5 || status == 15)) {
                    apiInterface.putUserStatus(token, u_id, "1").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            startActivity(new Intent(getApplicationContext(), RazorPayPayment.class));
                            finish();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(604800000, 86400000) && Math.subtractExact(t, timestamp) <= 604800000 && status == 0) {
                    // Reminder windows sit just below each expiry limit, and 86400000 ms is one
                    // day. Status 0 gets only this one-day window, from 518400000 up to 604800000
                    // ms: e.g. 561600000 (6.5 days) gives days 1 and month 0. A value exactly at
                    // the limit was already caught by the expiry branch above.
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 1);
                    intent.putExtra("month", 0);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(2592000000L, 86400000) && Math.subtractExact(t, timestamp) <= 2592000000L && (status == 2 || status == 12)) {
                    // The month extra is the plan length that PayReminder prints: 1, 3, 6 or 12,
                    // paired with the 30, 90, 180 and 360 day limits.
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 1);
                    intent.putExtra("month", 1);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(7776000000L, 86400000) && Math.subtractExact(t, timestamp) <= 7776000000L && (status == 3 || status == 13)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 1);
                    intent.putExtra("month", 3);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(15552000000L, 86400000) && Math.subtractExact(t, timestamp) <= 15552000000L && (status == 4 || status == 14)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 1);
                    intent.putExtra("month", 6);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(31104000000L, 86400000) && Math.subtractExact(t, timestamp) <= 31104000000L && (status == 5 || status == 15)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 1);
                    intent.putExtra("month", 12);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(2592000000L, 172800000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(2592000000L, 86400000) && (status == 2 || status == 12)) {
                    // Two-day windows run from the limit minus 172800000 to the limit minus
                    // 86400000. A value on the shared edge matches the one-day branch first,
                    // because that branch comes earlier. For a 30-day plan, 2462400000 ms elapsed
                    // (28.5 days) gives days 2.
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 2);
                    intent.putExtra("month", 1);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(7776000000L, 172800000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(7776000000L, 86400000) && (status == 3 || status == 13)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 2);
                    intent.putExtra("month", 3);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(15552000000L, 172800000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(15552000000L, 86400000) && (status == 4 || status == 14)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 2);
                    intent.putExtra("month", 6);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(31104000000L, 172800000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(31104000000L, 86400000) && (status == 5 || status == 15)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 2);
                    intent.putExtra("month", 12);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(2592000000L, 259200000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(2592000000L, 172800000) && (status == 2 || status == 12)) {
                    // Three-day windows run from the limit minus 259200000 to the limit minus
                    // 172800000, only for statuses 2 to 5 and 12 to 15. The 30-day case also shows
                    // a short toast before the reminder.
                    Toast.makeText(MainActivity3.this, "3,1", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 3);
                    intent.putExtra("month", 1);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(7776000000L, 259200000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(7776000000L, 172800000) && (status == 3 || status == 13)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 3);
                    intent.putExtra("month", 3);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(15552000000L, 259200000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(15552000000L, 172800000) && (status == 4 || status == 14)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 3);
                    intent.putExtra("month", 6);
                    startActivity(intent);
                } else if (Math.subtractExact(t, timestamp) >= Math.subtractExact(31104000000L, 259200000) && Math.subtractExact(t, timestamp) <= Math.subtractExact(31104000000L, 172800000) && (status == 5 || status == 15)) {
                    Intent intent = new Intent(MainActivity3.this, PayReminder.class);
                    intent.putExtra("days", 3);
                    intent.putExtra("month", 12);
                    startActivity(intent);
                }
            }
        }, u_id);
    }

}
