/*
 * Holds one launchable activity's icon, label, package name and activity name, which the
 * constructor sets and the getters only read.
 */
package com.calroren.transparent.entity;

import android.graphics.drawable.Drawable;

public class AppInfo {

	private Drawable icon;
	private CharSequence title;
	private String packageName;
	private String nameActivity;

	public AppInfo(Drawable icon, CharSequence title, String packageName,
			String nameActivity) {
		this.icon = icon;
		this.title = title;
		this.packageName = packageName;
		this.nameActivity = nameActivity;
	}

	public Drawable getIcon() {
		return icon;
	}

	public CharSequence getTitle() {
		return title;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getNameActivity() {
		return nameActivity;
	}
}
