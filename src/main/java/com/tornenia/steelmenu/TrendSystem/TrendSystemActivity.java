/*
 * Shows a feed of market trend posts and lets the user post a new one made of a headline, a body
 * and a top line. Posts are fetched as one string in which records are joined by a fixed
 * separator; each record is parsed into a TrendModel and shown through NetworkSystemAdapterTrend.
 * The send button packs the three fields with a timestamp into the same colon-separated form and
 * queues a SendData task followed by a RefreshData task, both on AsyncTask's default serial
 * executor, so the refresh runs after the send. On each start the user's status is fetched from
 * the backend, and some status codes replace this screen with FakeTrend. The window is marked
 * secure, so its content cannot be captured in screenshots.
 */
package com.tornenia.steelmenu.TrendSystem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrendSystemActivity extends AppCompatActivity {
    EditText et_input,news,newstop;
    Button b_send;
    FloatingActionButton ss;
    FloatingActionButton refresh;
    private ArrayList < TrendModel > chatModelArrayList;
    SharedPreferences sharedPreferences;
    String baseURL;
    BottomNavigationView navigation;
    private RecyclerView chatRV;
    NetworkSystemAdapterTrend chatAdapter;
    /**
     * message is written by the send handler and read when a SendData task is created; status and
     * statusRefresh are written on the background thread and read in onPostExecute of the same
     * task.
     */
    String name, message,messagehead,messagetop,status,statusRefresh;
    private ProgressDialog dialog;
    private DatabaseReference ref;
    private FirebaseAuth mAuth;
    private RelativeLayout rootContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_system);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ss = findViewById(R.id.screenshot);
        refresh = findViewById(R.id.Refresh);
        // The progress dialog stays up until a refresh returns a non-empty result or the user
        // presses send; an empty result leaves it showing.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Market Trend , Please wait.\nGood Internet is Necessary");
        dialog.show();
        navigation = findViewById(R.id.navigation);
        // Marks the forecast tab before the listener exists, so no screen is started for it.
        navigation.setSelectedItemId(R.id.ForecastMenu);
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each recognised tab opens its screen with no transition animation; any
                        // other id returns false and the selection does not change.
                        switch (item.getItemId()) {
                            case R.id.PriceMenu:
                                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                return true;
                            case R.id.NewsMenu:
                                Intent intent1 = new Intent(getApplicationContext(), NewsSystemActivity.class);
                                startActivity(intent1);
                                overridePendingTransition(0,0);
                                return true;
                            case R.id.AdsMenu:
                                Intent intent2= new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent2);
                                overridePendingTransition(0,0);
                                return true;
                            case R.id.ReportMenu:
                                Intent intent3 = new Intent(getApplicationContext(), ChatMain.class);
                                startActivity(intent3);
                                overridePendingTransition(0,0);
                                return true;
                        }
                        return false;
                    }
                });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Refreshing...", Toast.LENGTH_LONG).show();
                // A new task object is needed for each refresh, since an AsyncTask can be executed
                // only once.
                new RefreshData().execute();
            }
        });
        //getting the user name from the shared preferences
        name = getSharedPreferences("PREFS", MODE_PRIVATE).getString("name", "");
        // initializing all the variables
        et_input = findViewById(R.id.et_input);
        news= findViewById(R.id.news);
        newstop= findViewById(R.id.newstop);
        b_send = findViewById(R.id.b_send);
        chatRV = findViewById(R.id.idRVChat);
        // initializing our modal array list
        chatModelArrayList = new ArrayList<>();
        //initial fetch of the messages
        new RefreshData().execute();

        //what happens when user clicks send button
        b_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing send always dismisses the first-load progress dialog, even when nothing
                // is sent.
                dialog.dismiss();
                //We get input data formatted
                message = et_input.getText().toString();
                messagehead = news.getText().toString();
                messagetop = newstop.getText().toString();
                //generating timestamp
                String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();
                message = message.trim();
                messagehead = messagehead.trim();
                messagetop = messagetop.trim();
                // The inputs are cleared before the check below, so a partly filled post is
                // discarded rather than kept for editing.
                et_input.setText("");
                news.setText("");
                newstop.setText("");
                //only send when all fields are filled
                if(!message.equals("") && !messagehead.equals("") && !messagetop.equals("")) {
                    // This must match the parser in RefreshData: with head "Steel", body "Up" and
                    // top "Hot" at time 1000 the record is "1000:Steel:Up:Hot".
                    message = timeStamp + ":"+ messagehead + ":"+ message + ":" + messagetop ;
                    //initiating the send and refresh functions
                    new SendData().execute();
                }
                // The toast and the refresh run even when the post was not sent because a field
                // was empty.
                Toast.makeText(getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
                // On the default serial executor this refresh starts only after any SendData
                // queued just above has finished, so the new post can appear in the list.
                new RefreshData().execute();
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Base URL for the user-status lookup; FakeTrend uses its own, different one.
        baseURL="https://backend.example/app/";
        ref = FirebaseDatabase.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();
        // Needs a signed-in Firebase user, since getCurrentUser() is used without a null check.
        String myId = mAuth.getCurrentUser().getUid();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface api = retrofit1.create(ApiInterface.class);
        // Sends the app's token from string resources with the Firebase user id to fetch that
        // user's record.
        Call<JsonElement> call5 = api.getUsersData(getString(R.string.myToken),myId);
        call5.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call5, Response<JsonElement> response5) {
                // toString on a JSON string keeps its quotes, which are stripped before parsing;
                // for example "\"12\"" becomes 12.
                String status = response5.body().getAsJsonObject().get("status").toString();
                int statusCode = Integer.parseInt(status.replaceAll("\"", "").trim());
                // For status 0, 1, 12, 13, 14 or 15 this screen is replaced by FakeTrend and
                // finished; any other code leaves it open.
                if(statusCode==0||statusCode==1||statusCode==12||statusCode==13||statusCode==14||statusCode==15){
                    startActivity(new Intent(getApplicationContext(), FakeTrend.class));
                    finish();
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call5, Throwable t) { }
        });}

    //Fetches the trend messages and shows them
    private class RefreshData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Reset first so that a failed download leaves no text from an earlier refresh.
            statusRefresh="";
            statusRefresh = NetworkHandlerTrend.downloadData("chat");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid2) {
            super.onPostExecute(aVoid2);
            //we clear the current fetched messages
            chatModelArrayList.clear();
            //if downloadData() returned nothing, we do not display any messages.
            if(statusRefresh.equals("")){
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
            else {
                dialog.dismiss();
                //the fetched messages are formatted and stored in an arrayList
                String[] res = statusRefresh.split("ChAt1745");
                List<String> list=Arrays.asList(res);
                // Arrays.asList is backed by res, so reversing the list reverses res itself, and
                // the loop below visits the records from last to first.
                Collections.reverse(list);
                for (int i=0; i<res.length; i++) {
                    String timeStamp = "";
                    String messagehead = "";
                    String message = "";
                    String messagetop = "";
                    int j=0;
                    // Each record must hold at least three colons: the text before the first is
                    // the timestamp, the text before the second is the headline, and the text
                    // before the third is the body; a record with fewer throws
                    // StringIndexOutOfBoundsException.
                    while (res[i].charAt(j)!= ':') {
                        timeStamp= timeStamp +res[i].charAt(j);
                        j++;
                    }
                    j++;
                    while (res[i].charAt(j) != ':') {
                        messagehead = messagehead + res[i].charAt(j) ;
                        j++;
                    }
                    j++;
                    while (res[i].charAt(j) != ':') {
                        // '@' in the body is shown as a line break; for example "Up@now" becomes
                        // "Up" and "now" on two lines.
                        if(res[i].charAt(j)=='@') {
                            message = message + '\n';
                        }
                        else{
                            message = message + res[i].charAt(j);
                        }
                        j++;
                    }
                    j++;
                    // The top line is everything after the third colon, so it may itself contain
                    // colons.
                    messagetop = res[i].substring(j);
                    chatModelArrayList.add(new TrendModel(message,messagehead, messagetop ,timeStamp));
                }
                //using the recycler view chat adapter
                chatAdapter = new NetworkSystemAdapterTrend(TrendSystemActivity.this, chatModelArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TrendSystemActivity.this, LinearLayoutManager.VERTICAL, false);
                chatRV.setLayoutManager(linearLayoutManager);
                chatRV.setAdapter(chatAdapter);
                //keeps the recycler view scrolled to the top
                chatRV.scrollToPosition(0);
            }
        }
    }
    //Function to send data
    private class SendData extends AsyncTask<Void, Void, Void> {
        // Taken when the task is made, so a later click cannot change what this one posts.
        private final String record = message;
        /**
         * Runs on the background thread and posts the record captured when the task was created.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            status = NetworkHandlerTrend.sendData("chat", record);
            return null;
        }
        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // Only "ERROR" gets a toast; any other status is ignored.
            switch (status) {
                case "ERROR":
                    Toast.makeText(TrendSystemActivity.this,"Network Error!",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
