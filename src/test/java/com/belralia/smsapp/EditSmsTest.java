/*
 * Robolectric tests of the Edit_SMS screen, reached through the edit item of the ⋯ menu on a Love
 * text. Each test reads or sets the screen's input field and then acts on it. The checks cover the
 * text it opens with, the Tamil menu action rewriting the input in place, and the share button.
 * With text, the share button starts an ACTION_SEND intent carrying that text. With an empty
 * field, it shows a toast and starts nothing.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EditSmsTest extends AppTest {

    /** Edit_SMS opened from the ⋯ menu of the second text of Love. */
    static Edit_SMS edit() throws Exception {
        CategoryTest.more(CategoryTest.open(0), 1, R.id.action_edit);
        return next(Edit_SMS.class);
    }

    @Test
    public void editOpensWithTheCleanedText() throws Exception {
        assertEquals("She said \"yes\" and the world smiled.", ((EditText) edit().findViewById(R.id.input)).getText().toString());
    }

    @Test
    public void tamilActionTransliterates() throws Exception {
        Edit_SMS edit = edit();
        EditText input = (EditText) edit.findViewById(R.id.input);
        // Each pair is the Latin input and the Tamil text the action must leave in the field; the
        // input doubles as the assertion message, so a failure names the case.
        String[][] cases = {{"vanakkam", "வநக்கம்"}, {"aa", "ஆ"}, {"ai", "ஐ"}, {"ki", "கி"}, {"ko", "கொ"},
                {"sh", "ஶ்"}, {"s", "ஸ்"}, {"KHG", "ஃ"}, {"kaalai", "காலை"}, {"kii", "கீ"}};
        for (String[] c : cases) {
            // The menu action works on whatever the field holds, so every case overwrites the
            // previous result before clicking.
            input.setText(c[0]);
            shadowOf(edit).clickMenuItem(R.id.action_tamil);
            assertEquals(c[0], c[1], input.getText().toString());
        }
    }

    @Test
    public void shareSendsTheEditedTextAndRefusesAnEmptyOne() throws Exception {
        Edit_SMS edit = edit();
        EditText input = (EditText) edit.findViewById(R.id.input);
        View share = edit.findViewById(R.id.bt_send);
        input.setText("My own words");
        share.performClick();
        Intent sent = nextIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("My own words", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Clearing the field checks the refusal path on the same screen that just shared
        // successfully.
        input.setText("");
        share.performClick();
        assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no activity was started, so this proves the
        // empty share started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
