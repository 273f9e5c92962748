/*
 * Checks MyImages with real files on Robolectric's external storage. Three saved JPEGs fill a
 * two-column grid, and a tapped cell opens DisplyImage on the same file. An empty folder or
 * missing storage shows an animated prompt whose button leads to suit selection.
 */
package com.fenbenix.mensuitphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The saved images in a grid, one opened full, and the prompt when there are none. */
@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {

	@Test
	public void savedImagesShowInAGridAndATapOpensOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int i = 1; i <= 3; i++) {
			// Widths 10, 20 and 30 let each file be told apart by width alone.
			App.jpegFile(new File(Environment.getExternalStorageDirectory(), "men_suit/Image" + i + ".jpg"), 10 * i, 20);
		}
		MyImages images = Robolectric.setupActivity(MyImages.class);
		assertEquals(View.VISIBLE, images.findViewById(R.id.outer_relative).getVisibility());
		assertEquals(View.INVISIBLE, images.findViewById(R.id.relative_layout1).getVisibility());
		RecyclerView grid = (RecyclerView) images.findViewById(R.id.recycler_view);
		assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(3, grid.getChildCount());

		View cell = grid.getChildAt(1);
		int width = App.bitmapOf(cell.findViewById(R.id.country_photo)).getWidth();
		// Compares with the screen's own imagePaths[1], so the test does not depend on the
		// folder's listing order.
		assertEquals(BitmapFactory.decodeFile(images.imagePaths[1]).getWidth(), width);
		cell.performClick();
		Intent open = shadowOf(images).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("POS", -1));
		// DisplyImage looks index 1 up in its own listing, so the shown width matches only if both
		// screens list the folder the same way.
		DisplyImage shown = Robolectric.buildActivity(DisplyImage.class, open).setup().get();
		assertEquals(width, App.bitmapOf(App.view(shown)).getWidth());
	}

	@Test
	public void withNoImagesOrNoStorageThePromptLeadsToTheSuits() {
		// Mounted must come first: toasts are not reset between passes, so a removed-storage toast
		// would still be the latest one in a later mounted pass.
		for (String state : new String[] {Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
			ShadowEnvironment.setExternalStorageState(state);
			MyImages images = Robolectric.setupActivity(MyImages.class);
			// Both directions are checked: the no-storage toast appears when storage is removed
			// and never when it is mounted.
			assertEquals(state.equals(Environment.MEDIA_REMOVED), "Error! No SDCARD Found!".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.VISIBLE, images.findViewById(R.id.relative_layout1).getVisibility());
			assertEquals(View.INVISIBLE, images.findViewById(R.id.outer_relative).getVisibility());
			AnimationDrawable animation = (AnimationDrawable) images.findViewById(R.id.animate).getBackground();
			assertTrue(animation.isRunning());

			images.findViewById(R.id.lets).performClick();
			assertFalse(animation.isRunning());
			assertEquals(Select_Suit_Activity.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
