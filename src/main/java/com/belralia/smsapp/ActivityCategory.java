/*
 * Shows a two-page tabbed screen, a text list first and an image list second, with a sort menu
 * that reloads both pages. onCreate gets the title from getPageTitle and the text page from
 * createTextFragment, so a subclass can swap either without touching the pager. The two fragments
 * are built once and kept in fields, and the pager adapter only hands them out by position. The
 * sort menu turns its choice into an order code and passes the same code to both pages.
 */
package com.belralia.smsapp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belralia.smsapp.fragment.ImageFragment;
import com.belralia.smsapp.fragment.TextFavFragment;
import com.belralia.smsapp.fragment.TextFragment;
import com.example.util.Tools;

/**
 * A category's texts and images in two tabs, opened with CATEGORYLIST_CIDD and CATEGORYLIST_NAME.
 * With FAV set it shows that category's favourites instead.
 */
public class ActivityCategory extends AppCompatActivity {

    /**
     * Holds either a TextFragment or a TextFavFragment, as picked by createTextFragment;
     * onOptionsItemSelected tells them apart with instanceof before calling ReLoad.
     */
    Fragment textFragment;
    ImageFragment imageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getPageTitle());
        textFragment = createTextFragment();
        imageFragment = new ImageFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the text page and 1 the image page; getCount fixes the count at
                // two, so no other position is asked for.
                return position == 0 ? textFragment : imageFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "SMS" : "IMAGES";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        Tools.systemBarLolipop(this);
    }

    /**
     * Returns null when the intent has no CATEGORYLIST_NAME extra.
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("CATEGORYLIST_NAME");
    }

    protected Fragment createTextFragment() {
        // FAV defaults to false, so an intent without it gets the plain text list.
        return getIntent().getBooleanExtra("FAV", false) ? new TextFavFragment() : new TextFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the menu choice to an order code: newest 1, oldest 2, random 3. Home and unknown
        // items return before any reload.
        int order;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_newest:
                order = 1;
                break;
            case R.id.action_oldest:
                order = 2;
                break;
            case R.id.action_random:
                order = 3;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // ReLoad is reached through a cast to the concrete class, so the instanceof test picks
        // which cast is made.
        if (textFragment instanceof TextFragment) {
            ((TextFragment) textFragment).ReLoad(order);
        } else {
            ((TextFavFragment) textFragment).ReLoad(order);
        }
        // Both pages get the same order code, so after sorting the two tabs follow the same order.
        imageFragment.ReLoad(order);
        return true;
    }
}
