package com.belralia.smsapp;

import android.support.v4.app.Fragment;
import android.view.Menu;

import com.belralia.smsapp.fragment.AuthorTextFragment;

/**
 * An author's texts and images, opened with AUTHORID and AUTHORNAME; the images tab reads them by
 * author, and there is no order menu.
 */
public class ActivityProfile extends ActivityCategory {

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("AUTHORNAME");
    }

    @Override
    protected Fragment createTextFragment() {
        return new AuthorTextFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
