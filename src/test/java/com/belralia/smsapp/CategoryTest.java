/*
 * Tests a category screen opened from main against the stub server. It covers the text list and
 * its order menu, copy and share, the like toggle, the ⋯ menu's info and edit actions, the image
 * list's buttons, and the Others category. The helpers reach each screen by tapping from a fresh
 * first start, read the two fragments' lists, sample an icon's middle pixel, and drive popup menus
 * through the window roots. Many checks wait on the stub server's counters, because likes and
 * shares reach it from background threads.
 */
package com.belralia.smsapp;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.favorite.FavDatabaseHandler;
import com.example.util.Constant;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTest {

    /** The category screen of the top-level category at position, opened from main. */
    static ActivityCategory open(int position) throws Exception {
        // Each call starts the app again from its first start.
        ActivityMain main = firstStart();
        row((RecyclerView) main.findViewById(R.id.recyclerView), position).performClick();
        final ActivityCategory category = next(ActivityCategory.class);
        // A fragment's getView is null until the fragment has been created, so the lists are read
        // only after both exist.
        waitFor(() -> category.textFragment.getView() != null && category.imageFragment.getView() != null);
        return category;
    }

    static RecyclerView texts(ActivityCategory category) {
        return (RecyclerView) category.textFragment.getView().findViewById(R.id.recyclerView);
    }

    static RecyclerView images(ActivityCategory category) {
        return (RecyclerView) category.imageFragment.getView().findViewById(R.id.recyclerView);
    }

    /** The colour at the middle of what Glide last put into the view (NATIVE graphics only). */
    static int icon(final ImageView view) throws Exception {
        // getCurrent unwraps a drawable that wraps others to the one drawn now; the wait ends once
        // Glide's bitmap is the one showing.
        waitFor(() -> view.getDrawable() != null && view.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        // Sampling the centre avoids the edges; real pixel values need the NATIVE graphics mode
        // set on the test.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void textsShowNewestFirstAndTheOrderMenuReorders() throws Exception {
        ActivityCategory category = open(0);
        assertEquals("Love", category.getSupportActionBar().getTitle());
        RecyclerView list = texts(category);
        // The default order puts the newest text first.
        assertEquals("காதல் ஒரு அழகிய கவிதை.", text(row(list, 0), R.id.text_sms));
        assertEquals("She said \"yes\" and the world smiled.", text(row(list, 1), R.id.text_sms));
        // The oldest action reorders the same list in place, so the list is read again without
        // reopening the screen.
        shadowOf(category).clickMenuItem(R.id.action_oldest);
        assertEquals("Love is the bridge between two hearts.", text(row(list, 0), R.id.text_sms));
        shadowOf(category).clickMenuItem(R.id.action_random);
        // A random order cannot be checked row by row, so only the count of three is checked.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void copyAndShareTheCleanedText() throws Exception {
        ActivityCategory category = open(0);
        View row = row(texts(category), 1);
        row.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) category.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy and share add different via lines, and the test checks both strings exactly.
        assertEquals("She said \"yes\" and the world smiled.\n via http://smsapp.example",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.bt_share).performClick();
        Intent share = nextIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("She said \"yes\" and the world smiled.\n via http://quotes-site.example", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share is counted on the stub server's message 2, whose share count reaches 3 once
        // the background report arrives.
        waitFor(() -> server.messages.get(2).shares == 3);
    }

    /**
     * Expected middle-pixel colours of the like icon: GREY when the text is not a favourite, RED
     * when it is.
     */
    static final int GREY = Color.rgb(224, 224, 224), RED = Color.rgb(229, 57, 53);

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likeTogglesTheFavourite() throws Exception {
        ActivityCategory category = open(0);
        View row = row(texts(category), 0);
        FavDatabaseHandler favdb = new FavDatabaseHandler(category);
        final ImageView like = (ImageView) row.findViewById(R.id.bt_like);
        assertEquals(GREY, icon(like));
        like.performClick();
        // The first row's message, id 3, gets one favourite row right away, before any network
        // reply.
        assertEquals(1, favdb.getFavRow(3).size());
        // Liking also reports to the server, which raises message 3's likes to 2.
        waitFor(() -> server.messages.get(3).likes == 2);
        // The icon turns red asynchronously, so the test waits for it instead of checking once.
        waitFor(() -> icon(like) == RED);
        like.performClick();
        // A second tap removes the favourite row, and the icon turns grey again.
        assertEquals(0, favdb.getFavRow(3).size());
        waitFor(() -> icon(like) == GREY);
    }

    /** Taps the row's ⋯ button, then the action in the popup menu that it shows. */
    static void more(ActivityCategory category, int position, int actionId) throws Exception {
        // The menu opens in a separate popup window, outside the activity's view tree, so it is
        // found through the window manager.
        row(texts(category), position).findViewById(R.id.bt_more).performClick();
        final ListView[] menu = new ListView[1];
        waitFor(() -> (menu[0] = popupMenu()) != null);
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            // Items are matched by id, not position; if no item has actionId, the method returns
            // without clicking anything.
            if (((MenuItem) menu[0].getAdapter().getItem(i)).getItemId() == actionId) {
                menu[0].performItemClick(null, i, i);
            }
        }
    }

    /** The list in the popup window that is showing, if any. */
    static ListView popupMenu() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = WindowManagerGlobal.getInstance().getRootView(name);
            // Only popup roots are walked, through first children, until a ListView or a view that
            // is not a group is reached.
            while (name.startsWith("PopupWindow") && view instanceof ViewGroup && !(view instanceof ListView)) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            // A root that is not a popup counts only if it is itself a ListView.
            if (view instanceof ListView) {
                return (ListView) view;
            }
        }
        return null;
    }

    @Test
    public void moreMenuInfoShowsTheAuthorAndEditOpensEditor() throws Exception {
        ActivityCategory category = open(0);
        more(category, 0, R.id.action_info);
        // The info action opens a dialog whose text views give the author's name and the author's
        // text and image counts.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Kavi Ram", text(dialog, R.id.name));
        assertEquals("5", text(dialog, R.id.smscount));
        assertEquals("1", text(dialog, R.id.imgcount));
        dialog.findViewById(R.id.bt_view_profile).performClick();
        Intent profile = nextIntent();
        assertEquals(ActivityProfile.class.getName(), profile.getComponent().getClassName());
        // View profile passes the author's id, 2 for the first Love text.
        assertEquals(2, profile.getIntExtra("AUTHORID", 0));
        more(category, 0, R.id.action_edit);
        Intent edit = nextIntent();
        assertEquals(Edit_SMS.class.getName(), edit.getComponent().getClassName());
        // Edit passes the row's text unchanged to Edit_SMS as Edit_text.
        assertEquals("காதல் ஒரு அழகிய கவிதை.", edit.getStringExtra("Edit_text"));
    }

    @Test
    public void imagesLikeShareSaveAndView() throws Exception {
        ActivityCategory category = open(0);
        RecyclerView list = images(category);
        // The Love category has two images; row 0 is love2.png by Mary Jane.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Mary Jane", text(row, R.id.text_name));
        row.findViewById(R.id.bt_like).performClick();
        assertEquals(1, new FavDatabaseHandler(category).getfavimages().size());
        // Image likes are stored in the favourites table and reported to the server for message 9.
        waitFor(() -> server.messages.get(9).likes == 2);
        row.findViewById(R.id.bt_share).performClick();
        assertEquals(Constant.SERVER_FINAL_IMAGE_CATEGORY + "love2.png", nextIntent().getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> server.messages.get(9).shares == 2);
        // On image rows, bt_copy saves the picture; the toast from onPostExecute marks the
        // download as finished, and then the file is checked.
        row.findViewById(R.id.bt_copy).performClick();
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.APP_FOLDER), "love2.png");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(saved.length() > 0);
        // Tapping the picture opens the viewer dialog, and tapping the name opens the author's
        // profile with id 3.
        row.findViewById(R.id.sms_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row.findViewById(R.id.text_name).performClick();
        assertEquals(3, nextIntent().getIntExtra("AUTHORID", 0));
    }

    @Test
    public void othersShowsRowsAboveMaxId() throws Exception {
        // Position 4 is the Others category, with two texts, newest first, and one image.
        ActivityCategory category = open(4);
        assertEquals(2, texts(category).getAdapter().getItemCount());
        assertEquals("Others: keep smiling.", text(row(texts(category), 0), R.id.text_sms));
        assertEquals(1, images(category).getAdapter().getItemCount());
    }
}
