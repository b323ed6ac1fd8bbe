/*
 * Feeds an AdapterView one entry per drawable id in the given array. Each entry shows that image
 * and a caption: the caption is a string from Constant.resTitle for the first positions that array
 * covers, and empty for every later position.
 */
package com.calroren.transparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroren.transparent.Constant;
import com.calroren.transparent.R;

public class ImageAdapter extends BaseAdapter {

	Context context;
	int[] images;

	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id, not a drawable; getItemId below uses the position itself
		// as the id.
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only inflates when no view is passed in to reuse; the image and the caption are both set
		// on every call, so a reused view keeps no old content.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.img_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.image))
				.setImageResource(images[position]);
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(position < Constant.resTitle.length ? context
						.getString(Constant.resTitle[position]) : "");
		return convertView;
	}
}
