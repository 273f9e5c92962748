/*
 * Backs the suit ViewPager with one ImageView per entry of the static suitDrawables array, built
 * on demand and removed when the pager drops it.
 */
package com.fenbenix.mensuitphotomaker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per suit of Select_Suit_Activity.suitDrawables; selectedPosition is the page on screen.
 */
public class SuitPagerAdapter extends PagerAdapter {

	public static int selectedPosition;
	private final Context context;

	public SuitPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return Select_Suit_Activity.suitDrawables.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView suit = new ImageView(context);
		suit.setImageResource(Select_Suit_Activity.suitDrawables[position]);
		container.addView(suit);
		return suit;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Called by the pager each time the primary page is set; the static field outlives the
		// screen.
		selectedPosition = position;
	}
}
