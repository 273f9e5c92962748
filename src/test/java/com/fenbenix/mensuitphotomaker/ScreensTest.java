/*
 * Drives the screens with fixed layouts through Robolectric: swiping through Preview, choosing a
 * suit on the pager and seeing it composed, and the menu panel with its app-store buttons on both
 * selection screens.
 */
package com.fenbenix.mensuitphotomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The preview, choosing a suit and the menu panel. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void previewSwipesBetweenItsImagesAndStopsAtTheEnds() {
		Preview preview = Robolectric.setupActivity(Preview.class);
		View image = preview.findViewById(R.id.imageView1);
		// Which image shows is read from the resource the background was created from.
		assertEquals(R.drawable.preview, shadowOf(image.getBackground()).getCreatedFromResId());

		// A swipe from x 250 to x 50 goes to the next image.
		swipe(preview, 250, 50);
		assertEquals(R.drawable.preview2, shadowOf(image.getBackground()).getCreatedFromResId());
		swipe(preview, 250, 50);
		// At the last image, a further swipe only toasts and keeps the image.
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.preview2, shadowOf(image.getBackground()).getCreatedFromResId());

		swipe(preview, 50, 250);
		assertEquals(R.drawable.preview, shadowOf(image.getBackground()).getCreatedFromResId());
		// Reset so the earlier end-of-list toast cannot satisfy the next check.
		ShadowToast.reset();
		swipe(preview, 50, 250);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.preview, shadowOf(image.getBackground()).getCreatedFromResId());

		preview.onBackPressed();
		// Back leaves by starting Exit.
		assertEquals(Exit.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSuitOnScreenIsStoredAndComposed() {
		Select_Suit_Activity screen = Robolectric.setupActivity(Select_Suit_Activity.class);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_suit);
		CirclePageIndicator indicator = (CirclePageIndicator) screen.findViewById(R.id.pagerIndicator);
		assertEquals(10, pager.getAdapter().getCount());

		pager.setCurrentItem(3);
		// Runs the pager's pending work so the page change reaches the indicator.
		ShadowLooper.idleMainLooper();
		assertEquals(3, indicator.currentPage);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 20, Bitmap.Config.ARGB_8888));
		indicator.draw(canvas);
		// Draws one circle per page on a 320×20 canvas: radius 5, step 15, with the row starting
		// at x 92.5.
		assertEquals(10, shadowOf(canvas).getCirclePaintHistoryCount());
		screen.findViewById(R.id.select_button_id).performClick();

		// The suit on screen, page 3, is stored as suitpos 3, and a new Suit_Activity then shows
		// suit4.
		assertEquals(3, screen.getSharedPreferences("MyPref", 0).getInt("suitpos", -1));
		assertEquals(SelectPhoto_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Suit_Activity suit = Robolectric.setupActivity(Suit_Activity.class);
		ImageView suitImage = (ImageView) suit.findViewById(R.id.selected_suit_image_id);
		assertEquals(R.drawable.suit4, shadowOf(suitImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theMenuPanelOpensTheStore() {
		// Both selection screens carry the same panel and buttons, so one loop checks both.
		for (Class<? extends Activity> screenClass : new Class[] {Select_Suit_Activity.class, SelectPhoto_Activity.class}) {
			Activity screen = Robolectric.setupActivity(screenClass);
			View panel = screen.findViewById(R.id.group);
			assertEquals(View.INVISIBLE, panel.getVisibility());
			screen.findViewById(R.id.button).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			// Pressing the button again hides the panel; touch hides it too.
			screen.findViewById(R.id.button).performClick();
			assertEquals(View.INVISIBLE, panel.getVisibility());
			screen.findViewById(R.id.button).performClick();
			screen.findViewById(R.id.touch).performClick();
			assertEquals(View.INVISIBLE, panel.getVisibility());

			screen.findViewById(R.id.rateme).performClick();
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			// These match the URIs that AdHelper.rateApp and moreApps build.
			assertEquals("market://details?id=com.fenbenix.mensuitphotomaker", store.getDataString());
			screen.findViewById(R.id.moreapps).performClick();
			assertEquals("market://search?q=pub:Fenbenix", shadowOf(screen).getNextStartedActivity().getDataString());
		}
	}

	/**
	 * A down and an up 10 ms apart at y 100; only the x positions differ.
	 */
	private static void swipe(Activity activity, float fromX, float toX) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
