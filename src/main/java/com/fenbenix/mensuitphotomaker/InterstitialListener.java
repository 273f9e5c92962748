package com.fenbenix.mensuitphotomaker;

/**
 * Listens to AdHelper's interstitial; the stand-in ad unit never calls it.
 */
public class InterstitialListener {

	final AdHelper adHelper;

	public InterstitialListener(AdHelper adHelper) {
		this.adHelper = adHelper;
	}
}
