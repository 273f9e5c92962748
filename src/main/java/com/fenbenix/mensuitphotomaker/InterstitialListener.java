/*
 * Holds one AdHelper; it overrides none of AdListener's callbacks, so each keeps the library
 * default.
 */
package com.fenbenix.mensuitphotomaker;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to AdHelper's interstitial; the stand-in ad unit never calls it.
 */
public class InterstitialListener extends AdListener {

	final AdHelper adHelper;

	public InterstitialListener(AdHelper adHelper) {
		this.adHelper = adHelper;
	}
}
