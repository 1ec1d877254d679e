/*
 * Runs the online entry flow as a two-page ViewPager. Page 0 is a RegulationsFragment built from
 * the activity's tournament and page 1 is a blank Fragment. The fragment reaches back through
 * OnButtonClickedListener to call showNextPage once its confirmation check passes. The regulations
 * fragment is kept in a static field so the static adapter can return it, which is why onCreate
 * must create it before the adapter is attached.
 */
package com.telbeza.onlineentry;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.onlineentry.regulations.ListenerFragment;
import com.telbeza.onlineentry.regulations.RegulationsFragment;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;

public class OnlineEntryActivity extends ParentActivity implements
		ListenerFragment.OnButtonClickedListener {

	private static final int pageCount = 2;
	private static OnlineEntryActivity instance;
	private ViewPager pager;
	private EntryPagerAdapter pagerAdapter;

	/**
	 * Static so the static nested adapter can reach it; each onCreate replaces it with a new
	 * instance.
	 */
	static RegulationsFragment regulationsFragment;

	public static class EntryPagerAdapter extends FragmentStatePagerAdapter {

		public EntryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// page count
		@Override
		public int getCount() {
			// Fixed at 2, so only position 0 gets the regulations page and position 1 gets the
			// fallback branches below.
			return pageCount;
		}

		// page title
		@Override
		public CharSequence getPageTitle(int position) {

			switch (position) {
			case 0:
				return ApplicationController.getAppContext().getString(StringIds.regulations);
			default:
				return "page: " + position;
			}
		}

		// page fragment
		@Override
		public Fragment getItem(int position) {

			switch (position) {
			case 0:
				// Returns the same instance on every call, so page 0 shows whichever fragment the
				// latest onCreate created.
				return regulationsFragment;

			default:
				return new Fragment();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		instance = this;
		loadExtras();
		// Runs after loadExtras and before the adapter is built, because getItem(0) hands out this
		// field.
		regulationsFragment = RegulationsFragment.newInstance(tournament);

		pagerAdapter = new EntryPagerAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(ViewIds.viewPager);
		pager.setAdapter(pagerAdapter);

	}

	@Override
	public void showNextPage() {
		// Example: on page 0, nextPage is 1, which passes the check because the count is 2.
		int nextPage = pager.getCurrentItem() + 1;

		if (pager.getAdapter().getCount() >= nextPage) {
			pager.setCurrentItem(nextPage);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_onlineentry_onlineentry);

		return builder;
	}
}
