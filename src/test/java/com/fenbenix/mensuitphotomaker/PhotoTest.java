/*
 * Drives the gallery path and the composing screen: a picked photo reaches Suit_Activity, touches
 * move, turn and scale it, and the suit's opacity follows a seek bar. Typed texts become images
 * that Undo removes, and Save writes the composite, registers it and shows it. Shared statics such
 * as suitpos, the text list and selectedBitmap are set per test because they outlive each
 * activity.
 */
package com.fenbenix.mensuitphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fenbenix.mensuitphotomaker.text.TextView_Tabs_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** A photo from the gallery, composed with the suit, text laid over it, and the save. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Before
	public void chooseSuit() {
		// suitpos 5 gives suit6 here, just as page 3 gives suit4 in ScreensTest.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("suitpos", 5).commit();
		// textBitmaps is static and lives across tests, so counts would carry over without this.
		TextView_Tabs_Activity.textBitmaps.clear();
	}

	@Test
	public void galleryPickIsDecodedAtHalfSizeAndComposed() throws Exception {
		SelectPhoto_Activity screen = Robolectric.setupActivity(SelectPhoto_Activity.class);
		screen.findViewById(R.id.select_photo_id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.gallery).performClick();
		// The pick is started for a result with request code 188; the deliveries below reuse the
		// same intent to reach it.
		assertEquals(188, shadowOf(screen).getNextStartedActivityForResult().requestCode);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// Cleared first so a bitmap left by another test cannot pass the null check.
		SelectPhoto_Activity.selectedBitmap = null;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(SelectPhoto_Activity.selectedBitmap);
		assertNull(shadowOf(screen).getNextStartedActivity());

		File photo = App.jpegFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 60, 40);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// A 60×40 file arrives as 30×20: the pick is decoded at half size.
		assertEquals(30, SelectPhoto_Activity.selectedBitmap.getWidth());
		assertEquals(20, SelectPhoto_Activity.selectedBitmap.getHeight());
		assertEquals(3, screen.getSharedPreferences("MyPref", 0).getInt("imgpos", 0));

		Suit_Activity suit = Robolectric.buildActivity(Suit_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertSame(SelectPhoto_Activity.selectedBitmap, App.bitmapOf(suit.findViewById(R.id.selected_image_id)));

		// A content Uri whose cursor has only the _ID column and no DATA column; the cursor must
		// still be closed and Suit_Activity still started.
		Uri noPath = Uri.parse("content://photos/1");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID));
		cursor.setResults(new Object[][] {{1}});
		shadowOf(screen.getContentResolver()).setCursor(noPath, cursor);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noPath));
		assertTrue(cursor.getCloseWasCalled());
		assertEquals(Suit_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoMovesAndTheSuitFadesOverIt() {
		Suit_Activity suit = compose();
		ImageView suitImage = (ImageView) suit.findViewById(R.id.selected_suit_image_id);
		assertEquals(R.drawable.suit6, shadowOf(suitImage.getDrawable()).getCreatedFromResId());
		ViewGroup layout = (ViewGroup) suit.findViewById(R.id.final_savelayout);
		View photo = suit.findViewById(R.id.selected_image_id);
		assertTrue(layout.indexOfChild(suitImage) > layout.indexOfChild(photo));

		// One finger going from (60, 60) to (90, 80) moves the photo by (30, 20).
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 80, 0));
		assertEquals(30, photo.getTranslationX(), 0.01);
		assertEquals(20, photo.getTranslationY(), 0.01);
		// The pointer index in the action's upper bits marks finger 1 as the one going down; its
		// span from finger 0 is (10, 0).
		layout.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 80));
		layout.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 90, 100));
		// The span turns to (0, 20): a quarter turn and twice the length.
		assertEquals(90, photo.getRotation(), 0.01);
		assertEquals(2, photo.getScaleX(), 0.01);
		// Repeating the same finger positions must leave rotation and scale unchanged, although
		// the photo is now turned and scaled.
		layout.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 90, 100));
		assertEquals(90, photo.getRotation(), 0.01);
		assertEquals(2, photo.getScaleX(), 0.01);

		SeekBar opacity = (SeekBar) suit.findViewById(R.id.seekBar1);
		assertEquals(255, suitImage.getImageAlpha());
		suit.findViewById(R.id.opacity_id).performClick();
		assertEquals(View.VISIBLE, opacity.getVisibility());
		opacity.setProgress(100);
		// Seek bar progress is applied to the suit image's alpha as is: 100 gives alpha 100.
		assertEquals(100, suitImage.getImageAlpha());
	}

	@Test
	public void textsBecomeImagesAndUndoRemovesTheNewest() {
		Suit_Activity suit = compose();
		ViewGroup texts = (ViewGroup) suit.findViewById(R.id.rreas);
		// Whitespace alone is refused: the text screen stays open and its result stays 0, which is
		// Activity.RESULT_CANCELED.
		assertEquals(0, addText(suit, "   "));
		assertEquals("Please type a text", ShadowToast.getTextOfLatestToast());
		assertEquals(1, addText(suit, "Hello"));
		assertEquals(1, addText(suit, "Hi"));
		assertEquals(2, texts.getChildCount());
		// The second overlay shows the second bitmap in the list, so overlays follow the list's
		// order.
		assertSame(TextView_Tabs_Activity.textBitmaps.get(1), App.bitmapOf(texts.getChildAt(1)));

		suit.findViewById(R.id.text__undo_id).performClick();
		// Undo hides the newest overlay with GONE rather than removing it, and drops its bitmap
		// from the list.
		assertEquals(View.GONE, texts.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, texts.getChildAt(0).getVisibility());
		assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
	}

	@Test
	public void saveWritesTheCompositeAndShowsIt() {
		Suit_Activity suit = compose();
		addText(suit, "Hello");
		suit.findViewById(R.id.button_save).performClick();

		// Exactly one file, named Image followed by digits and .jpg, must appear in men_suit.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "men_suit").listFiles();
		assertEquals(1, saved.length);
		File file = saved[0];
		assertTrue(file.getName().matches("Image\\d+\\.jpg"));
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// inJustDecodeBounds reads only the size, without decoding pixels; that size must match
		// the composing layout's.
		BitmapFactory.decodeFile(file.getPath(), bounds);
		View layout = suit.findViewById(R.id.final_savelayout);
		assertEquals(layout.getWidth(), bounds.outWidth);
		assertEquals(layout.getHeight(), bounds.outHeight);
		// The saved path is also inserted into the media store under MediaStore.Images.Media.DATA.
		assertEquals(file.getPath(), shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

		Intent output = shadowOf(suit).getNextStartedActivity();
		assertEquals(Final_output_Activity.class.getName(), output.getComponent().getClassName());
		Final_output_Activity shown = Robolectric.buildActivity(Final_output_Activity.class, output).setup().get();
		assertSame(Suit_Activity.capturedBitmap, App.bitmapOf(App.view(shown)));
	}

	@Test
	public void saveThatCannotWriteSaysSoAndStays() throws Exception {
		Suit_Activity suit = compose();
		// A plain file named men_suit takes the folder's place, so saving cannot write into it.
		new File(Environment.getExternalStorageDirectory(), "men_suit").createNewFile();
		suit.findViewById(R.id.button_save).performClick();
		assertNull(shadowOf(suit).getNextStartedActivity());
		assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
	}

	/** Suit_Activity with a gallery photo. */
	private static Suit_Activity compose() {
		// Sets the photo directly rather than going through the gallery; imgpos 3 is what a
		// gallery pick stores.
		SelectPhoto_Activity.selectedBitmap = BitmapFactory.decodeByteArray(App.jpeg(80, 60), 0, 80 * 60);
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("imgpos", 3).commit();
		Suit_Activity suit = Robolectric.setupActivity(Suit_Activity.class);
		assertSame(SelectPhoto_Activity.selectedBitmap, App.bitmapOf(suit.findViewById(R.id.selected_image_id)));
		return suit;
	}

	/** Types a text on the text screen opened by Text, presses Done, and answers its result code. */
	private static int addText(Suit_Activity suit, String text) {
		suit.findViewById(R.id.text_id).performClick();
		Intent intent = shadowOf(suit).getNextStartedActivity();
		TextView_Tabs_Activity screen = Robolectric.buildActivity(TextView_Tabs_Activity.class, intent).setup().get();
		ViewGroup views = (ViewGroup) App.view(screen);
		((EditText) views.getChildAt(0)).setText(text);
		// Child 1 is Done; pressing it finishes the screen only for accepted text.
		views.getChildAt(1).performClick();
		int result = shadowOf(screen).getResultCode();
		// A refused text leaves the screen open, so no result is delivered back to Suit_Activity.
		if (screen.isFinishing()) {
			shadowOf(suit).receiveResult(intent, result, null);
		}
		return result;
	}

	/** Two fingers: the first at (90, 80), the second at (x, y). */
	private static MotionEvent twoFingers(int action, float x, float y) {
		MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		properties[0].id = 0;
		properties[1].id = 1;
		coords[0].x = 90;
		coords[0].y = 80;
		coords[1].x = x;
		coords[1].y = y;
		return MotionEvent.obtain(0, 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
