package com.telbeza.tournament;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.tournament.model.TournamentEvent;

//-- 
//-- List of seedings
//-- 
public class TournamentSeedingsChoiceActivity extends TournamentParentActivity
{
	private ListView listView;
	private SeedingsAdapter seedingsAdapter;

	/**
	 * Only events with at least one seeded entry end up here. The adapter wraps this same list, so
	 * later changes show after notifyDataSetChanged.
	 */
	public ArrayList<Object> seedings;
	public static TournamentSeedingsChoiceActivity current = null;

	// ====================================

	/**
	 * called when the screen is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Static reference to the most recently created instance; a new instance overwrites it.
		TournamentSeedingsChoiceActivity.current = this;

		loadExtras();

		// set the title
		setActionBarTitle(getString(StringIds.seedings));

		// only events that have seeded entries are listed
		seedings = new ArrayList<>();
		// Without an event list, seedings stays empty and the no-results view is shown below.
		if (tournament.getEvents() != null)
		{
			for (int i = 0; i < tournament.getEvents().size(); i++)
			{
				// Every element of getEvents() is cast to TournamentEvent; any other type throws
				// ClassCastException.
				TournamentEvent te = (TournamentEvent)tournament.getEvents().get(i);
				if (te.getSeededEntryCount() > 0)
					seedings.add(te);
			}
		}
		seedingsAdapter = new SeedingsAdapter(this, seedings);

		listView = (ListView)this.findViewById(ViewIds.ListView);
		listView.setAdapter(seedingsAdapter);
		seedingsAdapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new SeedingsChoiceItemClickListener(this));

		// With no seeded events, the list is set to GONE so it takes no space, and the noresults
		// view replaces it.
		if (seedings.size() == 0)
		{
			this.findViewById(ViewIds.noresults).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		// Adjust the bottom margin so listview will end above the slider
		ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
		// The bottom margin equals sliderOffset, so the last rows stay above the slider.
		vlp.bottomMargin = this.sliderOffset;
		listView.setLayoutParams(vlp);
	}

	// ====================================

	/**
	 * called when the screen is displayed
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// no activity specific logic here
	}

	// ====================================

	@Override
	protected TableConfig createDrawerBuilder()
	{
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
		return builder;
	}

	// ====================================

	//-- ListView adapter
	//--
	public class SeedingsAdapter extends ArrayAdapter<Object>
	{
		private ArrayList<Object> items;
		private LayoutInflater inflater;

		public SeedingsAdapter(Context context, ArrayList<Object> seedings)
		{
			super(context, 0, seedings);
			this.items = seedings;

			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * creates the view's contents for the ListItem view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// get the location of the data item
			Object o = items.get(position);
			// Only items whose class is exactly TournamentEvent get a row; a subclass does not
			// pass this equality check.
			if (o != null)
			{
				if (o.getClass() == TournamentEvent.class)
				{
					// this is event data
					TournamentEvent te = (TournamentEvent)o;
					View view = convertView;

					// create the view from the layout and set its data
					view = this.inflater.inflate(LayoutIds.list_seedingchoice_item, null);
					TextView name = (TextView)view.findViewById(ViewIds.name);
					ImageView eventImage = (ImageView)view.findViewById(ViewIds.eventimage);
					name.setText(te.getName());

					Drawable img = te.getIcon();
					// INVISIBLE keeps the image's space, so the row layout does not shift for
					// events without an icon.
					if (img != null)
					{
						eventImage.setImageDrawable(img);
						eventImage.setVisibility(View.VISIBLE);
					}
					else
						eventImage.setVisibility(View.INVISIBLE);

					// return the completed view
					convertView = view;
				}
			}
			return convertView;
		}
	}
}
