/*
 * Robolectric tests of the whole home screen. Each test puts launcher activities on the shadow
 * package manager through Start, then starts HomeFragmentActivity and waits until its progress bar
 * is gone. It then checks the app pages, the dock, the drawer, the effect dialog and a
 * package-change reload through the activity's views and the MyApplication object.
 */
package com.calroren.transparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroren.transparent.entity.AppInfo;
import com.calroren.transparent.ui.DepthPageTransformer;
import com.calroren.transparent.ui.HomeFragmentActivity;
import com.calroren.transparent.ui.ZoomOutPageTransformer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {

	@Test
	public void loadsTheAppsSortedByLabelAndOpensOnTheFirstAppPage() throws Exception {
		// Notes is installed before Browser, so the expected order can come only from sorting by
		// label.
		Start.install("Notes", "com.example.notes/.Main");
		Start.install("Browser", "com.android.browser/.BrowserActivity");
		HomeFragmentActivity activity = Start.startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The pager opens on page 1, the first app grid, and the launcher's own "Transparent"
		// entry is sorted in with the installed labels.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Arrays.asList("Browser", "Notes", "Transparent"),
				Start.labels(Start.gridOf(pager, 1)));
	}

	@Test
	public void theDockHoldsTheFavouritesThatSuitTheSimState() throws Exception {
		Start.install("Play Store", "com.android.vending/.AssetBrowserActivity");
		Start.install("Email", "com.android.email/.Welcome");
		Start.install("Calendar", "com.android.calendar/.AllInOneActivity");
		Start.install("Browser", "com.android.browser/.BrowserActivity");
		Start.install("Phone", "com.android.contacts/.activities.DialtactsActivity");
		Start.install("People", "com.android.contacts/.activities.PeopleActivity");
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The dock is expected to show Play Store, Email, Calendar and Browser both with no SIM
		// and with an unknown SIM state; Phone and People stay out of it.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		AdapterView<?> dock = (AdapterView<?>) Start.startLoaded().findViewById(R.id.footerView);
		assertEquals(Arrays.asList("Play Store", "Email", "Calendar", "Browser"), Start.labels(dock));

		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
		HomeFragmentActivity activity = Start.startLoaded();
		dock = (AdapterView<?>) activity.findViewById(R.id.footerView);
		assertEquals(Arrays.asList("Play Store", "Email", "Calendar", "Browser"), Start.labels(dock));
		// Position 3 is Browser; "com.android.browser/.BrowserActivity" unflattens to the class
		// com.android.browser.BrowserActivity, which the started intent must name.
		dock.performItemClick(null, 3, 3);
		assertEquals("com.android.browser.BrowserActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With a SIM: no messaging app here, so its slot keeps the launcher icon
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		dock = (AdapterView<?>) Start.startLoaded().findViewById(R.id.footerView);
		// Slot 2 still holds an AppInfo, but with an empty title, so labels() yields "" there
		// instead of skipping it. Its icon is compared by the resource id the drawable was created
		// from.
		assertEquals(Arrays.asList("Phone", "People", "", "Browser"), Start.labels(dock));
		assertEquals(R.drawable.ic_launcher,
				shadowOf(((AppInfo) dock.getAdapter().getItem(2)).getIcon()).getCreatedFromResId());
	}

	@Test
	public void theDrawerTurnsTheCameraOnOrSetsAWallpaper() throws Exception {
		HomeFragmentActivity activity = Start.startLoaded();
		MyApplication application = (MyApplication) activity.getApplication();
		ListView drawer = (ListView) activity.findViewById(R.id.list_left_drawer);
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// Robolectric draws no frames: when the apps load after the first layout, the drawer's
		// slide open is run here
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// computeScroll steps the drawer's slide, so its offset has moved by the time
		// isDrawerVisible reads it.
		drawerLayout.computeScroll();
		assertTrue(drawerLayout.isDrawerVisible(drawer));
		List<String> words = new ArrayList<String>();
		// Entries 0 and 1 take their words from Constant.resTitle. Entry 2 is the first wallpaper,
		// which lies past that array, so its caption is empty.
		for (int i = 0; i < 3; i++) {
			words.add(((TextView) drawer.getAdapter().getView(i, null, drawer)
					.findViewById(android.R.id.text1)).getText().toString());
		}
		assertEquals(Arrays.asList("Transparent", "Change effect", ""), words);
		SurfaceView surfaceView = (SurfaceView) activity.findViewById(R.id.surfaceView);

		// Entry 0 turns the camera on. The assertSame on initCamera checks that a second call
		// hands back the camera already held rather than a new one.
		drawer.performItemClick(null, 0, 0);
		ShadowCamera camera = shadowOf(application.getCamera());
		assertSame(application.getCamera(), application.initCamera());
		assertEquals(90, camera.getDisplayOrientation());
		assertSame(surfaceView.getHolder(), camera.getPreviewDisplay());
		assertTrue(camera.isPreviewing());
		application.cameraPause();
		assertFalse(camera.isPreviewing());
		application.cameraStart();
		assertTrue(camera.isPreviewing());

		// Entry 3 maps through Constant.res to bg_01, since index 2 is bg_00. Choosing it must
		// stop and release the camera, clear it from the application and set that wallpaper as the
		// SurfaceView's background.
		drawer.performItemClick(null, 3, 3);
		assertFalse(camera.isPreviewing());
		assertTrue(camera.isReleased());
		assertNull(application.getCamera());
		assertEquals(R.drawable.bg_01, shadowOf(surfaceView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void theEffectDialogSetsThePageTransformer() throws Exception {
		HomeFragmentActivity activity = Start.startLoaded();
		ListView drawer = (ListView) activity.findViewById(R.id.list_left_drawer);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		drawer.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Arrays.asList("Default", "Zoom out", "Depth"),
				Arrays.asList(shadowOf(dialog).getItems()));
		shadowOf(dialog).clickOnItem(1);
		// The transformer is read from ViewPager's private mPageTransformer field, because
		// ViewPager has no public getter for it.
		assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof ZoomOutPageTransformer);
		drawer.performItemClick(null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof DepthPageTransformer);

		// The pager is put on page 0 first, so the checks after choosing Default show that a new
		// adapter is installed while the current page stays where it was.
		pager.setCurrentItem(0, false);
		PagerAdapter before = pager.getAdapter();
		drawer.performItemClick(null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertNull(ReflectionHelpers.getField(pager, "mPageTransformer"));
		assertFalse(before == pager.getAdapter());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void aPackageChangeReloadsTheAppsOnTheSamePage() throws Exception {
		// 20 apps plus the launcher's own entry make 21 entries, so page 2 holds only Transparent;
		// "Zebra" sorts after it and should join it on page 2.
		Start.installApps(0, 20);
		HomeFragmentActivity activity = Start.startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(2, false);
		PagerAdapter before = pager.getAdapter();

		Start.install("Zebra", "com.example.zebra/.Main");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.zebra")));
		// The reload runs in the background; await idles the main looper until a new adapter
		// object replaces the old one, and page 2 must still be current after that.
		Start.await(() -> pager.getAdapter() != before);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Arrays.asList("Transparent", "Zebra"), Start.labels(Start.gridOf(pager, 2)));
	}

	@Test
	public void aLauncherClosedBeforeItsAppsAreLoadedLeavesNoReceiver() throws Exception {
		// The AsyncTask executor is paused so the activity is set up and destroyed before its load
		// can finish. Running the queued work afterwards and idling the looper lets the late
		// result arrive, and no broadcast receiver may be left registered.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Robolectric.buildActivity(HomeFragmentActivity.class).setup().destroy();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
