/*
 * Robolectric tests of the settings screen, tile 8 of the More list. Font size, notification and
 * font type choices are stored in the "myPrefs" preferences. The tests check that these choices
 * show again when settings reopens and that the text lists use the chosen size and font. They also
 * cover the profile row, which is shown only when a user_id is stored, and the three HTML pages.
 * Feedback and profile edit both refuse bad input with a field error; valid feedback starts a
 * wrapped mail intent, and a valid name is renamed on the server.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    ActivityMain main;

    SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; this is the file whose values the tests assert.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
    }

    ActivitySettings settings() throws Exception {
        row((RecyclerView) main.findViewById(R.id.more), 8).performClick();
        return next(ActivitySettings.class);
    }

    /** Picks the item at index as a tap in the spinner's drop-down does (it hides the selected one). */
    static void select(MaterialSpinner spinner, int index) {
        // The drop-down omits the selected item, so later items move up one place: with item 2
        // selected, index 5 is tapped at position 4, while index 1 stays at 1.
        int shown = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, shown, shown);
    }

    @Test
    public void settingsAreKeptAndUsedByTheTextLists() throws Exception {
        main = firstStart();
        ActivitySettings settings = settings();
        // Index 5 of the font-size spinner is stored as 20, and notification index 0 as 0, shown
        // as OFF.
        select((MaterialSpinner) settings.findViewById(R.id.fontsize), 5);
        select((MaterialSpinner) settings.findViewById(R.id.notification), 0);
        ((Spinner) settings.findViewById(R.id.fonttype)).setSelection(2);
        // The platform Spinner delivers its selection through a posted callback, so the stored
        // font type appears only after a wait.
        waitFor(() -> prefs().getInt("fonttype", 0) == 2);
        assertEquals(20, prefs().getInt("fontsize", 0));
        assertEquals(0, prefs().getInt("notalert", 1));
        settings = settings();
        // Reopening settings reads the stored values back into the spinners.
        assertEquals("20", text(settings, R.id.fontsize));
        assertEquals("OFF", text(settings, R.id.notification));
        assertEquals(2, ((Spinner) settings.findViewById(R.id.fonttype)).getSelectedItemPosition());
        TextView sms = (TextView) row(CategoryTest.texts(CategoryTest.open(0)), 0).findViewById(R.id.text_sms);
        // The stored size 20 yields a text size of 24 pixels on a category text row.
        assertEquals(24f, sms.getTextSize(), 0.1f);
        // Font type position 2 loads a typeface whose family name contains "font2".
        assertTrue(shadowOf(sms.getTypeface()).getFontDescription().getFamilyName().contains("font2"));
    }

    @Test
    public void profileRowShowsOnlyForAKnownUser() throws Exception {
        main = firstStart();
        // With no user_id stored, the profile row is hidden; storing "2" shows it.
        assertEquals(View.GONE, settings().findViewById(R.id.lyt_profiles).getVisibility());
        prefs().edit().putString("user_id", "2").commit();
        assertEquals(View.VISIBLE, settings().findViewById(R.id.lyt_profiles).getVisibility());
    }

    @Test
    public void eachPageShowsItsOwnHtml() throws Exception {
        main = firstStart();
        ActivitySettings settings = settings();
        // rows and titles are parallel: each settings row must open an ActivityPolicy whose loaded
        // HTML contains the matching heading.
        int[] rows = {R.id.lyt_content, R.id.lyt_terms, R.id.lyt_privacy};
        String[] titles = {"<h2>Content</h2>", "<h2>Terms of use</h2>", "<h2>Privacy policy</h2>"};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(rows[i]).performClick();
            ActivityPolicy page = next(ActivityPolicy.class);
            // The page's WebView is the first child of the content frame.
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadData().data.contains(titles[i]));
        }
    }

    @Test
    public void feedbackSendsTheTextAndRefusesAnEmptyOne() throws Exception {
        main = firstStart();
        settings().findViewById(R.id.lyt_report).performClick();
        ActivityFeedback feedback = next(ActivityFeedback.class);
        EditText input = (EditText) feedback.findViewById(R.id.input);
        // Sending empty feedback sets an error on the field and starts no activity.
        feedback.findViewById(R.id.bt_send).performClick();
        assertNotNull(input.getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        input.setText("Great app");
        feedback.findViewById(R.id.bt_send).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so text and subject are read
        // from the inner intent.
        Intent mail = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Great app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Feedback: SMS/Image Collection", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void profileEditRefusesBadNamesAndRenamesOnTheServer() throws Exception {
        main = firstStart();
        prefs().edit().putString("user_id", "2").commit();
        settings().findViewById(R.id.lyt_profile).performClick();
        final ActivityEditProfile edit = next(ActivityEditProfile.class);
        EditText input = (EditText) edit.findViewById(R.id.input);
        // A two-letter name is refused with a field error before anything is sent.
        input.setText("ab");
        edit.findViewById(R.id.bt_send).performClick();
        assertNotNull(input.getError());
        input.setText("john_doe-1");
        edit.findViewById(R.id.bt_send).performClick();
        // The rename is answered asynchronously; the result text stays empty until then.
        waitFor(() -> text(edit, R.id.text_result).length() > 0);
        assertEquals("Username changed to john_doe-1", text(edit, R.id.text_result));
        // The server stub's author 2 now carries the new name.
        assertEquals("john_doe-1", server.authors.get(2));
    }

    @Test
    public void infoShowsNameAndVersion() throws Exception {
        main = firstStart();
        row((RecyclerView) main.findViewById(R.id.more), 9).performClick();
        ActivityInfo info = next(ActivityInfo.class);
        assertEquals("SMS/Image Collection\nVersion 1.0", text(info, R.id.info));
    }
}
