/*
 * Adapts a list of AppInfo to rows built from a layout the caller chooses, showing each app's
 * title and icon. The layout passed as idResource must contain views with the ids appName and
 * appIcon. getView looks these up once per inflated row and caches them in a ViewHolder stored as
 * the row's tag. setData swaps in a new backing list and asks attached views to refresh.
 */
package com.calroren.transparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroren.transparent.R;
import com.calroren.transparent.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoAdapter extends BaseAdapter{

	List<AppInfo> appInfos = new ArrayList<AppInfo>();
	Context context;
	int idResource;
	
	public AppInfoAdapter (Context context  , int idResource ,  List<AppInfo> appInfos) {
		this.context = context;
		this.idResource = idResource;
		// The caller's list is kept by reference, so later changes to it appear after the next
		// refresh.
		this.appInfos = appInfos;
	}
	
	public void setData(List<AppInfo> appInfos){
		this.appInfos = appInfos;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return appInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return appInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when setData swaps
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;

        if (convertView == null) {
        	LayoutInflater inflater=LayoutInflater.from(context);
        	// Inflated with a null parent, so the root's layout_ attributes are not applied
        	// against the list.
        	convertView=inflater.inflate(idResource, null);
        	holder=new ViewHolder();
        	holder.appTitleTxt=(TextView)convertView.findViewById(R.id.appName);
        	holder.appIconImg=(ImageView)convertView.findViewById(R.id.appIcon);
        	
        	convertView.setTag(holder);
        } else {
        	holder=(ViewHolder)convertView.getTag();
        }
        
        AppInfo appInfo = appInfos.get(position); 
		
        holder.appTitleTxt.setText(appInfo.getTitle());
		holder.appIconImg.setImageDrawable(appInfo.getIcon());
        return convertView;
	}
	
	class ViewHolder{
		ImageView appIconImg;
		TextView appTitleTxt;
	}
}
