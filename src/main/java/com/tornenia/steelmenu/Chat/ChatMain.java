/*
 * Saves a trimmed name typed on this screen into the private "PREFS" preferences under "name",
 * where other screens can read it. An entry that is empty after trimming gets a toast, and nothing
 * is written.
 */
package com.tornenia.steelmenu.Chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

/**
 * The Report tab: keeps the name that News and Trend read.
 */
public class ChatMain extends AppCompatActivity {
    private EditText et_name;
    private Button b_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatmain);
        et_name = findViewById(R.id.et_name);
        b_login = findViewById(R.id.b_login);
        b_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an entry of only spaces counts as empty, and surrounding
                // spaces never reach the stored name.
                String name = et_name.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(ChatMain.this, "Please enter your name", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                editor.putString("name", name);
                // apply writes in the background without blocking the click, and each save
                // replaces the earlier name under the same key.
                editor.apply();
                Toast.makeText(ChatMain.this, "Saved", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
