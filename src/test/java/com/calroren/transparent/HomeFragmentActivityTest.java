package com.calroren.transparent;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.calroren.transparent.ui.HomeFragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {

	@Test
	public void loadsTheAppsSortedByLabelAndOpensOnTheFirstAppPage() throws Exception {
		Start.install("Notes", "com.example.notes/.Main");
		Start.install("Browser", "com.android.browser/.BrowserActivity");
		HomeFragmentActivity activity = Start.startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Arrays.asList("Browser", "Notes", "Transparent"),
				Start.labels(Start.gridOf(pager, 1)));
	}
}
