/*
 * Activity that, when the network is reachable, downloads a zip of new messages, extracts
 * tsms.txt, and imports its "Quotes" JSON array into the local database while a progress bar runs.
 * Two AsyncTasks are chained: Async_download fetches and unpacks the data, then sets the shared
 * fields eresult and promax before starting ShowDialogAsyncTask, which reads them. When the import
 * ends, per-category counts are recomputed and the highest stored id is saved as "smsversion",
 * which the next launch sends with its request. The activity then returns to ActivityMain.
 */
package com.belralia.smsapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.AlertDialogManager;
import com.example.util.JsonUtils;
import com.example.util.Tools;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Update_Sms extends AppCompatActivity {

	private ActionBar actionBar;
	private FirebaseAnalytics mFirebaseAnalytics;
	private View parent_view;

	AlertDialogManager alert = new AlertDialogManager();

    public DatabaseHandler db;
    ProgressBar progressBar;
    TextView txt_percentage,txt_percentaget;
    /**
     * Holds the number of entries in the Quotes array, set before ShowDialogAsyncTask starts,
     * since that task's onPreExecute reads it.
     */
    int promax;

    /**
     * Holds the raw JSON text read from tsms.txt.
     */
    String eresult;
    String QuoteeAuthor_Name, Quotee_Name,Quotee_Id;

    
    int textSize = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update__sms);

		initToolbar();
		actionBar.setTitle("Updating SMS/Images..");
		getAssets();
		this.db = new DatabaseHandler(getApplicationContext());
		progressBar = (ProgressBar) findViewById(R.id.progress);
		txt_percentage = (TextView) findViewById(R.id.txt_percentage);
		txt_percentaget = (TextView) findViewById(R.id.txt_percentaget);
		parent_view = findViewById(R.id.lyt_parent);
		
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		int runCount = myPrefs.getInt("firstrun", 1);
		// Defaults to 0 when no import has been stored yet. It is appended to the download URL as
		// the update parameter.
		int smsversion = myPrefs.getInt("smsversion", 0);
		
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		 	// Without a network, only a snackbar and an alert are shown, and the activity stays
		 	// open with nothing imported.
		 	if (JsonUtils.isNetworkAvailable(Update_Sms.this)) {
				
				new Async_download().execute("http://updates.example/and-new-apis?mode=zip&update="+smsversion); 

			} else {
				Snackbar.make(parent_view, "No Network Connection!!!", Snackbar.LENGTH_LONG).show();
		        alert.showAlertDialog(Update_Sms.this, "Internet Connection Error",
		                "Please connect to working Internet connection", false);
			}
		 	
			Tools.systemBarLolipop(this);

	}
	
	public void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}
	   
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCallbackHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	 final AlertDialog.Builder alert = new AlertDialog.Builder(Update_Sms.this);
            	 alert.setTitle("Alert!");
            	   alert.setMessage("Please wait...");
            	   alert.setPositiveButton("I CAN'T", new DialogInterface.OnClickListener() {
            	     public void onClick(DialogInterface dialog, int whichButton) {
            	    	 finish();
            	     }
            	   });

            	   alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            	     public void onClick(DialogInterface dialog, int which) {
            	    
            	     }
            	   });

            	   alert.show();
                isCallbackHandled = true;
                break;
        }
        return (isCallbackHandled) ? true : super.onKeyDown(keyCode, event);
    }
	/**
	 * Reads the stream line by line with the platform default charset and ends every line with
	 * "\n", so the result's line endings are normalised. Closing the reader also closes the given
	 * stream.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}
	
	/**
	 * Any I/O exception propagates to the caller, which in this class is
	 * Async_download.onPostExecute.
	 */
	public static String getStringFromFile (File f1) throws Exception {
		FileInputStream fin = new FileInputStream(f1);
		String ret = convertStreamToString(fin);
		//Make sure you close all streams.
		fin.close();        
		return ret;
	}

	
	/**
	 * Imports every entry of eresult into the database on a background thread, reporting each
	 * zero-based index as progress.
	 */
	private class ShowDialogAsyncTask extends
	AsyncTask<Void, Integer, Void> {
		
		int progress_status;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The maximum is promax-1 because published values are zero-based. For example, 50
			// entries publish 0 to 49, so the last one fills the bar.
			progressBar.setMax(promax-1);
			txt_percentage.setText("Importing...");
			txt_percentaget.setText("Total Message: "+promax);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			
			try {

				// Numeric fields arrive as strings and are parsed to int. On a JSONException the
				// loop stops, but rows already added stay in the database.
				JSONArray jsonArray = new JSONObject(eresult).getJSONArray("Quotes");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objJson = jsonArray.getJSONObject(i);
					int sms_Id = Integer.parseInt(objJson.getString("nid"));
					String sms_message = objJson.getString("news_heading");
					String smsAuthor_Name = objJson.getString("username");
					int sms_userid = Integer.parseInt(objJson.getString("user_id"));
					int sms_catid = Integer.parseInt(objJson.getString("cat_id"));
					String sms_image = objJson.getString("news_image");
					int isimage = Integer.parseInt(objJson.getString("news_isimage"));
					
					db.Addtomessage(new Pojo(sms_Id, sms_message, smsAuthor_Name,sms_userid,sms_catid,sms_image,isimage));

					publishProgress(i);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressBar.setProgress(values[0]);
			txt_percentage.setText("Importing: "+values[0]);
			// This is true only for the last index. For example, with promax 50, index 49 > 48, so
			// "Please wait..." covers the count work done in onPostExecute.
			if(values[0] > promax-2)
			{
				txt_percentage.setText("Please wait...");
				
			}

		}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// For each category, the text and image message counts are recomputed and stored
			// through updatecount as strings.
			List<Cojo> arrayOfcategorylist = db
					.getcatlist_up();
			for (int i = 0; i < arrayOfcategorylist.size(); i++) {
				Cojo itemcategorylist = arrayOfcategorylist.get(i);
				int catid = itemcategorylist.getCId();
				
				int txtDatacount = db.getcounttext(catid);
				int imgDatacount = db.getcount(catid);
				
				db.updatecount(String.valueOf(catid), String.valueOf(txtDatacount), String.valueOf(imgDatacount));
			}
			
			SharedPreferences myPrefs = Update_Sms.this
					.getSharedPreferences("myPrefs", MODE_PRIVATE);
			SharedPreferences.Editor e = myPrefs.edit();

			// The next launch sends this value as the update parameter.
			int smsversion = db.gethighestid();
			e.putInt("smsversion", smsversion);
			e.commit();
			
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Update Sucess");
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
			
			txt_percentage.setText(promax+" Messages Imported..");
			showToast(promax+" Messages Imported..");
			Intent intentall = new Intent(getApplicationContext(), ActivityMain.class);
			// FLAG_ACTIVITY_CLEAR_TOP together with finish() returns to ActivityMain instead of
			// stacking a new screen above it.
			intentall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentall);
			finish();
		}

	}

	public void showToast(final String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
     
/**
 * Downloads the zip to tsms.zip in the private "filesdir" directory. It returns null on success,
 * or the exception text on failure.
 */
private class Async_download extends AsyncTask<String, String, String> {
			
	ProgressDialog mProgressDialog;
	
			@Override
			protected void onPreExecute() {
			
				super.onPreExecute();
				//Show the progress dialog
				mProgressDialog = new ProgressDialog(Update_Sms.this);
				mProgressDialog.setMessage("Downloading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... aurl) {
			  InputStream is = null;
			  OutputStream output = null;
			try {
			  URL u = new URL(aurl[0]);
			  //creating connection to URL
			  URLConnection conn = u.openConnection();
			  
			  //Connecting to the URL
			  conn.connect();
			  
			  // Used only as the divisor for the percentage. For example, 512 bytes read of 2048
			  // gives 25.
			  int lenghtOfFile = conn.getContentLength();
			 
			  //Create a new file to write the downloaded data into file
			  File file = new File(getDir("filesdir",MODE_PRIVATE) + "/tsms.zip");
			  
			  //Input stream to read from the url connection
			  is = new BufferedInputStream(u.openStream());
			  
			 //OutputStream to write to local storage
			  output = new FileOutputStream(file);
			 
			  //Define byte buffer
			  byte[] data = new byte[1024];
			  // A long, so that total*100 does not overflow int on large downloads.
			  long total = 0;
			  int count;
			  while ((count = is.read(data)) != -1) {
			    total += count;
			    publishProgress(""+(int)((total*100)/lenghtOfFile));
			    //writting data in bytes
			    output.write(data, 0, count);
			  }

			  output.flush();
			  output.close();
			  is.close();
			  } catch (Exception e) {
			    // onPostExecute treats any non-null result as a failure.
			    return e.toString();
			  } finally {
			    try {
			      // Closing again is harmless after a normal close; IOExceptions here are ignored.
			      if (output != null) output.close();
			      if (is != null) is.close();
			    } catch (IOException e) {
			    }
			  }
			return null;

			}

			protected void onProgressUpdate(String... progress) {
			  //Set the current progress to progress dialog
			  mProgressDialog.setProgress(Integer.parseInt(progress[0]));
			 
			}

			@Override
			protected void onPostExecute(String error) {
			mProgressDialog.dismiss();
			  try {
				  if (error != null) {
					  // Wrapping the download error in a ZipException lets one catch handle both
					  // download and extraction failures with a toast and finish().
					  throw new ZipException(error);
				  }
					ZipFile zipFile = new ZipFile(getDir("filesdir",MODE_PRIVATE) + "/tsms.zip");
			   if (zipFile.isEncrypted()) {
				   // The password is set only when the archive reports encryption.
				   zipFile.setPassword("ZIP_PASSWORD_PLACEHOLDER");
			   
			   }
		       //extracting specific file/folder from zip file
			    String fildir = getDir("filesdir",MODE_PRIVATE).toString();
				// Only the entry tsms.txt is extracted, into the same directory.
				zipFile.extractFile("tsms.txt",fildir);
			
			  } catch (ZipException e) {
			   e.printStackTrace();
			   showToast("Something went wrong!!!");
			   finish();
			   return;
			  }

			  try {
			    	File fl = new File(getDir("filesdir",MODE_PRIVATE) + "/tsms.txt");
			    	 
					String jsonfile = getStringFromFile(fl);
					// The file contents are already in memory, so the text file, the zip, and any
					// smsdatabase.zip are deleted before parsing.
					fl.delete();
					File file = new File(getDir("filesdir",MODE_PRIVATE) + "/tsms.zip");
				    file.delete();

				    File files = new File(getDir("filesdir",MODE_PRIVATE) + "/smsdatabase.zip");
				    files.delete();
					
					 eresult = jsonfile;
					
					 // Parsed here on the UI thread only to count the entries. promax must be set
					 // before execute(), because the import task's onPreExecute reads it.
					 JSONArray jsonArray = new JSONObject(eresult).getJSONArray("Quotes");
					 promax = jsonArray.length();
				   
				    new ShowDialogAsyncTask().execute();		
				    
			   } catch (Exception e) {
			    e.printStackTrace();
			    showToast("Something went wrong!!!");
			    finish();
			    }
			}

	}

	
}
