/*
 * Stand-in for the StartApp ad service, which is not rebuilt here: it reaches no ad network and
 * shows nothing. Only the members the app calls.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
