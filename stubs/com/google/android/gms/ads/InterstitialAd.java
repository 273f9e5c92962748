/*
 * Stand-in for AdMob's interstitial ad, which is not rebuilt here: it reaches no ad network, shows
 * nothing and never calls its listener. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}
}
