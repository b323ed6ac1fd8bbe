/*
 * Supplies pager pages: page 0 is a SearchFragment that filters the app list as text is typed, and
 * each later page is a HomeFragment showing a 20-app slice in a grid. Both read the app list and
 * the page count from static fields of HomeFragmentActivity, so those must be filled before the
 * pager asks for pages. Tapping an app launches it by explicit component, unless it is this app,
 * which shows a toast instead. A long press in the grid opens the system uninstall screen.
 */
package com.calroren.transparent.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.calroren.transparent.R;
import com.calroren.transparent.entity.AppInfo;
import com.calroren.transparent.ui.HomeFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
	Context context;
	
	public HomePagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// First page is the search page, the rest are app grid pages
		return (position == 0) ? SearchFragment.newInstance()
				: HomeFragment.newInstance(position - 1);
	}

	@Override
	public int getCount() {
		// The count includes the search page, so there are pageNumber - 1 app pages.
		return HomeFragmentActivity.pageNumber;
	}

	public static class SearchFragment extends Fragment {
		private ViewGroup viewGroup;
		private ListView listApp;
		EditText searchInput;
		private ImageButton searchClear;
		AppInfoAdapter appInfoAdapter;
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		/**
		 * Reused for every query: it is cleared and refilled on each text change.
		 */
		List<AppInfo> appInfosSearch = new ArrayList<AppInfo>();
		TextWatcher searchTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Matching is a case-insensitive substring test on the title, so the query "ma"
				// matches both "Maps" and "Gmail".
				appInfosSearch.clear();
				for (AppInfo appInfo : appInfos){
					if (appInfo.getTitle().toString().toLowerCase().contains(s.toString().toLowerCase())){
						appInfosSearch.add(appInfo);
					}
				}
				// An empty query shows no rows, even though every title matched and appInfosSearch
				// now holds the whole list.
				if (s.length() == 0) {
					appInfoAdapter.setData(new ArrayList<AppInfo>());
				} else {
					// The adapter keeps this same list object, so the next keystroke's clear
					// changes its contents before setData notifies the view.
					appInfoAdapter.setData(appInfosSearch);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		
		View.OnClickListener clearSearchClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting empty text fires onTextChanged with length 0, which empties the result
				// list.
				searchInput.setText("");
				
			}
		};

		static SearchFragment newInstance() {
			return new SearchFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			viewGroup = (ViewGroup) inflater.inflate(R.layout.pager_search,
					container, false);
			// initView must come first, because initData and initListener use the views it finds.
			initView();
			initData();
			initListener();
			return viewGroup;
		}
		
		private void initData() {
			appInfos = HomeFragmentActivity.appInfos;
			appInfoAdapter = new AppInfoAdapter(getActivity(), R.layout.item_search, new ArrayList<AppInfo>());
			listApp.setAdapter(appInfoAdapter);
		}

		void initView() {
			listApp = (ListView) viewGroup.findViewById(R.id.listResult);
			searchInput = (EditText) viewGroup.findViewById(R.id.search);
			searchClear = (ImageButton) viewGroup.findViewById(R.id.clear);
		}

		void initListener() {
			listApp.setOnItemClickListener(openAppItemClick);
			searchInput.addTextChangedListener(searchTextWatcher);
			searchClear.setOnClickListener(clearSearchClick);
		}
		
		AdapterView.OnItemClickListener openAppItemClick = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Position indexes the rows on screen, which come from appInfosSearch whenever a
				// query with matches is shown.
				if (appInfosSearch.size() != 0) {
					if(appInfosSearch.get(position).getPackageName().equals(getActivity().getPackageName())) {
						Toast.makeText(getActivity(), getString(R.string.application_is_running), //
								Toast.LENGTH_LONG).show();
					} else {
						Intent launcherIntent = new Intent();
						launcherIntent.setComponent(new ComponentName(
								appInfosSearch.get(position).getPackageName(),
								appInfosSearch.get(position).getNameActivity()));
						// Launch failures, such as an activity that cannot be found, are
						// swallowed, so the tap just does nothing.
						try {
							startActivity(launcherIntent);
						} catch (Exception e) {
						}
					}
				} else {
					if(appInfos.get(position).getPackageName().equals(getActivity().getPackageName())) {
						Toast.makeText(getActivity(), getString(R.string.application_is_running), //
								Toast.LENGTH_LONG).show();
					} else {
						Intent launcherIntent = new Intent();
						launcherIntent.setComponent(new ComponentName(
								appInfos.get(position).getPackageName(),
								appInfos.get(position).getNameActivity()));
						try {
							startActivity(launcherIntent);
						} catch (Exception e) {
						}
					}
				}
			}
		};
	}

	public static class HomeFragment extends Fragment {
		private GridView listApp;
		private ViewGroup viewGroup;
		int pageNumbers;
		int position;
		List<AppInfo> appInfos;
		boolean longClick;
		private AppInfoAdapter appInfoAdapter;

		/**
		 * The index is passed in the arguments bundle, so it survives when the state pager
		 * recreates the fragment.
		 */
		static HomeFragment newInstance(int num) {
			HomeFragment f = new HomeFragment();
			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("position", num);
			f.setArguments(args);

			return f;
		}

		public int getPageNumbers() {
			return pageNumbers;
		}

		public void setPageNumbers(int pageNumbers) {
			this.pageNumbers = pageNumbers;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			viewGroup = (ViewGroup) inflater.inflate(R.layout.activity_main,
					container, false);

			initView();
			initData();
			initListener();

			return viewGroup;
		}
		
		void initView() {
			listApp = (GridView) viewGroup.findViewById(R.id.listApp);
		}
		
		void initData() {
			// This local shadows the position field; the page index comes only from the arguments,
			// and the field is left untouched.
			int position = 0;
			if (getArguments() != null)
				position = getArguments().getInt("position");

			appInfos = HomeFragmentActivity.appInfos;
			// 20 apps per page; the last app page takes the remainder
			int start = position * 20;
			int end = (position + 1) * 20;
			if (position == HomeFragmentActivity.pageNumber - 1 - 1) { end = appInfos.size(); }
			// subList returns a view backed by the shared list rather than a copy, and the
			// listeners' positions are relative to this slice.
			appInfos = appInfos.subList(start, end);
			appInfoAdapter = new AppInfoAdapter(getActivity(), R.layout.item,   appInfos);
			listApp.setAdapter(appInfoAdapter);
		}

		void initListener() {
			listApp.setOnItemClickListener(openAppItemClick);
			listApp.setOnItemLongClickListener(uninstallAppItemLongClick);
		}

		AdapterView.OnItemLongClickListener uninstallAppItemLongClick = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Returning true consumes the long press, so no ordinary click is also delivered
				// for it.
				uninstallApp(appInfos.get(position).getPackageName());
				return true;
			}
		};
		

		AdapterView.OnItemClickListener openAppItemClick = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if(appInfos.get(position).getPackageName().equals(getActivity().getPackageName())) {
					Toast.makeText(getActivity(), getString(R.string.application_is_running), //
							Toast.LENGTH_LONG).show();
				} else {
					Intent launcherIntent = new Intent();
					launcherIntent.setComponent(new ComponentName(appInfos.get(position)
							.getPackageName(), appInfos.get(position).getNameActivity()));
					try {
						startActivity(launcherIntent);
					} catch (Exception e) {}
				}
				
			}

		};
		
		void uninstallApp(String packageName) {
			// The package: scheme with ACTION_DELETE opens the system uninstall confirmation for
			// that package.
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
			startActivityForResult(intent, 0);
		}

	}
}
