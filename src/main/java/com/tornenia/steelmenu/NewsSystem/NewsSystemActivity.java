/*
 * Shows a bottom-navigation screen whose news list is filled from text downloaded for the "chat"
 * channel, and lets the user post a new record to that channel. onCreate wires up navigation,
 * shows a progress dialog and starts a RefreshData task. RefreshData splits the download into
 * entries, parses each into a NewsModel and installs a fresh adapter. The send button joins three
 * input fields into one colon-separated record, posts it with a SendData task and then refreshes
 * again. The tasks pass their network results back through the activity's status fields, which
 * onPostExecute reads on the main thread.
 */
package com.tornenia.steelmenu.NewsSystem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewsSystemActivity extends AppCompatActivity {
    BottomNavigationView navigation;
    Button b_send;
    FloatingActionButton ss;
    ExtendedFloatingActionButton youtubebutton;
    EditText et_input, news, newstop;

    /**
     * These fields are shared between the click handler and the tasks. message holds the joined
     * record that the next SendData captures, and status and statusRefresh carry each network
     * result from doInBackground to onPostExecute.
     */
    String message, name,messagehead, status,messagetop, statusRefresh;

    FloatingActionButton refresh;
    private RecyclerView chatRV;
    private ArrayList<NewsModel> chatModelArrayList;
    NetworkSystemAdapter chatAdapter;

    private ProgressDialog dialog;
    private RelativeLayout rootContent;

    int min = 0;
    int max = 1;
    int minA=2;
    int maxA=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_system);

        double random = Math.random();
        double randomA = Math.random();

        // Scales a value in [0, 1) to a whole number from 2 to 10 for the badge below. For
        // example, 0.5 gives 0.5 * 9 + 2 = 6.5, which the cast cuts down to 6.
        int randomNoA = (int) (randomA * (maxA - minA + 1) + minA);


        ss = findViewById(R.id.screenshot);
        refresh = findViewById(R.id.Refresh);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching News , Please wait.\nGood Internet is Necessary");
        // The dialog stays up until a nonempty download arrives or the user presses send.
        dialog.show();


        navigation = findViewById(R.id.navigation);

        // This runs before the listener below is registered, so selecting this screen's item here
        // starts no activity.
        navigation.setSelectedItemId(R.id.NewsMenu);

        BadgeDrawable badgeDrawable = navigation.getOrCreateBadge(R.id.AdsMenu);
        badgeDrawable.setNumber(randomNoA);

        navigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.AdsMenu:
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.ForecastMenu:
                        Intent i2 = new Intent(getApplicationContext(), TrendSystemActivity.class);
                        startActivity(i2);
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.PriceMenu:
                        Intent i3 = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(i3);
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.ReportMenu:
                        Intent i4 = new Intent(getApplicationContext(), ChatMain.class);
                        startActivity(i4);
                        overridePendingTransition(0, 0);
                        return true;
                }
                // Any other item, including this screen's own, returns false, so the selection is
                // not changed.
                return false;
            }
        });

        SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
        name = settings.getString("name", "");

        et_input = findViewById(R.id.et_input);
        news = findViewById(R.id.news);
        newstop = findViewById(R.id.newstop);
        b_send = findViewById(R.id.b_send);

        chatRV = findViewById(R.id.idRVChat);
        chatModelArrayList = new ArrayList<>();

        // First load; the list stays empty until this task's onPostExecute fills it.
        new RefreshData().execute();

        b_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                message = et_input.getText().toString();
                messagehead = news.getText().toString();
                messagetop = newstop.getText().toString();

                // The current time in milliseconds, as decimal text, becomes the first field of
                // the record and later the card's date.
                String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();

                message = message.trim();
                messagehead = messagehead.trim();
                messagetop = messagetop.trim();

                // The inputs are cleared even when the record is not sent.
                et_input.setText("");
                news.setText("");
                newstop.setText("");

                // A record is built and sent only when all three trimmed fields are nonempty. For
                // example, head "H", body "b" and top "T" at time 1700 give "1700:H:b:T".
                if (!message.equals("") && !messagehead.equals("") && !messagetop.equals("")) {
                    message = timeStamp +":" + messagehead +":" + message + ":" + messagetop ;
                    new SendData().execute();

                }

                Toast.makeText(getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
                // AsyncTask.execute runs tasks one at a time in submission order, so this refresh
                // starts only after a send queued just above has finished.
                new RefreshData().execute();

            }
        });

    }

    /**
     * Downloads the channel on a background thread, then rebuilds the list on the main thread.
     */
    private class RefreshData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            statusRefresh = "";
            statusRefresh = NetworkHandlerNews.downloadData("chat");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            chatModelArrayList.clear();

            // An empty download leaves the dialog showing and installs no new adapter, even though
            // the list has already been cleared.
            if (!statusRefresh.equals("")) {

                dialog.dismiss();
                // entries are "timestamp:head:message:top", newest last
                String[] arrOfStr = statusRefresh.split("ChAt1745");
                List<String> l = Arrays.asList(arrOfStr);
                // Arrays.asList is backed by the array, so reversing the list also reverses
                // arrOfStr. For pieces A, B and C the loop then sees C, B, A, which puts the
                // newest record first.
                Collections.reverse(l);
                for (int i = 0; i < arrOfStr.length; i++) {
                    int j = 0;
                    int len = arrOfStr[i].length();
                    String timeStamp = "";
                    // Reads up to the first colon; an entry with no colon at all is skipped below.
                    while (j < len && arrOfStr[i].charAt(j) != ':') {
                        timeStamp += arrOfStr[i].charAt(j);
                        j++;
                    }
                    if (j >= len) {
                        continue;
                    }
                    try {
                        // Only entries whose first field parses as a long are kept, which the
                        // adapter's own parseLong depends on.
                        Long.parseLong(timeStamp);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    j++;
                    String messagehead = "";
                    // The head ends at the next colon, so a head can never contain one.
                    while (j < len && arrOfStr[i].charAt(j) != ':') {
                        messagehead += arrOfStr[i].charAt(j);
                        j++;
                    }
                    if (j >= len) {
                        continue;
                    }
                    j++;
                    String message = "";
                    while (j < len && arrOfStr[i].charAt(j) != ':') {
                        // Each '@' in the body is shown as a line break.
                        if(arrOfStr[i].charAt(j)=='@'){
                            message += '\n';
                        }
                        else{
                            message += arrOfStr[i].charAt(j);
                        }
                        j++;
                    }
                    if (j >= len) {
                        continue;
                    }


                    j++;
                    // The top line is the whole remainder, so it may contain colons. For
                    // "1700:H:a@b:T:x" the model gets head H, body "a\nb" and top "T:x".
                    String messagetop = arrOfStr[i].substring(j);

                    chatModelArrayList.add(new NewsModel(message, messagehead, messagetop, timeStamp));
                }

                // A new adapter and layout manager are installed on every refresh instead of
                // notifying the old adapter.
                chatAdapter = new NetworkSystemAdapter(NewsSystemActivity.this, chatModelArrayList);

                // we are setting our adapter to our recycler view.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsSystemActivity.this, RecyclerView.VERTICAL, false);
                chatRV.setLayoutManager(linearLayoutManager);

                chatRV.setAdapter(chatAdapter);
                // Position 0 holds the newest record after the reversal above.
                chatRV.scrollToPosition(0);

            }
        }
    }

    private class SendData extends AsyncTask<Void, Void, Void> {
        // Taken when the task is made, so a later click cannot change what this one posts.
        private final String record = message;

        @Override
        protected Void doInBackground(Void... voids) {
            status = NetworkHandlerNews.sendData("chat", record);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the exact result "ERROR" is shown to the user; any other result passes without
            // a message.
            switch (status) {
                case "ERROR":
                    Toast.makeText(NewsSystemActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

}
