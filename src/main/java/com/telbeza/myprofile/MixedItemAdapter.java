/*
 * Shows a list of mixed favourite objects and picks each row's view from the item's kind.
 * VisualArrayAdapter.getViewTypeOf gives the view type, and both getItemViewType and getView use
 * it, so a recycled row is only reused for an item of the same type. Each known type hands the
 * binding to a static method on the item's own class.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;

public class MixedItemAdapter extends ArrayAdapter<Object>
{
	/**
	 * Passed to the item classes' bind methods so they can inflate their rows.
	 */
	private LayoutInflater inflater;
	
	public MixedItemAdapter(Context context, ArrayList<Object> entries)
	{
		// The layout id is 0 because getView never uses ArrayAdapter's default inflation.
		super(context, 0, entries);
		inflater = LayoutInflater.from(context);
	}
	
	private int itemViewType (Object input)
	{
		return VisualArrayAdapter.getViewTypeOf(input);
	}
	
	@Override
	public int getItemViewType(int position)
	{
		Object item = getItem(position);
		return itemViewType(item);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Object item = getItem(position);
		
        // Types 5, 4, 9, 7 and 2 map to club team, club, draw, player and tournament. Each cast
        // relies on getViewTypeOf giving that number only for that class.
        switch (itemViewType(item))
        {
        	case 5:
        		return ClubTeam.bindFavouriteView(convertView, parent,
        			(ClubTeam)item, inflater);
        	case 4:
        		return Club.bindFavouriteItemView(convertView, parent,
        			(Club)item, inflater);
        	case 9:
        		return Draw.getFavouriteView(convertView, parent,
        				(Draw)item, inflater);
        	case 7:
        		return Player.getFavouriteView(convertView, parent,
        			(Player)item, inflater);
        	case 2:
        		return Tournament.createView(convertView, parent,
        			(Tournament)item, inflater);
        }
        
        // Any other type gets an empty View, so an unknown item shows as a blank row instead of
        // throwing.
        return new View(parent.getContext());
	}
	
	@Override
	public int getViewTypeCount()
	{
		// This count must cover every value getViewTypeOf returns, because ListView needs every
		// item's view type to be below it.
		return VisualArrayAdapter.VIEW_TYPE_COUNT;
	}
}
