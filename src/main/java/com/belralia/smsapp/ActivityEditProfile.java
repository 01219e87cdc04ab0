/*
 * Lets the user type a new username and checks it locally with UsernameValidator. It then sends
 * the username, with the stored user id, to the profile-edit address on a background task. The
 * reply's msg field, or an error line, is written into text_result, and no local state is changed
 * by the reply.
 */
package com.belralia.smsapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.UsernameValidator;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Sends a new username for the user_id kept in myPrefs, and shows the server's answer.
 */
public class ActivityEditProfile extends AppCompatActivity {

    /**
     * Output line shared by the click handler, which shows request-building errors, and EditTask,
     * which shows the server's reply.
     */
    TextView text_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Edit profile");
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint("Username");
        text_result = (TextView) findViewById(R.id.text_result);
        Button save = (Button) findViewById(R.id.bt_send);
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before validation, so leading or trailing spaces never reach the
                // validator or the server.
                String username = input.getText().toString().trim();
                if (!new UsernameValidator().validate(username)) {
                    input.setError("3 to 15 letters, digits, _ or -");
                    return;
                }
                // A missing user_id falls back to "0", which is still sent.
                String userid = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("user_id", "0");
                try {
                    // The username is URL-encoded as UTF-8, so a space becomes + and characters
                    // such as & cannot split the query. An encoding failure is shown in
                    // text_result instead of sending.
                    new EditTask().execute(Constant.AUTHOR_EDIT_URL + userid + "&username=" + URLEncoder.encode(username, "UTF-8"));
                } catch (Exception e) {
                    text_result.setText(e.toString());
                }
            }
        });
    }

    private class EditTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the raw response string is handed unchanged to
            // onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Any failure to read the reply as a JSON object with a msg string, including a null
            // or empty result, lands in the catch and shows the fixed unreachable message.
            try {
                text_result.setText(new JSONObject(result).getString("msg"));
            } catch (Exception e) {
                text_result.setText("The server could not be reached");
            }
        }
    }
}
