/*
 * Shows one of three bundled HTML assets full-screen in a WebView, chosen by the integer "PAGE_ID"
 * extra of the launching intent.
 */
package com.belralia.smsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

public class ActivityPolicy extends Activity {

	String summary = "";

	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.about);

		Intent intent = getIntent();
		// A missing extra gives 3, so a bare launch shows "privacy.html"; any value other than 1,
		// 2 or 3 keeps the default "content.html".
		int pageId = intent.getIntExtra("PAGE_ID", 3);

		String links = "content.html";

		if (pageId == 1) {
			links = "content.html";
		} else if (pageId == 2) {
			links = "term.html";
		} else if (pageId == 3) {
			links = "privacy.html";
		}

		WebView webview = new WebView(this);
		setContentView(webview);

		try {
			InputStream fin = getAssets().open(links);

			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			fin.close();

			webview.loadData(new String(buffer), "text/html", "UTF-8");
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
}
