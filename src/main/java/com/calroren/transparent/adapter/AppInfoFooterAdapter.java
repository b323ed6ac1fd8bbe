/*
 * Reuses AppInfoAdapter for a list of AppInfo and changes only the layout each entry is inflated
 * from.
 */
package com.calroren.transparent.adapter;

import android.content.Context;

import com.calroren.transparent.R;
import com.calroren.transparent.entity.AppInfo;

import java.util.List;

public class AppInfoFooterAdapter extends AppInfoAdapter {

	public AppInfoFooterAdapter(Context context, List<AppInfo> appInfos) {
		super(context, R.layout.item_footer, appInfos);
	}
}
