/*
 * List fragment whose list sits inside a pull-to-refresh layout. onCreateView inflates the list
 * layout and wraps it in a SwipeRefreshLayout subclass that asks the fragment's list whether it
 * can still scroll up, so a downward pull starts a refresh only at the top of the list. The color,
 * listener and refreshing setters forward to that layout, so onCreateView must have run before
 * they are called.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.res.LayoutIds;

public class SwipeRefreshListFragment extends android.support.v4.app.ListFragment
{

	private static boolean canListScrollUp(ListView listView)
	{
		// In the manual check, first visible position 0 with the first child's top at 0 and top
		// padding 0 means the list is at its top, so the result is false.
		if (Build.VERSION.SDK_INT >= 14)
		{
			// For ICS and above the compat helper reports whether the list can scroll up
			return android.support.v4.view.ViewCompat.canScrollVertically(listView, -1);
		}
		else
		{
			// Pre-ICS we need to manually check the first visible item and the child view's top
			// value
			return listView.getChildCount() > 0 &&
					(listView.getFirstVisiblePosition() > 0
					|| listView.getChildAt(0).getTop() < listView.getPaddingTop());
		}
	}

	private SwipeRefreshLayout refreshLayout;
	
	
	private class ScrollAwareRefreshLayout extends SwipeRefreshLayout {
		
		public ScrollAwareRefreshLayout(Context context)
		{
			super(context);
		}

		// Reports whether the visible list can still scroll up
		@Override
		public boolean canChildScrollUp() 
		{
			
			ListView listView = getListView();
			
			// A list that is not visible counts as not scrollable, so the pull gesture still
			// triggers a refresh.
			if(listView.getVisibility() == ListView.VISIBLE)
			{
				return canListScrollUp(listView);
			}
			else
				return false;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater,container,savedInstanceState);
		// Inflate the layout for this fragment
	
		View view = inflater.inflate(LayoutIds.fragment_pager_list, container, false);
		// Built from the container's context, so container must not be null.
		refreshLayout = new ScrollAwareRefreshLayout(container.getContext());
		refreshLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The wrapper fills its parent, just as the inflated view fills the wrapper.
		refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return refreshLayout;
	}
	
	public void setRefreshColors(int colour1, int colour2, int colour3, int colour4)
	{
		refreshLayout.setColorScheme(colour1,colour2,colour3,colour4);
	}
	
	public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener)
	{
		refreshLayout.setOnRefreshListener(listener);
	}
	
	public SwipeRefreshLayout getRefreshLayout()
	{
		return refreshLayout;
	}
	
	public void setRefreshing(boolean b)
	{
		refreshLayout.setRefreshing(b);
	}
	
}
