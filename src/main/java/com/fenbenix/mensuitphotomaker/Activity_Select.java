/*
 * Builds a vertical column of buttons from word and screen pairs, where each button starts the
 * screen paired with it. The static buttons helper is shared with Exit, which lays out its own
 * menu the same way.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The home screen that the suit, photo and image screens return to on Back: a new suit photo, or
 * the images saved so far.
 */
public class Activity_Select extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(buttons(this, "New suit photo", Select_Suit_Activity.class, "My images", MyImages.class));
	}

	/**
	 * A column of buttons. The arguments come in pairs: a button's word, then the screen it opens.
	 */
	static LinearLayout buttons(final Activity activity, Object... wordsAndScreens) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Steps two at a time. An odd-length argument list throws ArrayIndexOutOfBoundsException
		// on the last word, and a pair given in the wrong order fails the casts with
		// ClassCastException.
		for (int i = 0; i < wordsAndScreens.length; i += 2) {
			final Class<?> screen = (Class<?>) wordsAndScreens[i + 1];
			Button button = new Button(activity);
			button.setText((String) wordsAndScreens[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, screen));
				}
			});
			layout.addView(button);
		}
		return layout;
	}
}
