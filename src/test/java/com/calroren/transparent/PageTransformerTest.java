/*
 * Checks both page transformers on a bare 100-pixel view by reading back its alpha, horizontal
 * scale and translation at chosen positions, within a tolerance of 0.001 for float rounding.
 */
package com.calroren.transparent;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calroren.transparent.ui.DepthPageTransformer;
import com.calroren.transparent.ui.ZoomOutPageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {

	/** A 100 pixels wide page at this position: its alpha, scale and translation. */
	private static float[] transformed(ViewPager.PageTransformer transformer, float position) {
		View page = new View(RuntimeEnvironment.getApplication());
		// layout gives the view a width of 100, so getWidth, which DepthPageTransformer multiplies
		// by the position, is not 0.
		page.layout(0, 0, 100, 100);
		transformer.transformPage(page, position);
		return new float[] { page.getAlpha(), page.getScaleX(), page.getTranslationX() };
	}

	private static void assertPage(float alpha, float scale, float translation, float[] page) {
		assertEquals(alpha, page[0], 0.001f);
		assertEquals(scale, page[1], 0.001f);
		assertEquals(translation, page[2], 0.001f);
	}

	@Test
	public void zoomOutShrinksAndFadesThePagesAsTheyLeaveTheCentre() {
		ZoomOutPageTransformer zoomOut = new ZoomOutPageTransformer();
		assertPage(1, 1, 0, transformed(zoomOut, 0));
		for (float side : new float[] { -1, 1 }) {
			// At ±0.5 each value sits halfway between full and ZoomOutPageTransformer's minimum;
			// at ±1 it reaches alpha 0.5 and scale 0.85; beyond ±1 only the alpha of 0 is checked.
			assertPage(0.75f, 0.925f, 0, transformed(zoomOut, side * 0.5f));
			assertPage(0.5f, 0.85f, 0, transformed(zoomOut, side));
			assertEquals(0, transformed(zoomOut, side * 1.5f)[0], 0);
		}
	}

	@Test
	public void depthSlidesTheLeftPageOverTheRightOneThatFadesAndShrinksBehind() {
		DepthPageTransformer depth = new DepthPageTransformer();
		assertPage(1, 1, 0, transformed(depth, 0));
		assertPage(1, 1, 0, transformed(depth, -0.5f));
		assertPage(1, 1, 0, transformed(depth, -1));
		// At 0.5 the alpha is 1 - 0.5 = 0.5, the scale is 1 - 0.5 * 0.25 = 0.875 and the
		// translation is -0.5 * 100 = -50, which holds the page in place against the pager's
		// slide.
		assertPage(0.5f, 0.875f, -50, transformed(depth, 0.5f));
		assertPage(0, 0.75f, -100, transformed(depth, 1));
		assertEquals(0, transformed(depth, -1.5f)[0], 0);
		assertEquals(0, transformed(depth, 1.5f)[0], 0);
	}
}
