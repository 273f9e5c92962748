/*
 * Stand-in for the RevMob ad service, which is not rebuilt here: it reaches no ad network and
 * shows nothing. Only the members the app calls.
 */
package com.revmob;

import android.app.Activity;
import android.view.View;

public class RevMob {

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public void showFullscreen(Activity activity) {
	}

	/** A blank banner. */
	public View createBanner(Activity activity) {
		return new View(activity);
	}
}
