package com.calroren.transparent;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.calroren.transparent.entity.AppInfo;
import com.calroren.transparent.ui.HomeFragmentActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device's part of the start: on a phone Android starts HomeFragmentActivity, here
 * Robolectric does. Run it with -Dtest=Start -Dapps="Label=package/.Activity,...".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Entries are Label=component, split at the first "=" only. Empty entries are skipped, and
		// so is the single empty entry from the "" default.
		for (String app : System.getProperty("apps", "").split(",")) {
			if (!app.isEmpty()) {
				String[] labelAndComponent = app.split("=", 2);
				install(labelAndComponent[0], labelAndComponent[1]);
			}
		}
		HomeFragmentActivity activity = startLoaded();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Page 0 is the search page, so app pages start at 1.
		for (int page = 1; page < pager.getAdapter().getCount(); page++) {
			System.out.println("App page " + page + ": " + labels(gridOf(pager, page)));
		}
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Dock: " + labels((AdapterView<?>) activity.findViewById(R.id.footerView)));
		System.out.println("Drawer entries: "
				+ ((AdapterView<?>) activity.findViewById(R.id.list_left_drawer)).getCount());

		View decor = activity.getWindow().getDecorView();
		// The decor has the size Robolectric gives the window. NATIVE graphics mode is what makes
		// draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}

	/** Puts a launcher activity, "package/.Activity", with this label on the device. */
	static void install(String label, String component) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName name = ComponentName.unflattenFromString(component);
		ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(name);
		info.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(name, filter);
	}

	/** Puts the apps "App NN" on the device, NN from from up to to, to left out. */
	static void installApps(int from, int to) {
		for (int i = from; i < to; i++) {
			// %02d keeps the label order numeric up to 99: "App 09" sorts before "App 10".
			install(String.format("App %02d", i), "com.example.app" + i + "/.Main");
		}
	}

	/** Starts the launcher and waits until its apps are loaded. */
	static HomeFragmentActivity startLoaded() throws InterruptedException {
		HomeFragmentActivity activity = Robolectric.setupActivity(HomeFragmentActivity.class);
		View progressBar = activity.findViewById(R.id.progressBar);
		// The progress bar going GONE marks the end of the app load.
		await(() -> progressBar.getVisibility() == View.GONE);
		return activity;
	}

	/** Runs the main looper until the background work is done, ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// The limit is 1000 × 10 ms, ten seconds. A timeout returns silently, so the caller's
		// assertions report the failure.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Shows page number page and returns its view. */
	static View pageOf(ViewPager pager, int page) {
		// The idle lets the page's fragment create its view before it is read.
		pager.setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idle();
		return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
	}

	/** Shows app page number page and returns its grid. */
	static AdapterView<?> gridOf(ViewPager pager, int page) {
		return (AdapterView<?>) pageOf(pager, page).findViewById(R.id.listApp);
	}

	static List<String> labels(AdapterView<?> view) {
		Adapter adapter = view.getAdapter();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The cast assumes AppInfo items, which holds for the grids, the dock and the search
			// results but not the drawer.
			labels.add(((AppInfo) adapter.getItem(i)).getTitle().toString());
		}
		return labels;
	}
}
