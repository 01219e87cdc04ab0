/*
 * Robolectric tests of the main screen. It lists five top-level categories, each showing its
 * counts. A parent category shows arrows after its name and a blank count, and clicking it swaps
 * the same list to its children until back is pressed. A child row starts ActivityCategory. The
 * tests also check the toolbar search filter, the one-time move of favourites from the old
 * database into the new store, the activity and page opened by each of the ten More tiles, and the
 * update menu action.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.OldDatabaseHandler;
import com.example.favorite.Pojo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTest {

    /**
     * The category list is reused across parent and child levels, so one lookup serves both.
     */
    RecyclerView categories(ActivityMain main) {
        return (RecyclerView) main.findViewById(R.id.recyclerView);
    }

    @Test
    public void categoriesShowTheirCountsAndEmptyOnesArrows() throws Exception {
        RecyclerView list = categories(firstStart());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Friendship", text(row(list, 1), R.id.catname));
        // Friendship shows 3 in catcount and 0 in catcounts.
        assertEquals("3", text(row(list, 1), R.id.catcount));
        assertEquals("0", text(row(list, 1), R.id.catcounts));
        // Row 2 is a parent: its name carries the arrows and its count field is blank.
        assertEquals("Festivals -> ->", text(row(list, 2), R.id.catname));
        assertEquals("", text(row(list, 2), R.id.catcount));
        assertEquals("Others", text(row(list, 4), R.id.catname));
        assertEquals("2", text(row(list, 4), R.id.catcount));
    }

    @Test
    public void searchFiltersByName() throws Exception {
        final ActivityMain main = firstStart();
        final RecyclerView list = categories(main);
        // The toolbar menu is inflated after setup, so the search item may not exist yet.
        waitFor(() -> ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("lo", false);
        // Filtering is not applied synchronously, so the test waits for the count; "lo" leaves
        // only Love.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Love", text(row(list, 0), R.id.catname));
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void parentOpensChildrenBackReturnsChildOpensCategory() throws Exception {
        ActivityMain main = firstStart();
        RecyclerView list = categories(main);
        // Clicking the parent replaces the list's contents with its 3 children rather than opening
        // a screen.
        row(list, 2).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Pongal", text(row(list, 0), R.id.catname));
        assertEquals("1", text(row(list, 0), R.id.catcount));
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        // Rebinding the holder that showed Pongal's "1" with child 2 checks that binding clears
        // the count for a parent child instead of keeping the old value.
        list.getAdapter().bindViewHolder(reused, 2);
        assertEquals("Christmas -> ->", text(reused.itemView, R.id.catname));
        assertEquals("", text(reused.itemView, R.id.catcount));
        // At child level, back returns to the 5 top-level rows and leaves the activity running.
        main.onBackPressed();
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(main.isFinishing());
        row(list, 2).performClick();
        row(list, 1).performClick();
        Intent intent = nextIntent();
        assertEquals(ActivityCategory.class.getName(), intent.getComponent().getClassName());
        // The started ActivityCategory carries the child's id in CATEGORYLIST_CIDD; 0 would mean
        // the extra was missing.
        assertEquals(32, intent.getIntExtra("CATEGORYLIST_CIDD", 0));
    }

    @Test
    public void legacyFavouritesMoveOnce() throws Exception {
        firstStart();
        OldDatabaseHandler old = new OldDatabaseHandler(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = old.getWritableDatabase();
        // Builds a legacy Favorite table holding two rows: row 1 has msg_fav '1', and row 2 has
        // only msg_like '1'.
        db.execSQL("CREATE TABLE Favorite(id INTEGER PRIMARY KEY, qid TEXT, quotes TEXT, author TEXT, userid TEXT, catid TEXT, msg_like TEXT, msg_fav TEXT, msg_image TEXT)");
        db.execSQL("INSERT INTO Favorite VALUES(1, '9', 'Old favourite', 'Kavi Ram', '2', '1', '0', '1', '')");
        db.execSQL("INSERT INTO Favorite VALUES(2, '10', 'Old liked only', 'Kavi Ram', '2', '1', '1', '0', '')");
        old.close();
        // Starting main twice shows the move happens once: the second start adds no duplicate.
        Robolectric.buildActivity(ActivityMain.class).setup();
        Robolectric.buildActivity(ActivityMain.class).setup();
        List<Pojo> favs = new FavDatabaseHandler(RuntimeEnvironment.getApplication()).getfavmsg();
        // Only the row with msg_fav '1' is moved; the liked-only row is left out.
        assertEquals(1, favs.size());
        assertEquals("Old favourite", favs.get(0).getPQuote());
        // The moved favourite's id comes from the legacy qid '9'.
        assertEquals(9, favs.get(0).getPId());
        // After the move, Chkolddatabase on the legacy handler returns 0.
        assertEquals(0, old.Chkolddatabase());
    }

    @Test
    public void eachMoreTileOpensItsScreen() throws Exception {
        RecyclerView more = (RecyclerView) firstStart().findViewById(R.id.more);
        Class<?>[] screens = {ActivityFavourite.class, ActivityTopAuthors.class, ActivityTextServer.class,
                ActivityImageServer.class, ActivityTextServer.class, ActivityImageServer.class,
                ActivityTextServer.class, ActivityImageServer.class, ActivitySettings.class, ActivityInfo.class};
        // screens and pages are parallel to the ten tiles: tile i must start screens[i] with
        // PAGE_ID pages[i], and a missing PAGE_ID reads as 0.
        int[] pages = {0, 0, 1, 1, 3, 3, 2, 2, 2, 0};
        for (int i = 0; i < 10; i++) {
            row(more, i).performClick();
            Intent intent = nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(pages[i], intent.getIntExtra("PAGE_ID", 0));
        }
    }

    @Test
    public void updateActionOpensUpdate() throws Exception {
        ActivityMain main = firstStart();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_update));
        assertEquals(Update_Sms.class.getName(), nextIntent().getComponent().getClassName());
    }
}
