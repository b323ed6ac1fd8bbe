/*
 * Robolectric tests of the pager's pages: how installed apps split into grids of twenty, and what
 * tapping, long-pressing and searching an app starts. They also check that the launcher's own
 * entry only shows a toast. Each test installs through Start, starts the launcher and reaches a
 * page's view through Start.pageOf, which makes that page current first.
 */
package com.calroren.transparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.calroren.transparent.ui.HomeFragmentActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePagerAdapterTest {

	@Test
	public void appPagesHoldTwentyAppsEachAndTheLastOneTheRest() throws Exception {
		// 39 apps and the launcher itself: two full pages, no empty one
		Start.installApps(0, 39);
		// The page count is the search page plus ceil(40 / 20) = 2 grids, giving 3.
		ViewPager pager = (ViewPager) Start.startLoaded().findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(20, Start.gridOf(pager, 1).getCount());
		assertEquals(20, Start.gridOf(pager, 2).getCount());

		// 45 apps: 20, 20 and 5
		Start.installApps(39, 44);
		// installApps(39, 44) adds App 39 to App 43, making 45 entries. Page 2 starts at the 21st
		// sorted label, App 20, and page 3 gets App 40 to App 43 and then Transparent, which sorts
		// after every "App" label.
		pager = (ViewPager) Start.startLoaded().findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("App 20", Start.labels(Start.gridOf(pager, 2)).get(0));
		assertEquals(Arrays.asList("App 40", "App 41", "App 42", "App 43", "Transparent"),
				Start.labels(Start.gridOf(pager, 3)));
	}

	@Test
	public void tappingAnAppStartsItAndALongPressAsksToUninstallIt() throws Exception {
		Start.installApps(0, 2);
		HomeFragmentActivity activity = Start.startLoaded();
		AdapterView<?> grid = Start.gridOf((ViewPager) activity.findViewById(R.id.pager), 1);

		// Position 1 is App 01, from "com.example.app1/.Main", whose short class name expands to
		// com.example.app1.Main.
		grid.performItemClick(null, 1, 1);
		assertEquals(new ComponentName("com.example.app1", "com.example.app1.Main"),
				shadowOf(activity).getNextStartedActivity().getComponent());

		// The long-click listener is called directly. Position 0 is App 00, so a delete intent
		// carrying a "package:" URI for com.example.app0 must be started for a result.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.app0", uninstall.getDataString());
	}

	@Test
	public void theLaunchersOwnIconShowsThatItIsRunning() throws Exception {
		HomeFragmentActivity activity = Start.startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// On this device Transparent is the only entry, so position 0 is the launcher itself;
		// tapping it must show the toast and start nothing.
		Start.gridOf(pager, 1).performItemClick(null, 0, 0);
		assertEquals("Application is running", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		ShadowToast.reset();
		// Typing "trans" on the search page should list the launcher's entry first, and tapping it
		// there gives the same toast.
		View search = Start.pageOf(pager, 0);
		((EditText) search.findViewById(R.id.search)).setText("trans");
		((AdapterView<?>) search.findViewById(R.id.listResult)).performItemClick(null, 0, 0);
		assertEquals("Application is running", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void searchFiltersByLabelAndOpensAResult() throws Exception {
		Start.install("Notes", "com.example.notes/.Main");
		Start.install("Browser", "com.android.browser/.BrowserActivity");
		Start.install("Notepad", "com.example.notepad/.Main");
		HomeFragmentActivity activity = Start.startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		View search = Start.pageOf(pager, 0);
		EditText input = (EditText) search.findViewById(R.id.search);
		AdapterView<?> results = (AdapterView<?>) search.findViewById(R.id.listResult);

		// Matching ignores case, so "NOTE" finds Notepad and Notes in label order and leaves
		// Browser out.
		input.setText("NOTE");
		assertEquals(Arrays.asList("Notepad", "Notes"), Start.labels(results));
		input.setText("notes");
		assertEquals(Collections.singletonList("Notes"), Start.labels(results));
		results.performItemClick(null, 0, 0);
		assertEquals("com.example.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

		input.setText("xyz");
		assertEquals(0, results.getCount());
		// A query is typed first so the clear button is seen to empty both the field and the
		// result list.
		input.setText("no");
		search.findViewById(R.id.clear).performClick();
		assertEquals("", input.getText().toString());
		assertEquals(0, results.getCount());
	}
}
