/*
 * Robolectric tests of the server lists opened from the More tiles. Positions 2, 4 and 6 open text
 * lists, and 3, 5 and 7 open image lists. open waits until the server's answer has filled a list's
 * adapter. The tests check order and counts, refusal of a pending text, the image row buttons, and
 * the no-network path. Several tests press like or share and then wait on the server stub's
 * counters before reopening a list. That shows the top-liked and top-shared lists follow the
 * counts the app sends.
 */
package com.belralia.smsapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.favorite.FavDatabaseHandler;
import com.example.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServerListTest extends AppTest {

    /**
     * The main screen that open navigates from; set by each test through firstStart.
     */
    ActivityMain main;

    /** The list behind More tile position, once the server's answer shows. */
    RecyclerView open(int position) throws Exception {
        row((RecyclerView) main.findViewById(R.id.more), position).performClick();
        // For positions 2 to 7 the parity picks the screen type: even means ActivityTextServer,
        // odd means ActivityImageServer.
        final ActivityServerList screen = position % 2 == 0 ? next(ActivityTextServer.class) : next(ActivityImageServer.class);
        // The adapter is set only once the server has answered, so a null adapter means the list
        // is still loading.
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        return screen.recyclerView;
    }

    /**
     * Depth-first search of the view tree for any TextView whose text equals the given string
     * exactly; used for messages that appear outside the list rows.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void latestTextsNewestFirstWithCounts() throws Exception {
        main = firstStart();
        RecyclerView list = open(2);
        // The latest-texts list holds 13 items, with the pending text first.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("PENDING: a text awaiting moderation.", text(row(list, 0), R.id.text_sms));
        assertEquals("New: நட்பு என்றும் இனிது.", text(row(list, 1), R.id.text_sms));
        assertEquals("Others: keep smiling.", text(row(list, 4), R.id.text_sms));
        // Row 4 shows 1 like and 0 shares.
        assertEquals("1", text(row(list, 4), R.id.text_likes));
        assertEquals("0", text(row(list, 4), R.id.text_share));
    }

    @Test
    public void topListsFollowTheCountersTheAppSends() throws Exception {
        main = firstStart();
        RecyclerView liked = open(6);
        assertEquals("She said \"yes\" and the world smiled.", text(row(liked, 0), R.id.text_sms));
        // Liking row 1 stores message 6 as a favourite and sends a like to the server.
        row(liked, 1).findViewById(R.id.bt_like).performClick();
        assertEquals(1, new FavDatabaseHandler(main).getFavRow(6).size());
        // The server counter is updated asynchronously; once message 6 reaches 5 likes, reopening
        // the list shows it on top.
        waitFor(() -> server.messages.get(6).likes == 5);
        liked = open(6);
        assertEquals("Happy Pongal! May the harvest bring joy.", text(row(liked, 0), R.id.text_sms));
        assertEquals("5", text(row(liked, 0), R.id.text_likes));

        RecyclerView shared = open(4);
        assertEquals("Happy Diwali! Let the lights shine.", text(row(shared, 0), R.id.text_sms));
        row(shared, 1).findViewById(R.id.bt_share).performClick();
        // The shared text is the message, then a newline, then " via " and the host.
        assertEquals("A friend is someone who knows you and still loves you.\n via http://quotes-host.example", nextIntent().getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> server.messages.get(4).shares == 5);
        // After message 4 reaches 5 shares on the server, it overtakes the former top shared text.
        shared = open(4);
        assertEquals("A friend is someone who knows you and still loves you.", text(row(shared, 0), R.id.text_sms));
    }

    @Test
    public void pendingTextIsRefused() throws Exception {
        main = firstStart();
        final RecyclerView list = open(2);
        row(list, 0).findViewById(R.id.bt_like).performClick();
        // Liking the pending row produces the moderation message somewhere in the window, not in
        // the row itself.
        waitFor(() -> shows(list.getRootView(), "SMS is waiting for Moderation!"));
        // The refused text (id 24) must not be stored as a favourite.
        assertEquals(0, new FavDatabaseHandler(main).getFavRow(24).size());
    }

    @Test
    public void latestImagesLikeShareSaveAndView() throws Exception {
        main = firstStart();
        RecyclerView list = open(3);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Kavi Ram", text(row, R.id.text_name));
        row.findViewById(R.id.bt_like).performClick();
        assertEquals(1, new FavDatabaseHandler(main).getfavimages().size());
        // Liking the image also raises message 23's like count on the server to 1.
        waitFor(() -> server.messages.get(23).likes == 1);
        row.findViewById(R.id.bt_share).performClick();
        // Sharing an image sends its full URL, built from the image category prefix and the file
        // name.
        assertEquals(Constant.SERVER_FINAL_IMAGE_CATEGORY + "morning2.png", nextIntent().getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.bt_copy).performClick();
        // Saving runs in the background and ends with a toast, so the toast marks completion.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The image is saved under the app folder inside the public Pictures directory, keeping
        // its file name.
        assertTrue(new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.APP_FOLDER), "morning2.png").isFile());
        row.findViewById(R.id.sms_image).performClick();
        // Tapping the image opens it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkSaysSoAndShowsNoList() throws Exception {
        main = firstStart();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must show an error dialog instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        row((RecyclerView) main.findViewById(R.id.more), 3).performClick();
        ActivityImageServer screen = next(ActivityImageServer.class);
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The adapter stays null because no server answer was ever handled.
        assertNull(screen.recyclerView.getAdapter());
    }
}
