/*
 * Drives the app from its launch intent through every screen it opens by itself, printing each one
 * and saving a picture of it. The walk starts at ActivitySplash and repeats: show the current
 * activity, then poll for the next started activity. It stops when none appears within about ten
 * seconds. show and collect read the view tree, plus the latest dialog when it is showing, and
 * output goes to the console and to PNG files.
 */
package com.belralia.smsapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity with the stubs/
 * server behind the proxy, follows each activity that is started, and prints its class, title and
 * the texts on screen; a PNG of each screen goes to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        // screen counts the activities shown, starting at 1, and names each picture.
        for (int screen = 1; activity != null; screen++) {
            show(activity, screen);
            activity = null;
            // Up to 100 polls with 100 ms sleeps between them, so the walk ends after about 10
            // seconds with no new activity.
            for (int i = 0; i < 100 && activity == null; i++) {
                // Running the main looper's pending work lets posted tasks start the next
                // activity.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null) {
                    // Builds the activity class named by the intent's component and passes the
                    // intent, so its extras reach the new screen.
                    activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                } else {
                    Thread.sleep(100);
                }
            }
        }
    }

    static void show(Activity activity, int screen) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The support action bar title is used when the activity has one; otherwise the window
        // title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("== " + activity.getClass().getName() + ": " + title);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog's views are in its own window, so they are collected separately and only while
        // it is showing.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println(String.join(" | ", texts));
        try {
            // createBitmap throws when the root has a width or height of 0; the catch prints the
            // cause and the walk goes on.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target/screens").mkdirs();
            // File names take the screen number and simple class name, e.g.
            // "1-ActivitySplash.png".
            FileOutputStream out = new FileOutputStream("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so only texts actually on screen are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
