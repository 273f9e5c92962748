/*
 * Builds its content through Activity_Select.buttons, so the two buttons stack top to bottom in
 * argument order and App.press indices 0 and 1 reach Start and Preview.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen after the splash, and the one Preview's Back returns to: Start opens Activity_Select,
 * Preview opens the preview tour.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Activity_Select.buttons(this, "Start", Activity_Select.class, "Preview", Preview.class));
	}
}
