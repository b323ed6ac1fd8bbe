/*
 * Builds the list of launchable apps, sorted by display label, and as a side effect fills
 * appFavorite with four shortcut slots. The slots start as placeholders with the launcher icon and
 * empty strings. Matching installed apps then overwrite them. Which apps may fill slots 0 to 2
 * depends on whether the phone reports a SIM card, while slot 3 is always the browser.
 */
package com.calroren.transparent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.calroren.transparent.entity.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Util {
	/**
	 * Each loadAllApp call appends four more placeholders, and only indexes 0 to 3 are ever
	 * replaced.
	 */
	public List<AppInfo> appFavorite = new ArrayList<AppInfo>();

	public List<AppInfo> loadAllApp(Context context) {

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		boolean noSimCard = false;
		// Only the absent and unknown SIM states count as no SIM; every other state keeps the
		// phone-oriented favourites.
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_UNKNOWN:
			noSimCard = true;
			break;
		}

		/* Add default */
		for (int i = 0; i < 4; i++) {
			appFavorite.add(new AppInfo(context.getResources().getDrawable(
					R.drawable.ic_launcher), "", "", ""));
		}
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.GET_INTENT_FILTERS);
		// Sorting by the label the package manager shows gives the returned list its
		// alphabetical-by-label order.
		Collections.sort(
				list,
				new ResolveInfo.DisplayNameComparator(context.getPackageManager()));
		PackageManager pm = context.getPackageManager();
		for (ResolveInfo resolveInfo : list) {
			AppInfo appInfo = new AppInfo(resolveInfo.loadIcon(pm),
					resolveInfo.loadLabel(pm), resolveInfo.activityInfo.packageName,
					resolveInfo.activityInfo.name);
			appInfos.add(appInfo);
			// If several apps match the same slot, the one later in sorted order wins, because set
			// overwrites the earlier one.
			if (noSimCard) {
				/* play store, email and calendar */
				if (appInfo.getPackageName().equals("com.android.vending")) {
					appFavorite.set(0, appInfo);
				}
				if (appInfo.getPackageName().equals("com.android.email")) {
					appFavorite.set(1, appInfo);
				}
				if (appInfo.getPackageName().equals("com.android.calendar")) {
					appFavorite.set(2, appInfo);
				}
			} else {
				/* contact, messages; web browser */
				if (appInfo
						.getNameActivity()
						.equals("com.android.contacts.activities.DialtactsActivity")) {
					// Main contacts
					appFavorite.set(0, appInfo);
				}
				if (appInfo
						.getNameActivity()
						.equals("com.android.contacts.activities.PeopleActivity")) {
					// People
					appFavorite.set(1, appInfo);
				}
				if (appInfo.getPackageName().equals("com.android.mms")) {
					appFavorite.set(2, appInfo);
				}
			}
			// Checked outside the SIM branch, so the browser can fill slot 3 in both cases.
			if (appInfo.getPackageName().equals("com.android.browser")) {
				appFavorite.set(3, appInfo);
			}
		}
		return appInfos;
	}
}
