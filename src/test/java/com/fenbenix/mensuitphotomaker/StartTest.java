/*
 * Robolectric tests walk the app's screens. The first sets up the splash MainActivity and checks
 * its image. It polls until the splash starts Exit, then builds Exit from that intent and prints
 * its button text. The second checks which activity each choice on Exit and Activity_Select
 * starts, through App.press, and that back on MyImages goes to Activity_Select.
 */
package com.fenbenix.mensuitphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start and the moves between screens. Run alone, it prints the screen the start reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensExitAfterTwoSeconds() throws Exception {
		MainActivity splash = Robolectric.setupActivity(MainActivity.class);
		ImageView image = (ImageView) App.view(splash);
		assertEquals(R.drawable.splash_screen, shadowOf(image.getDrawable()).getCreatedFromResId());
		// peekNextStartedActivity leaves the intent queued, so this only proves nothing started at
		// setup time, before the delay.
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());

		Intent next = null;
		// Polls every 50 ms for up to 10 s of wall-clock time; getNextStartedActivity removes what
		// it returns, so the first intent ends the loop.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("no screen after the splash", next);
		assertEquals(Exit.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building from the captured intent gives Exit whatever extras the splash sent.
		Exit exit = Robolectric.buildActivity(Exit.class, next).setup().get();
		ViewGroup buttons = (ViewGroup) App.view(exit);
		System.out.println("MainActivity -> " + exit.getLocalClassName() + ": " + App.words(buttons));
	}

	@Test
	public void eachChoiceOpensItsScreenAndBackReturnsHome() {
		// App.press(screen, i) yields the activity class that the i-th choice starts; index 0 and
		// 1 map to different targets.
		assertEquals(Activity_Select.class, App.press(Exit.class, 0));
		assertEquals(Preview.class, App.press(Exit.class, 1));
		assertEquals(Select_Suit_Activity.class, App.press(Activity_Select.class, 0));
		assertEquals(MyImages.class, App.press(Activity_Select.class, 1));

		MyImages images = Robolectric.setupActivity(MyImages.class);
		images.onBackPressed();
		assertTrue(images.isFinishing());
		// Back must both finish MyImages and explicitly start Activity_Select, not just pop the
		// stack.
		assertEquals(Activity_Select.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
	}
}
