/*
 * Robolectric tests of favourites. A test first likes text or image rows inside a category, then
 * opens the Favourites screen from the first More tile and picks a category there. It checks what
 * that category's favourite lists hold, their order, and what unliking does. The helpers like and
 * favourites both work from the main field, so each test sets it with firstStart before calling
 * them.
 */
package com.belralia.smsapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.favorite.FavDatabaseHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavouriteTest extends AppTest {

    /**
     * The main screen every helper navigates from; set at the start of each test.
     */
    ActivityMain main;

    /** Likes text rows (and image rows) of the top-level category at position, from main. */
    void like(int position, int[] texts, int[] images) throws Exception {
        row((RecyclerView) main.findViewById(R.id.recyclerView), position).performClick();
        ActivityCategory category = next(ActivityCategory.class);
        // The rows live inside the text and image fragments, so their views must exist before any
        // row can be found.
        waitFor(() -> category.textFragment.getView() != null && category.imageFragment.getView() != null);
        for (int i : texts) {
            row(CategoryTest.texts(category), i).findViewById(R.id.bt_like).performClick();
        }
        for (int i : images) {
            row(CategoryTest.images(category), i).findViewById(R.id.bt_like).performClick();
        }
    }

    /** The favourites of the category at position, opened from the FAVOURITES tile. */
    ActivityCategory favourites(int position) throws Exception {
        // Tile 0 of the More list is the FAVOURITES tile.
        row((RecyclerView) main.findViewById(R.id.more), 0).performClick();
        ActivityFavourite favourite = next(ActivityFavourite.class);
        assertEquals("Favourites", favourite.getSupportActionBar().getTitle());
        row((RecyclerView) favourite.findViewById(R.id.recyclerView), position).performClick();
        ActivityCategory category = next(ActivityCategory.class);
        // Same wait as in like: the lists sit inside the two fragments.
        waitFor(() -> category.textFragment.getView() != null && category.imageFragment.getView() != null);
        return category;
    }

    @Test
    public void likedTextsShowInTheirCategoryAndReorder() throws Exception {
        main = firstStart();
        // Likes text rows 0 and 2 of category 0 and no images, so its favourite list must hold
        // exactly 2 rows.
        like(0, new int[]{0, 2}, new int[0]);
        ActivityCategory category = favourites(0);
        RecyclerView list = CategoryTest.texts(category);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("காதல் ஒரு அழகிய கவிதை.", text(row(list, 0), R.id.text_sms));
        // The oldest-first menu action reorders the same list, so a different liked text comes to
        // the top.
        shadowOf(category).clickMenuItem(R.id.action_oldest);
        assertEquals("Love is the bridge between two hearts.", text(row(list, 0), R.id.text_sms));
        // Category 1 got no likes, so its text fragment shows the not-found layout.
        assertEquals(View.VISIBLE, favourites(1).textFragment.getView().findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void likedImagesShowInTheirCategory() throws Exception {
        main = firstStart();
        like(0, new int[0], new int[]{1});
        RecyclerView list = CategoryTest.images(favourites(0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kavi Ram", text(row(list, 0), R.id.text_name));
    }

    @Test
    public void unlikingInFavouritesRemovesFromTheStore() throws Exception {
        main = firstStart();
        like(0, new int[]{0}, new int[0]);
        ActivityCategory category = favourites(0);
        // Pressing like again on a liked row inside favourites unlikes it.
        row(CategoryTest.texts(category), 0).findViewById(R.id.bt_like).performClick();
        // A fresh handler reads the stored favourites, proving the unlike reached storage and not
        // just the list on screen.
        assertEquals(0, new FavDatabaseHandler(category).getfavmsg().size());
    }
}
