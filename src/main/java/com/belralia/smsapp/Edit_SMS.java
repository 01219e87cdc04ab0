/*
 * Shows the text passed in the Edit_text extra in an editable box, converts it with the Tamil menu
 * action, and shares whatever the box holds as plain text. The box is the only state: onCreate
 * fills it, the menu action rewrites it, and the Share button reads it when tapped, so the text
 * sent includes any edits made after the screen opened.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edits the text given as Edit_text, turns it into Tamil script on request, and shares it.
 */
public class Edit_SMS extends AppCompatActivity {

    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Edit SMS");
        input = (EditText) findViewById(R.id.input);
        // The Edit_text extra must be present, because its value is used below without a null
        // check.
        String text = getIntent().getStringExtra("Edit_text");
        // Removes every backslash and turns each &quot; into a double quote, so She said \"yes\"
        // becomes She said "yes".
        input.setText(text.replace("\\", "").replace("&quot;", "\""));
        Button share = (Button) findViewById(R.id.bt_send);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sharmsg = input.getText().toString();
                // Text made only of spaces or newlines counts as empty, so no share chooser opens
                // for it.
                if (sharmsg.trim().isEmpty()) {
                    Toast.makeText(Edit_SMS.this, "Nothing to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharmsg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_tamil) {
            // Replaces everything in the box with the converted text, including any edits made so
            // far.
            input.setText(Typetamil.TamilString(input.getText().toString()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
