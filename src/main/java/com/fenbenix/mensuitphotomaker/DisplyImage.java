/*
 * Lists the men_suit folder on external storage, picks the entry at the POS extra (0 if absent)
 * and shows it, decoded at full size, as the only view; POS is an index into listFiles order.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows one saved image full size: the file at the int extra "POS" of the men_suit folder, listed
 * as MyImages lists it.
 */
public class DisplyImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] imageFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/men_suit/").listFiles();
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapFactory.decodeFile(imageFiles[getIntent().getIntExtra("POS", 0)].getAbsolutePath()));
		setContentView(imageView);
	}
}
