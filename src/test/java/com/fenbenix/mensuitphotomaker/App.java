/*
 * Lets the tests drive screens built in code, which have no view ids, by position: content views
 * are reached through android.R.id.content and buttons by child index. It also produces real JPEG
 * bytes and files of a chosen size, so decoding code under test runs on genuine data.
 */
package com.fenbenix.mensuitphotomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests do on the app's screens, as a user would. */
final class App {

	/** Starts a screen of buttons, presses the one at index, and answers the screen it opens. */
	static Class<?> press(Class<? extends Activity> screen, int index) {
		Activity activity = Robolectric.setupActivity(screen);
		((ViewGroup) view(activity)).getChildAt(index).performClick();
		try {
			// The started intent names its target by class name. Turning it back into a Class lets
			// tests compare screens with assertEquals, and a missing class fails the test as an
			// AssertionError.
			return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The view a screen set as its content. */
	static View view(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The bitmap an ImageView shows. */
	static Bitmap bitmapOf(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	/** The words of the buttons in a group. */
	static String words(ViewGroup group) {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			words.append(i == 0 ? "" : ", ").append(((TextView) group.getChildAt(i)).getText());
		}
		return words.toString();
	}

	/** The bytes of a real JPEG picture of the given size, as a camera or the gallery hands it. */
	static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A blank ARGB bitmap compressed at quality 90. JPEG keeps no alpha, and only the
		// dimensions matter to the tests.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		return bytes.toByteArray();
	}

	/** Writes such a picture to a file. */
	static File jpegFile(File file, int width, int height) throws IOException {
		// Creates missing folders, such as men_suit, before writing; the stream closes even if the
		// write fails.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(jpeg(width, height));
		}
		return file;
	}
}
