/*
 * Lets the user choose a photo, either through a camera screen or the system gallery picker, for
 * the suit chosen earlier. A gallery result is turned into a file path, decoded at half size into
 * a static bitmap and marked in preferences. Suit_Activity is then opened. The screen also loads
 * an interstitial, an AdMob banner and a RevMob banner, and has a slide-in panel with rate and
 * more-apps actions.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;

public class SelectPhoto_Activity extends Activity {


	TextView actionButton;
	LinearLayout groupLayout;
	RelativeLayout touchLayout;
	LinearLayout rateMeLayout;
	LinearLayout adContainer;
	LinearLayout moreAppsLayout;
	LinearLayout bannerContainer;
	
	/**
	 * 1 means the panel is hidden and 0 means it is shown. Every listener below keeps this pairing
	 * with groupLayout's visibility.
	 */
	int panelVisible;
	/**
	 * Static, so it outlives this activity instance and other classes can reach it; each
	 * successful gallery pick replaces it.
	 */
	public static Bitmap selectedBitmap;
	
	Uri selectedUri;
	SharedPreferences prefs;
	
	AdHelper adHelper = new AdHelper();
	
	private int defaultState = 0;
	private int shownState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set the main layout XML
		setContentView(R.layout.select_photo_activity);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		
		// The interstitial starts loading as soon as the screen is created, and its listener
		// receives this adHelper.
		adHelper.interstitial = new InterstitialAd(this);
		adHelper.interstitial.setAdUnitId(adHelper.interstitialUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		adHelper.interstitial.loadAd(adRequest);
		adHelper.interstitial.setAdListener(new InterstitialListener(adHelper));
		
		panelVisible = 1;
		rateMeLayout = (LinearLayout) findViewById(R.id.rateme);
		moreAppsLayout = (LinearLayout) findViewById(R.id.moreapps);
		groupLayout = (LinearLayout) findViewById(R.id.group);
		actionButton = (TextView) findViewById(R.id.button);
		touchLayout = (RelativeLayout)findViewById(R.id.touch);
		bannerContainer = (LinearLayout) this
				.findViewById(R.id.admobAD);
		adContainer = adHelper.createAdContainer(this);
		bannerContainer.addView(adContainer);
		adHelper.loadBanner(this);
		// Both fields are reassigned here: the second container goes into the revmob slot, while
		// the first stays attached to admobAD.
		bannerContainer = (LinearLayout) this
				.findViewById(R.id.revmob);
		adContainer = adHelper.createAdContainer(this);
		bannerContainer.addView(adContainer);
		adHelper.revMob = RevMob.start(this);
		adHelper.revMobBanner = adHelper.revMob.createBanner(this);
		// The RevMob banner is added to adHelper.bannerLayout, not to the container variable
		// created two lines above.
		adHelper.bannerLayout.addView(adHelper.revMobBanner);
		
		// Toggles the panel and flips panelVisible to match.
		actionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (panelVisible == 1) {
					groupLayout.setVisibility(View.VISIBLE);
					panelVisible = 0;
				} else {
					groupLayout.setVisibility(View.INVISIBLE);
					panelVisible = 1;
				}
			}
		});

		rateMeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adHelper.rateApp(SelectPhoto_Activity.this);
			}
		});
		
		// Tapping the touch area always hides the panel and resets the flag, whatever the panel's
		// state was.
		touchLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				groupLayout.setVisibility(View.INVISIBLE);	
				panelVisible = 1;
				
			}
		});
		
		moreAppsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adHelper.moreApps(SelectPhoto_Activity.this);
			}
		});
		
		final Activity activity = this;
		findViewById(R.id.select_photo_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap, and both buttons dismiss it before leaving.
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom);
				dialog.show();
				dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						dialog.dismiss();
						startActivity(new Intent(activity.getApplicationContext(), butelkaActivity.class));
					}
				});
				
				dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						dialog.dismiss();
						// Request code 188 must match the check in onActivityResult, or the picked
						// image is ignored.
						Intent i = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						// Start the Intent
						startActivityForResult(i, 188);
					}
				});
			}
		});
	
		
	
	} 
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, a different request code or a null intent falls through and nothing
		// happens.
		if (requestCode == 188 && resultCode == RESULT_OK && null != data) {
			// Get the Image from data
			selectedUri = data.getData();

			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// A null projection fetches every column, and DATA is then looked up by name.
			Cursor cursor = getContentResolver().query(selectedUri,
					null, null, null, null);
			String picturePath="";
			// Move to first row
			if(cursor == null){
				// With no cursor, the URI's own path is used as the file path.
				picturePath = selectedUri.getPath();
			}else{
	       // The file path is read from the DATA column of the first row, when there is one.
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// If the column is absent or the cursor has no rows, picturePath keeps its initial
			// value.
			if (cursor.moveToFirst() && columnIndex != -1) picturePath = cursor.getString(columnIndex);
			cursor.close(); 
			}
			//Bitmap Selected
			BitmapFactory.Options optionnew = new BitmapFactory.Options();
			// A sample size of 2 halves each side, so a 4000×3000 photo decodes to 2000×1500, a
			// quarter of the pixels.
			optionnew.inSampleSize = 2;
			selectedBitmap  = BitmapFactory.decodeFile(picturePath,optionnew);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("imgpos", 3);
			// commit writes synchronously, so imgpos is stored before Suit_Activity starts.
			editor.commit();
			startActivity(new Intent(this, Suit_Activity.class));
			
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// super finishes this screen, then Activity_Select is brought forward, clearing anything
		// above it.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Activity_Select.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
