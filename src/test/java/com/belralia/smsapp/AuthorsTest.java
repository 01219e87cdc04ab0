/*
 * Tests the top authors list and author profiles against the stub server's data. It checks list
 * order and counts, the extras a tap passes to ActivityProfile, a profile's texts and images, the
 * empty state, and behaviour without a network. Each test starts the app fresh through firstStart,
 * and the helpers reach each screen by tapping through it as a user would.
 */
package com.belralia.smsapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AuthorsTest extends AppTest {

    static ActivityTopAuthors topAuthors(ActivityMain main) throws Exception {
        // The top authors tile is the second one, at position 1, in main's R.id.more grid.
        row((RecyclerView) main.findViewById(R.id.more), 1).performClick();
        return next(ActivityTopAuthors.class);
    }

    /** The profile of the author at position in the top authors list. */
    static ActivityProfile profile(int position) throws Exception {
        final RecyclerView list = (RecyclerView) topAuthors(firstStart()).findViewById(R.id.recyclerView);
        // The list gets its adapter only after the authors have loaded, so rows are read after
        // that.
        waitFor(() -> list.getAdapter() != null);
        row(list, position).performClick();
        final ActivityProfile profile = next(ActivityProfile.class);
        // Both fragments must have built their views before their lists can be found.
        waitFor(() -> profile.textFragment.getView() != null && profile.imageFragment.getView() != null);
        return profile;
    }

    @Test
    public void topAuthorsInTheServersOrderWithCounts() throws Exception {
        final RecyclerView list = (RecyclerView) topAuthors(firstStart()).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The stub server lists four authors; rows 0 and 2 are checked for name and text count in
        // the server's order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Kavi Ram", text(row(list, 0), R.id.catname));
        assertEquals("6 SMS", text(row(list, 0), R.id.catcount));
        assertEquals("Admin", text(row(list, 2), R.id.catname));
        assertEquals("1 SMS", text(row(list, 2), R.id.catcount));
        row(list, 1).performClick();
        Intent intent = nextIntent();
        assertEquals(ActivityProfile.class.getName(), intent.getComponent().getClassName());
        // A tap passes the author's id and name; Mary Jane at position 1 has id 3 in the stub
        // data.
        assertEquals(3, intent.getIntExtra("AUTHORID", 0));
        assertEquals("Mary Jane", intent.getStringExtra("AUTHORNAME"));
    }

    @Test
    public void profileShowsTheAuthorsTextsAndImages() throws Exception {
        ActivityProfile profile = profile(0);
        assertEquals("Kavi Ram", profile.getSupportActionBar().getTitle());
        RecyclerView texts = CategoryTest.texts(profile);
        assertEquals(5, texts.getAdapter().getItemCount());
        View row = row(texts, 0);
        assertEquals("Others: a text from a newer category.", text(row, R.id.text_sms));
        row.findViewById(R.id.bt_share).performClick();
        // Sharing from a profile adds the via line shown here to the end of the text.
        assertEquals("Others: a text from a newer category.\n via http://texts.example", nextIntent().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, CategoryTest.images(profile).getAdapter().getItemCount());
    }

    @Test
    public void authorWithoutTextsShowsNotFound() throws Exception {
        // The author at position 3 has one image and no texts, so only the text list shows its
        // not-found layout.
        ActivityProfile profile = profile(3);
        assertEquals(View.VISIBLE, profile.textFragment.getView().findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(1, CategoryTest.images(profile).getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkSaysSoAndShowsNoList() throws Exception {
        ActivityMain main = firstStart();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after firstStart, so the app starts with a network; with no
        // active network, isNetworkAvailable returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityTopAuthors authors = topAuthors(main);
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Without a network the screen shows the alert and never sets an adapter on the list.
        assertNull(((RecyclerView) authors.findViewById(R.id.recyclerView)).getAdapter());
    }
}
