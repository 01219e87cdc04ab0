/*
 * Takes feedback text from a form and hands it to whichever e-mail app the user picks in a
 * chooser, with a subject built from the app name; the app sends nothing itself.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.util.Constant;

/**
 * Hands the typed feedback to an e-mail app.
 */
public class ActivityFeedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Feedback");
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint("Your feedback");
        Button send = (Button) findViewById(R.id.bt_send);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, shows a field error and
                // starts nothing.
                if (text.isEmpty()) {
                    input.setError("Please write your feedback");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle e-mail messages.
                // No recipient is set, so the user fills it in.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + Constant.APP_NAME);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Wrapping the intent in a chooser asks the user each time instead of using a
                // default app.
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }
        });
    }
}
