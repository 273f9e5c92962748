/*
 * Shows the static Suit_Activity.capturedBitmap in a bare ImageView; it reads no intent extras, so
 * that field must be set before this screen is started.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Opened after Save: shows the composite that Suit_Activity captured.
 */
public class Final_output_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(Suit_Activity.capturedBitmap);
		setContentView(imageView);
	}
}
