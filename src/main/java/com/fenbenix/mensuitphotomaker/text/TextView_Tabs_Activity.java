/*
 * Lays out a text field above a Done button. Done renders the text to a bitmap and adds it to the
 * shared static list before finishing, so the list outlives this screen. A refused text leaves the
 * screen open and its result unset.
 */
package com.fenbenix.mensuitphotomaker.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns typed text into an image for Suit_Activity: Done appends it to textBitmaps and finishes
 * with result code 1. An empty text is refused.
 */
public class TextView_Tabs_Activity extends Activity {

	/** The text images made so far, oldest first; Suit_Activity's Undo removes the newest. */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();
	EditText textField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		textField = new EditText(this);
		layout.addView(textField);
		Button doneButton = new Button(this);
		doneButton.setText("Done");
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = textField.getText().toString();
				// trim makes whitespace-only input count as empty, so "   " is refused too.
				if (text.trim().length() == 0) {
					Toast.makeText(getApplicationContext(), "Please type a text", Toast.LENGTH_SHORT).show();
					return;
				}
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.BLACK);
				paint.setTextSize(48);
				// Width is the measured text width rounded up. Height is 48 × 1.25 = 60, so a line
				// fits with room below the baseline.
				Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
						(int) Math.ceil(paint.getTextSize() * 1.25f), Bitmap.Config.ARGB_8888);
				// A baseline at y = 48 puts ascenders near the top and leaves 12 pixels for
				// descenders.
				new Canvas(bitmap).drawText(text, 0, paint.getTextSize(), paint);
				textBitmaps.add(bitmap);
				setResult(1);
				finish();
			}
		});
		layout.addView(doneButton);
		setContentView(layout);
	}
}
