/*
 * Shows the splash image stretched to fill the screen and a one-time ad. A background thread then
 * waits two seconds, opens the Exit screen and closes this one.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageView imgView = new ImageView(this);  
		imgView.setImageResource(R.drawable.splash_screen);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(imgView); 	
		
		AdHelper adHelper = new AdHelper();
		
		adHelper.showAd(this, 1, "onetime");
		
		// The two-second wait runs off the main thread so the splash stays on screen instead of
		// the interface freezing.
		Thread t = new Thread() {
			public void run () {
				try {
					sleep (2000);
					startActivity (new Intent (getApplicationContext(), Exit.class));
					finish ();
				} catch (Exception e) {
					
				}
			}
		};
		t.start();
	}

}
