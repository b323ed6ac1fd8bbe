package com.calroren.transparent.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Slides the left page over the right one, which fades and shrinks behind it. */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			// Off screen
			page.setAlpha(0);
		} else if (position <= 0) {
			// The sliding page
			page.setAlpha(1);
			// These reset what the other branch set, since the same page view moves between the
			// two sides.
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);
		} else {
			// The page behind: held in place against the slide
			page.setAlpha(1 - position);
			// This cancels the pager's scroll so the page stays put while the left one slides over
			// it. At 0.5 on a 100 px page it gives -50.
			page.setTranslationX(-position * page.getWidth());
			// Scale falls linearly from 1 at 0 to MIN_SCALE at 1, so 0.5 gives 0.875.
			float scale = 1 - position * (1 - MIN_SCALE);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
