/*
 * Shows the suit designs in a paged carousel with a circle indicator. When the select button is
 * pressed, the current SuitPagerAdapter.selectedPosition is saved as "suitpos" in MyPref and
 * SelectPhoto_Activity is opened. The screen also hosts an AdMob banner and the same toggling
 * panel with rate and more-apps actions. Pressing Back returns to Activity_Select.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Select_Suit_Activity extends Activity{
	
	TextView actionButton;
	LinearLayout groupLayout;
	RelativeLayout touchLayout;
	LinearLayout rateMeLayout;
	LinearLayout moreAppsLayout;
	LinearLayout adContainer;
	LinearLayout bannerContainer;
	/**
	 * Same convention as the photo screen: 1 means the panel is hidden and 0 means it is shown.
	 */
	int panelVisible;
	
	SharedPreferences prefs;
	
	SuitPagerAdapter suitAdapter;
	ViewPager suitPager;
	CirclePageIndicator pageIndicator;
	
	AdHelper adHelper = new AdHelper();
	
	/**
	 * Ten suit drawables; the array is public and static, so other classes can read it by index.
	 */
	public static int[] suitDrawables = new int[] {R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5, R.drawable.suit6, R.drawable.suit7, R.drawable.suit8, R.drawable.suit9, R.drawable.suit10 };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set the main layout XML
		setContentView(R.layout.select_suit_activity);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		suitAdapter = new SuitPagerAdapter(this);
		suitPager = (ViewPager)findViewById(R.id.viewpager_suit);
		// Turning off clip-to-padding, together with 45-pixel side padding, leaves the edges of
		// neighbouring pages visible. The value is raw pixels, not dp.
		suitPager.setClipToPadding(false);
		suitPager.setPadding(45, 0, 45, 0);
		suitPager.setAdapter(suitAdapter);
		pageIndicator = (CirclePageIndicator)findViewById(R.id.pagerIndicator);
		// The indicator is attached after the adapter is set, so it can read the page count.
		pageIndicator.setViewPager(suitPager);
		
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
				adHelper.rateApp(Select_Suit_Activity.this);
			}
		});
		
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
				adHelper.moreApps(Select_Suit_Activity.this);
			}
		});
		findViewById(R.id.select_button_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				// The static selectedPosition is read when the button is clicked, and commit
				// stores it synchronously before the next screen starts.
				editor.putInt("suitpos", SuitPagerAdapter.selectedPosition);
				editor.commit();
				Log.d("MORGAN",""+SuitPagerAdapter.selectedPosition);
				startActivity(new Intent(getApplicationContext(), SelectPhoto_Activity.class));
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity, then CLEAR_TOP with SINGLE_TOP reuses any existing
		// Activity_Select in the task.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Activity_Select.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
