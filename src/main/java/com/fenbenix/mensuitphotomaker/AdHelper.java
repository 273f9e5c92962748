/*
 * The app's ad and store links. The ad parts are a stand-in, as no ad network is reached here:
 * showAd and loadBanner show nothing. rateApp and moreApps open the app store.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;

public class AdHelper {

	public RevMob revMob;
	public View revMobBanner;
	/** The container that createAdContainer made last. */
	public LinearLayout bannerLayout;
	public InterstitialAd interstitial;
	public String interstitialUnitId;

	/**
	 * Each call makes a fresh, empty container and overwrites bannerLayout, so the field only ever
	 * points at the latest one; the caller must still add the returned layout to its own views.
	 */
	public LinearLayout createAdContainer(Activity activity) {
		bannerLayout = new LinearLayout(activity);
		return bannerLayout;
	}

	public void loadBanner(Activity activity) {
	}

	public void showAd(Activity activity, int slot, String frequency) {
	}

	/** Opens this app's page in the app store. */
	public void rateApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/** Opens the app store's list of the publisher's apps. */
	public void moreApps(Activity activity) {
		// Unlike rateApp, the query is fixed and does not depend on the package.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Fenbenix")));
	}
}
