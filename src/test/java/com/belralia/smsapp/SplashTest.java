package com.belralia.smsapp;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.favorite.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTest {

    @Test
    public void firstStartDownloadsRecountsAndOpensMain() throws Exception {
        ActivityMain main = firstStart();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
        assertEquals(1, prefs.getInt("lastVersion", -1));
        assertEquals(14, prefs.getInt("smsversion", 0));
        assertEquals(3, new DatabaseHandler(main).getcounttext(1));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertEquals("Love", ((TextView) row(list, 0).findViewById(R.id.catname)).getText().toString());
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.catcount)).getText().toString());
    }
}
