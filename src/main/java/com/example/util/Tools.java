/*
 * Display helpers: colouring the status bar on Lollipop and newer, and a grid column count scaled
 * to the screen width.
 */
package com.example.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belralia.smsapp.R;

public class Tools {

	public static void systemBarLolipop(Activity act) {
		// Versions before Lollipop have no setStatusBarColor, so nothing changes on them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			act.getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.colorPrimaryDark));
		}
	}

	/**
	 * One column for every 100 dp of screen width, at least two.
	 */
	public static int getGridSpanCount(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Dividing pixels by density gives dp. 1080 px at density 3 is 360 dp, giving 3 columns;
		// 540 px at density 3 gives 1, which is raised to 2 below.
		int columns = (int) (metrics.widthPixels / metrics.density / 100);
		return Math.max(columns, 2);
	}
}
