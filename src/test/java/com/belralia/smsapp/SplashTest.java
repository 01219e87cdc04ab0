/*
 * Robolectric tests of ActivitySplash and Update_Sms. A first start downloads the messages, stores
 * lastVersion and smsversion, recounts the categories and opens main. Without a network, the
 * splash shows a toast and an error dialog and opens nothing. After a failed download, lastVersion
 * is left unchanged, so the next start downloads again. A later start waits before opening main.
 * An update imports only new messages, raises smsversion and recounts; when the server is stopped,
 * the update reports failure and keeps the old version.
 */
package com.belralia.smsapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.example.favorite.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
    }

    @Test
    public void firstStartDownloadsRecountsAndOpensMain() throws Exception {
        ActivityMain main = firstStart();
        // First start records lastVersion 1 and smsversion 14.
        assertEquals(1, prefs().getInt("lastVersion", -1));
        assertEquals(14, prefs().getInt("smsversion", 0));
        assertEquals(3, new DatabaseHandler(main).getcounttext(1));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertEquals("Love", text(row(list, 0), R.id.catname));
        assertEquals("3", text(row(list, 0), R.id.catcount));
        // Love shows 3 in catcount and 2 in catcounts.
        assertEquals("2", text(row(list, 0), R.id.catcounts));
    }

    @Test
    public void firstStartWithoutNetworkSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("SMS/Image Download Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Neither the toast nor the dialog is followed by a started activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedDownloadAfterAnAppUpdateShowsTheErrorAndIsRetried() throws Exception {
        firstStart();
        // Setting lastVersion back to 0 makes the next splash download again, and the stopped
        // server makes that download fail.
        prefs().edit().putInt("lastVersion", 0).commit();
        server.stop();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> "Database Error!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The failed download leaves lastVersion at 0, so the next start tries again.
        assertEquals(0, prefs().getInt("lastVersion", -1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterStartWaitsThenOpensMain() throws Exception {
        prefs().edit().putInt("lastVersion", 1).commit();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // Nothing is started right after setup; the main intent arrives only later.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ActivityMain.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void updateImportsNewMessagesAndRecounts() throws Exception {
        ActivityMain main = firstStart();
        shadowOf(main).clickMenuItem(R.id.action_update);
        next(Update_Sms.class);
        // Update_Sms imports the new messages and then returns to main.
        next(ActivityMain.class);
        assertEquals("3 Messages Imported..", ShadowToast.getTextOfLatestToast());
        // Three new messages raise smsversion from 14 to 23.
        assertEquals(23, prefs().getInt("smsversion", 0));
        DatabaseHandler db = new DatabaseHandler(main);
        // The recount makes category 0 hold 4 texts and category 3 hold 2 images.
        assertEquals(4, db.getcatlist(0).get(0).getCatcount());
        assertEquals(2, db.getcatlist(0).get(3).getCatimgcount());
    }

    @Test
    public void failedUpdateSaysSoAndReturns() throws Exception {
        ActivityMain main = firstStart();
        server.stop();
        shadowOf(main).clickMenuItem(R.id.action_update);
        Update_Sms update = next(Update_Sms.class);
        // The failed update finishes its activity on its own, so the test waits for that before
        // reading the toast.
        waitFor(update::isFinishing);
        assertEquals("Something went wrong!!!", ShadowToast.getTextOfLatestToast());
        // smsversion keeps the first start's 14.
        assertEquals(14, prefs().getInt("smsversion", 0));
    }
}
