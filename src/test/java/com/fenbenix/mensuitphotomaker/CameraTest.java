/*
 * Walks the camera path end to end with Robolectric: the chooser dialog on SelectPhoto_Activity,
 * then butelkaActivity fed with simulated surface callbacks and a hand-made JPEG, then its
 * hand-over to Suit_Activity.
 */
package com.fenbenix.mensuitphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** A photo from the camera reaches Suit_Activity. The test plays the device's camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	@Test
	public void takenPictureIsTurnedConfirmedSavedAndComposed() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SelectPhoto_Activity select = Robolectric.setupActivity(SelectPhoto_Activity.class);
		select.findViewById(R.id.select_photo_id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
		// The camera screen is built from the intent the chooser started, so it sees the same
		// extras a real launch would.
		butelkaActivity camera = Robolectric.buildActivity(butelkaActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();

		camera.findViewById(R.id.ok).performClick();
		assertEquals(View.INVISIBLE, camera.findViewById(R.id.relative11).getVisibility());
		SurfaceHolder holder = ((SurfaceView) camera.findViewById(R.id.CameraView)).getHolder();
		camera.surfaceCreated(holder);
		// Surface callbacks are called directly because Robolectric creates no real surface;
		// 320×470 is the size the test gives it.
		camera.surfaceChanged(holder, 0, 320, 470);
		camera.findViewById(R.id.camera1).performClick();
		// A picture 40 wide and 30 high must come back 30 wide and 40 high, that is, turned a
		// quarter.
		camera.onPictureTaken(App.jpeg(40, 30), camera.camera);
		View picture = camera.findViewById(R.id.relative12);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(30, ((BitmapDrawable) picture.getBackground()).getBitmap().getWidth());
		assertEquals(40, ((BitmapDrawable) picture.getBackground()).getBitmap().getHeight());

		// Advances the main looper's clock one second so that delayed work posted after the
		// capture runs.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertSame(butelkaActivity.croppedBitmap, App.bitmapOf(camera.findViewById(R.id.img1)));
		assertEquals(View.VISIBLE, camera.findViewById(R.id.again).getVisibility());
		camera.findViewById(R.id.again).performClick();
		assertEquals(View.INVISIBLE, picture.getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.relativeLayout01).getVisibility());

		camera.findViewById(R.id.ok2).performClick();
		assertEquals(View.VISIBLE, camera.findViewById(R.id.scanner).getVisibility());
		// After ok2 the scanner shows at once. Four more seconds must pass before the crop is
		// written to image.jpeg at the storage root and Suit_Activity is started.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(picture.getWidth(), butelkaActivity.croppedBitmap.getWidth());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "image.jpeg").length() > 0);
		// The camera path stores imgpos 2, while the gallery path stores 3, as PhotoTest checks.
		assertEquals(2, camera.getSharedPreferences("MyPref", 0).getInt("imgpos", 0));
		Intent next = shadowOf(camera).getNextStartedActivity();
		Suit_Activity suit = Robolectric.buildActivity(Suit_Activity.class, next).setup().get();
		assertSame(butelkaActivity.croppedBitmap, App.bitmapOf(suit.findViewById(R.id.selected_image_id)));
	}
}
