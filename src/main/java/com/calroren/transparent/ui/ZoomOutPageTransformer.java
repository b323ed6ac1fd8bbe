/*
 * Scales and fades each page in a straight line with its distance from the centre, and makes pages
 * more than one page away fully transparent.
 */
package com.calroren.transparent.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Shrinks and fades the pages as they leave the centre. */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			// Off screen
			page.setAlpha(0);
		} else {
			float away = Math.abs(position);
			// At distance 0.5 the scale is 1 - 0.5 * 0.15 = 0.925 and the alpha is 1 - 0.5 * 0.5 =
			// 0.75; at distance 1 both reach their minimums.
			float scale = 1 - away * (1 - MIN_SCALE);
			page.setTranslationX(0);
			page.setScaleX(scale);
			page.setScaleY(scale);
			page.setAlpha(1 - away * (1 - MIN_ALPHA));
		}
	}
}
