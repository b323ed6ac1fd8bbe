/*
 * Shows a live camera preview behind a pager of installed-app pages, with a favourites grid in the
 * footer and a side drawer for picking the background. onCreate attaches the camera callback to
 * the surface and starts LoadDataSync. That task runs loadData off the main thread, then fills the
 * pager, drawer and footer and hides the progress bar. Package add, remove and change broadcasts
 * run LoadDataOnly, which reloads the app data and rebuilds the pager on its current page. Drawer
 * choices switch between the camera preview and a fixed image, or open the page-transition effect
 * dialog.
 */
package com.calroren.transparent.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calroren.transparent.Constant;
import com.calroren.transparent.MyApplication;
import com.calroren.transparent.R;
import com.calroren.transparent.Util;
import com.calroren.transparent.adapter.AppInfoFooterAdapter;
import com.calroren.transparent.adapter.HomePagerAdapter;
import com.calroren.transparent.adapter.ImageAdapter;
import com.calroren.transparent.entity.AppInfo;

import java.util.List;

@SuppressLint("InlinedApi")
public class HomeFragmentActivity extends FragmentActivity {

	/**
	 * Page the pager opens on after the first load, reached with a smooth scroll through
	 * updateAdapter.
	 */
	private static final int HOME_PAGE_DEFAULT_POSITION = 1;

	/**
	 * Replaced on each loadData call, which runs on a background thread.
	 */
	public static List<AppInfo> appInfos;

	public List<AppInfo> appInfosFav;
	/**
	 * Page count derived from appInfos in loadData.
	 */
	public static int pageNumber;

	private ViewPager mPager;
	private HomePagerAdapter mPagerAdapter;
	private MyApplication application;

	private ListView listLeft;
	private DrawerLayout drawerLayout;
	private SurfaceView surfaceView;

	private GridView footerView;

	private ProgressBar progressBar;

	private AsyncTask<Void, Void, Void> loadDataSync;

	/**
	 * A single instance is kept so that onDestroy can unregister the same object that was
	 * registered.
	 */
	private final BroadcastReceiver applicationsReceiver = new ApplicationsIntentReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pager_main);

		Log.e("TinPTB", "" + savedInstanceState);

		application = (MyApplication) getApplicationContext();
		initView();
		initListener();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// With this callback attached, the camera preview starts on its own once the surface
		// exists.
		surfaceView.getHolder().addCallback(surfaceHolderCallBack);

		// The task handle is kept so that onDestroy can cancel it.
		loadDataSync = new LoadDataSync().execute();

		registerIntentReceivers();

		super.onCreate(savedInstanceState);
	}

	private void initListener() {
		footerView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent launcherIntent = new Intent();
				// The position indexes appInfosFav, the same list the footer adapter receives, so
				// grid cells line up with its entries. A failed launch is swallowed without
				// feedback.
				launcherIntent.setComponent(new ComponentName(appInfosFav.get(
						position).getPackageName(), appInfosFav.get(position)
						.getNameActivity()));
				try {
					startActivity(launcherIntent);
				} catch (Exception e) {
				}
			}
		});
	}

	private void initView() {
		mPager = (ViewPager) findViewById(R.id.pager);
		listLeft = (ListView) findViewById(R.id.list_left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		footerView = (GridView) findViewById(R.id.footerView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	/**
	 * Builds a new adapter instead of refreshing the old one, so pages reflect the latest loaded
	 * data.
	 */
	private void updateAdapter(int position) {
		mPagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(position, true);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	// Instance state is intentionally neither saved nor restored
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * The load runs in the background, then onPostExecute does all view work on the main thread
	 * once the data exists.
	 */
	private class LoadDataSync extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			updateAdapter(HOME_PAGE_DEFAULT_POSITION);

			initLeftList();

			registerIntentReceivers();

			AppInfoFooterAdapter footerAdapter = new AppInfoFooterAdapter(
					HomeFragmentActivity.this, HomeFragmentActivity.this.appInfosFav);

			footerView.setAdapter(footerAdapter);

			progressBar.setVisibility(View.GONE);

		}
	}

	/**
	 * Reload triggered by package changes; it keeps the user on the current page instead of
	 * jumping to the default.
	 */
	private class LoadDataOnly extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... params) {

			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateAdapter(mPager.getCurrentItem());
		}
	}

	private class ApplicationsIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			new LoadDataOnly().execute(mPager.getCurrentItem());
		}
	}

	private void registerIntentReceivers() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry package: data URIs, and without this scheme the filter would
		// not match them.
		filter.addDataScheme("package");
		registerReceiver(applicationsReceiver, filter);
	}

	private void notSupport() {
		Toast.makeText(HomeFragmentActivity.this,
				getString(R.string.not_support), Toast.LENGTH_LONG).show();
	}


	/**
	 * Every camera call is wrapped, so any camera failure shows the not-supported toast instead of
	 * crashing.
	 */
	SurfaceHolder.Callback surfaceHolderCallBack = new SurfaceHolder.Callback() {

		public void surfaceDestroyed(SurfaceHolder holder) {
			try {
				// When initCamera returns null, there is no preview to stop.
				if (application.initCamera() != null) {
					application.initCamera().stopPreview();
					application.cameraRelease();
				}
			} catch (Exception e) {
				notSupport();
			}
		}

		public void surfaceCreated(SurfaceHolder holder) {
			try {
				// Rotates the preview 90 degrees before binding it to this surface.
				application.initCamera().setDisplayOrientation(90);
				application.initCamera().setPreviewDisplay(holder);
			} catch (Exception e) {
				notSupport();
			}
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			try {
				if (application.initCamera() != null) {
					application.initCamera().startPreview();
				}
			} catch (Exception e) {
				notSupport();
			}
		}
	};

	/**
	 * Drawer row 0 turns the camera background on and row 1 opens the effect dialog. Every other
	 * row shows Constant.res at the same index, so Constant.res needs an entry for each such row.
	 */
	void initLeftList() {
		ImageAdapter adapter = new ImageAdapter(this, Constant.resThumb);
		listLeft.setAdapter(adapter);
		listLeft.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == 0) {
					enableTransparent();
				} else if (position == 1) {
					showDialog(DIALOG_EFFECT);
				} else {
					disableTransparent(position);
				}
			}
		});
		drawerLayout.openDrawer(listLeft);
	}

	private void disableTransparent(int position) {
		// The destroy callback is called directly to stop and release the camera. Removing the
		// callback afterwards stops later surface events from restarting the preview behind the
		// image.
		surfaceHolderCallBack.surfaceDestroyed(surfaceView.getHolder());
		surfaceView.getHolder().removeCallback(surfaceHolderCallBack);
		surfaceView.setBackgroundResource(Constant.res[position]);
	}

	private void enableTransparent() {
		// Mirror of disableTransparent: clears the image, starts the preview by hand with dummy
		// sizes, then re-attaches the callback for future surface events.
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		surfaceHolderCallBack.surfaceCreated(surfaceView.getHolder());
		surfaceHolderCallBack.surfaceChanged(surfaceView.getHolder(), 0, 0, 0);
		surfaceView.getHolder().addCallback(surfaceHolderCallBack);
	}

	/**
	 * Effect values are item indexes into R.array.effect. DIALOG_EFFECT is a dialog id, so sharing
	 * the value 1 with ZOOM_EFFECT does no harm.
	 */
	private static final int DEFAULT_EFFECT = 0;
	private static final int ZOOM_EFFECT = 1;
	private static final int DEPTH_EFFECT = 2;
	private static final int DIALOG_EFFECT = 1;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_EFFECT:
			AlertDialog.Builder builder;
			// The Holo dialog theme exists only from Honeycomb on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				builder = new AlertDialog.Builder(
						new ContextThemeWrapper(this,
								android.R.style.Theme_Holo_Dialog));
			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle(R.string.change_effect).setItems(R.array.effect,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							actionEffectChange(which);
						}
					});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	void actionEffectChange(int which) {
		switch (which) {
		case DEFAULT_EFFECT:
			// A null transformer removes the effect. Rebuilding the adapter recreates the pages
			// without changes left by the previous transformer.
			mPager.setPageTransformer(true, null);
			updateAdapter(mPager.getCurrentItem());
			break;
		case ZOOM_EFFECT:
			mPager.setPageTransformer(true, new ZoomOutPageTransformer());
			break;
		case DEPTH_EFFECT:
			mPager.setPageTransformer(true, new DepthPageTransformer());
			break;
		}
	}

	/**
	 * Called from a background thread by both tasks.
	 */
	public void loadData() {

		Util util = new Util();
		appInfos = util.loadAllApp(getApplicationContext());

		// 20 apps per page
		pageNumber = (appInfos.size() / 20) + 1;
		if ((appInfos.size() % 20) > 0) {
			pageNumber += 1;
		}

		// Read from util only after loadAllApp has run on it.
		appInfosFav = util.appFavorite;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(false) does not interrupt a running load but keeps onPostExecute from touching
		// destroyed views.
		loadDataSync.cancel(false);
		unregisterReceiver(applicationsReceiver);
	}
}
