/*
 * Stand-in for an interstitial ad unit, which is not rebuilt here: it reaches no ad network, shows
 * nothing and never calls its listener. Only the members the app calls.
 */
package unnamed;

import android.content.Context;

import com.fenbenix.mensuitphotomaker.InterstitialListener;

public class InterstitialAdUnit {

	public InterstitialAdUnit(Context context) {
	}

	public void setUnitId(String unitId) {
	}

	public void load(AdLoadRequest request) {
	}

	public void setListener(InterstitialListener listener) {
	}
}
