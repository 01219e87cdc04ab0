/*
 * Shows a settings screen that reads and writes display and notification choices in the private
 * "myPrefs" preferences store. navigate opens it with a shared-element transition, and onCreate
 * gives the content root the same transition name so the two views pair up. onCreate first loads
 * each stored value into its spinner, then attaches listeners that commit every new choice
 * straight back under the same key. actionClick opens the feedback, policy and profile screens,
 * and the toolbar's home arrow acts as Back.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.example.util.Tools;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ActivitySettings extends AppCompatActivity {

    /**
     * Shared-element transition name. navigate passes it for the source view and onCreate assigns
     * it to this screen's content root, so both sides must use this same string.
     */
    public static String KEY_FRIEND = "com.belralia.smsapp.FRIEND";
    /**
     * Launches this screen with a scene transition that starts from transitionImage. page_ids is
     * stored under the PAGE_ID extra.
     */
    public static void navigate(AppCompatActivity activity,  View transitionImage, int page_ids) {
        Intent intent = new Intent(activity, ActivitySettings.class);
        intent.putExtra("PAGE_ID", page_ids);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, KEY_FRIEND);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
    private ActionBar actionBar;
    private View parent_view;
    /**
     * Typeface picked by the most recent getView or getDropDownView call. Each call resets it
     * before use, so it carries no value from one row to the next.
     */
    Typeface tfavv;
    /**
     * Row that is hidden when no user id is stored.
     */
    private MaterialRippleLayout lyt_profiles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, including the toolbar lookup in
        // initToolbar.
        setContentView(R.layout.activity_settings);
        parent_view = findViewById(android.R.id.content);
        final MaterialSpinner notification = (MaterialSpinner) findViewById(R.id.notification);
        final MaterialSpinner fontsizee = (MaterialSpinner) findViewById(R.id.fontsize);
        lyt_profiles = (MaterialRippleLayout) findViewById(R.id.lyt_profiles);
        final Spinner fonttype = (Spinner) findViewById(R.id.fonttype);
        ViewCompat.setTransitionName(parent_view, KEY_FRIEND);
        initToolbar();
        // Spinner indexes map to sizes as index = (size - 10) / 2, so index 3 is "16" and index 13
        // is "36".
        fontsizee.setItems("10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36");
        notification.setItems("OFF", "ON");
        // The shown selection defaults to 16 points. It stays there when the stored size matches
        // none of the listed values, such as the 0 that is read when nothing has been saved yet.
        fontsizee.setSelectedIndex(3);
        final SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
        final int fontsize = myPrefs.getInt("fontsize", 0);
        // Notifications count as on (1) until the user turns them off. fonttype defaults to index
        // 0, which is the default typeface.
        int notalert = myPrefs.getInt("notalert", 1);
        int selectedFont = myPrefs.getInt("fonttype", 0);
        // A user_id of "0", which is also the default when none is stored, hides the profile row.
        final String userid = myPrefs.getString("user_id", "0");
        if (userid.equals("0")) {
            lyt_profiles.setVisibility(View.GONE);
        }

        // Index 1 is "ON" and index 0 is "OFF", matching the order given to setItems.
        if (notalert == 1) {
            notification.setSelectedIndex(1);
        } else {
            notification.setSelectedIndex(0);
        }
        // Maps the stored point size back to its index. For example, 22 gives (22 - 10) / 2 = 6.
        // Odd or out-of-range values keep the default set above.
        if (fontsize == 10) {
            fontsizee.setSelectedIndex(0);
        } else if (fontsize == 12) {
            fontsizee.setSelectedIndex(1);
        } else if (fontsize == 14) {
            fontsizee.setSelectedIndex(2);
        } else if (fontsize == 16) {
            fontsizee.setSelectedIndex(3);
        } else if (fontsize == 18) {
            fontsizee.setSelectedIndex(4);
        } else if (fontsize == 20) {
            fontsizee.setSelectedIndex(5);
        } else if (fontsize == 22) {
            fontsizee.setSelectedIndex(6);
        } else if (fontsize == 24) {
            fontsizee.setSelectedIndex(7);
        } else if (fontsize == 26) {
            fontsizee.setSelectedIndex(8);
        } else if (fontsize == 28) {
            fontsizee.setSelectedIndex(9);
        } else if (fontsize == 30) {
            fontsizee.setSelectedIndex(10);
        } else if (fontsize == 32) {
            fontsizee.setSelectedIndex(11);
        } else if (fontsize == 34) {
            fontsizee.setSelectedIndex(12);
        } else if (fontsize == 36) {
            fontsizee.setSelectedIndex(13);
        }


        // Each pick stores the size itself, not its index. "22" is saved as 22, which the mapping
        // above turns back into index 6 on the next visit.
        fontsizee.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                SharedPreferences.Editor e = myPrefs.edit();
                e.putInt("fontsize", Integer.parseInt(item));
                // commit writes to storage synchronously before returning.
                e.commit();
            }
        });


        notification.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                SharedPreferences.Editor e = myPrefs.edit();
                // Only the two strings given to setItems are handled, and they are the only items
                // this spinner holds.
                switch (item) {
                    case "ON":
                        e.putInt("notalert", 1);
                        e.commit();

                        break;
                    case "OFF":
                        e.putInt("notalert", 0);
                        e.commit();
                        break;
                }
            }
        });

        // Stores the chosen font as its adapter position, 0 to 5. setSelection uses this value to
        // restore the choice on the next visit.
        fonttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences.Editor e = myPrefs.edit();
                int selectedFont = parent.getSelectedItemPosition();
                e.putInt("fonttype", selectedFont);

                e.commit();


            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Six names from string resources. Their order defines the positions that the adapter
        // below and the fonttype preference rely on.
        String[] fontNames = {getApplicationContext().getResources().getString(R.string.FONT_TEXT0),
                getApplicationContext().getResources().getString(R.string.FONT_TEXT1),
                getApplicationContext().getResources().getString(R.string.FONT_TEXT2),
                getApplicationContext().getResources().getString(R.string.FONT_TEXT3),
                getApplicationContext().getResources().getString(R.string.FONT_TEXT4),
                getApplicationContext().getResources().getString(R.string.FONT_TEXT5)};
        // Adapter that renders each font name in its own typeface. getView styles the closed
        // spinner's row, and getDropDownView styles each row of the open list.
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fontNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Position 0 keeps the default typeface. Positions 1 to 5 load an asset whose path
                // comes from the string resources font1 to font5, and any other position falls
                // back to the default.
                tfavv = Typeface.DEFAULT;
                if (position == 1) {

                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font1);

                    // A typeface is created from the asset on every call, including for recycled
                    // rows.
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 2) {

                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font2);

                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 3) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font3);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 4) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font4);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 5) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font5);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                }
                // Cast the passed View to TextView so we can
                // change the text typeface.
                TextView v = (TextView) super.getView(position, convertView,
                        parent);

                // The base adapter's simple_list_item_1 row is a TextView, which the cast above
                // relies on.
                v.setTypeface(tfavv);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {


                // Uses the same position-to-typeface mapping as getView, so any change to the
                // branches must be made in both methods.
                tfavv = Typeface.DEFAULT;
                if (position == 1) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font1);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 2) {

                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font2);

                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 3) {

                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font3);

                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 4) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font4);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                } else if (position == 5) {


                    String fontPathtitle = getApplicationContext().getResources().getString(R.string.font5);
                    tfavv = Typeface.createFromAsset(getAssets(),
                            fontPathtitle);

                }
                // Cast the passed View to TextView so we can
                // change the text typeface.
                TextView v = (TextView) super.getDropDownView(position, convertView,
                        parent);

                v.setTypeface(tfavv);

                return v;
            }
        };
        // Rows of the open list use the platform dropdown layout, whose root is also a TextView,
        // so the cast in getDropDownView holds.
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fonttype.setAdapter(fontAdapter);
        // The selection is applied after setAdapter so that the stored index refers to an existing
        // row.
        fonttype.setSelection(selectedFont);

        Tools.systemBarLolipop(this);
    }

    /**
     * Dispatches on the clicked view's id. The three policy rows share ActivityPolicy and differ
     * only in PAGE_ID: 1 for content, 2 for terms and 3 for privacy. Ids not listed do nothing.
     */
    public void actionClick(View v) {
        if (v.getId()==R.id.lyt_report) {
            Intent i = new Intent(this, ActivityFeedback.class);
            startActivity(i);
        } else if (v.getId()==R.id.lyt_privacy) {

            Intent i = new Intent(this, ActivityPolicy.class);
            i.putExtra("PAGE_ID", 3);
            startActivity(i);

        }else if (v.getId()==R.id.lyt_content) {

            Intent i = new Intent(this, ActivityPolicy.class);
            i.putExtra("PAGE_ID", 1);
            startActivity(i);

            }else if (v.getId()==R.id.lyt_terms) {

            Intent i = new Intent(this, ActivityPolicy.class);
            i.putExtra("PAGE_ID", 2);
            startActivity(i);

            }else if (v.getId()==R.id.lyt_profile) {
            Intent i = new Intent(this, ActivityEditProfile.class);
            startActivity(i);

        }

    }

    /**
     * Initialize Action Bar and set the back button
     */
        public void initToolbar() {
        // Needs the layout set in onCreate. getSupportActionBar returns this toolbar only after
        // setSupportActionBar has run, so the order of these calls matters.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Settings");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The home arrow enabled in initToolbar returns to the previous screen through the
            // normal Back path.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
