/*
 * Decides at launch whether the SMS database must be fetched. When the installed version code is
 * higher than the one saved after the last successful install, it downloads a zip, extracts the
 * SQLite file into the database folder, recounts category totals and records the versions;
 * otherwise it waits briefly and opens the main screen. Async_download hands the data from a
 * background download to extraction and bookkeeping on the UI thread. lastVersion is saved only on
 * success, so a failed attempt is retried on the next launch.
 */
package com.belralia.smsapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.util.AlertDialogManager;
import com.example.util.JsonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ActivitySplash extends ActionBarActivity {
    /**
     * The local dialog builders named alert in onCreate and onPostExecute shadow this field.
     */
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Lets the splash wait loop stop early. While it is true, each 100 ms sleep is counted toward
     * splashTime.
     */
    protected boolean active = true;
    /**
     * Splash delay in milliseconds, reached after six 100 ms sleeps.
     */
    protected int splashTime = 600;
    private static final String TAG = "Splashscreen";
    public DatabaseHandler db;
    /**
     * currentVersion is the installed versionCode and lastVersion is the code saved after the last
     * successful database install, or -1 if there is none. smsversion ends up as the highest id
     * found in the database.
     */
    int currentVersion, lastVersion, smsversion;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the content view is set, because a window feature cannot be requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
        // The -1 default means a fresh install always downloads. With versionCode 5, 5 > -1 starts
        // the download; after success 5 is stored, and the next launch takes the splash path
        // instead.
        lastVersion = myPrefs.getInt("lastVersion", -1);
        smsversion = myPrefs.getInt("smsversion", 0);
        currentVersion = 0;
        try {
            // If the package lookup fails, currentVersion stays 0. That still exceeds the -1
            // default but not a saved value.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }
        if (currentVersion > lastVersion) {
            if (JsonUtils.isNetworkAvailable(ActivitySplash.this)) {
            new Async_download().execute("http://downloads.example/db/smsdatabase.zip");
            }else {
                // Without a network the screen closes on OK and lastVersion is left untouched, so
                // the download is tried again on the next launch.
                showToast("No Network Connection!!!");
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivitySplash.this);
                alert.setTitle("SMS/Image Download Error!");
                alert.setMessage("Please connect to working Internet connection..");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {

                        ActivitySplash.this.finish();

                    }
                });

                alert.show();

            }
        } else {

            // Plain thread for the splash delay. Its finally block opens the main screen even if
            // the sleep is interrupted.
            Thread splashThread = new Thread() {

                @Override
                public void run() {
                    try {
                        int waited = 0;

                        while (active && (waited < splashTime)) {
                            sleep(100);
                            if (active) {
                                waited += 100;
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    } finally {

                        Intent int1 = new Intent(getApplicationContext(), ActivityMain.class);

                        startActivity(int1);
                        finish();

                    }
                }
            };

            splashThread.start();
    }


}

    public void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast .LENGTH_LONG).show();
    }

    /**
     * Downloads the zip in doInBackground and reports percentages through onProgressUpdate.
     * onPostExecute then extracts and records the result on the UI thread. A null result means the
     * download succeeded; otherwise the result carries the exception text.
     */
    private class Async_download extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ActivitySplash.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Downloading SMS/Images...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            // Not cancelable, so the user cannot dismiss the dialog while the download runs.
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        }

        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {
                URL url = new URL(aurl[0]);

                // This first connection is used only to read the content length. The data itself
                // is read from a second stream opened by openStream.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();

                // getDir creates the private folder if needed, and onPostExecute reopens the zip
                // at this same path.
                File file = new File(getDir("filesdir", MODE_PRIVATE) + "/smsdatabase.zip");
                input = new BufferedInputStream(url.openStream());

                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // Percent done from the bytes read so far. For example, 512000 of 1024000
                    // bytes gives 512000 * 100 / 1024000 = 50. total is a long, so the product
                    // stays within range for large files.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);

                }

                output.flush();

                output.close();

                input.close();

            } catch (Exception e) {
                // Any failure returns the exception text, which onPostExecute treats as an error.
                return e.toString();
            } finally {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }

            return null;

        }

        protected void onProgressUpdate(String... progress) {

            // Runs on the UI thread and turns the percent string back into the bar's value.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override

        protected void onPostExecute(String error) {
            try {


                // The zip is opened even after a failed download, but extraction below runs only
                // when error is null.
                ZipFile zipFile = new ZipFile(getDir("filesdir", MODE_PRIVATE) + "/smsdatabase.zip");

                if (zipFile.isEncrypted()) {
                    zipFile.setPassword("ZIP_PASSWORD_PLACEHOLDER");
                }

                if (error == null) {
                    // Extracts into the folder that getDatabasePath uses, so DatabaseHandler opens
                    // the downloaded file under the name smsdatabase.sqlite.
                    zipFile.extractFile("smsdatabase.sqlite", getDatabasePath("smsdatabase.sqlite").getParent());
                }

            } catch (ZipException e) {
                e.printStackTrace();
                // A zip failure is turned into an error so that the failure branch below runs.
                error = e.toString();
            }
            db = new DatabaseHandler(getApplicationContext());
            List<Cojo> arrayOfcategorylist = db.getcatlist_up();
            // For each category returned by getcatlist_up, stores its current text and image
            // counts through updatecount.
            for (int i = 0; i < arrayOfcategorylist.size(); i++) {
                Cojo itemcategorylist = arrayOfcategorylist.get(i);

                int catid = itemcategorylist.getCId();
                int txtDatacount = db.getcounttext(catid);
                int imgDatacount = db.getcount(catid);
                db.updatecount(String.valueOf(catid), String.valueOf(txtDatacount), String.valueOf(imgDatacount));
            }
            SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor e = myPrefs.edit();
            // This value is only staged and reaches storage only if the success branch commits. A
            // failure therefore leaves the old lastVersion in place, and the next launch downloads
            // again.
            e.putInt("lastVersion", currentVersion);
            smsversion=db.gethighestid();
            // A highest id of 0 counts as a failure, just like any download or zip error.
            if (error != null || smsversion==0) {
                showToast("Something went wrong!!!");
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivitySplash.this);
                alert.setTitle("Database Error!");
                alert.setMessage("App need to be Restart.");
                Bundle bundles = new Bundle();
                bundles.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Database Error");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundles);
                try {
                    // dismiss can throw if the dialog's window is gone, so the call is guarded and
                    // any exception is logged.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                        // Relaunches the app's entry activity, clearing the activities above it,
                        // so the version check runs again.
                        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });

                alert.show();
            }else {

                // Commits smsversion together with the lastVersion staged above in one write.
                e.putInt("smsversion", smsversion);

                e.commit();
                Bundle bundles = new Bundle();
                bundles.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "New User");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundles);
                try {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                // The splash activity finishes so that Back from the main screen does not return
                // here.
                Intent int1 = new Intent(getApplicationContext(), ActivityMain.class);
                startActivity(int1);
                finish();
            }

        }
    }
}
