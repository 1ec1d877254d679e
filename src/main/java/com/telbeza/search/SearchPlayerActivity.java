/*
 * Screen that searches players by a text query and shows the matches in a list. Each search runs
 * PlayerSearchTask, which calls Player.searchPlayers and Banner.loadBannersDefault on a worker
 * thread, then builds the list adapter on the UI thread. The static instance supplies the task
 * with its context and strings.
 */
package com.telbeza.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

public class SearchPlayerActivity extends ParentActivity {
	private ListView resultsList;
	private EditText queryInput;
	private ImageButton searchButton;

	/**
	 * Assigned in onCreate and pointing at the most recently created activity, which the task uses
	 * for the adapter and for strings.
	 */
	public static SearchPlayerActivity instance;

	private class PlayerSearchTask extends AsyncTask<String, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }

        @Override
		protected ArrayList<Object> doInBackground(String... params) {
			// The result list is passed to Banner.loadBannersDefault before it is returned, so the
			// adapter receives the list as that call left it.
			ArrayList<Object> results = Player.searchPlayers(params[0]);
			Banner.loadBannersDefault(results);
			return results;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> results) {
            hideSpinner();
			VisualArrayAdapter adapter = new VisualArrayAdapter(instance, 0, results);
			adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_4);
			resultsList.setAdapter(adapter);

			adapter.notifyDataSetChanged();
			// An empty result hides the list and shows the no-results view with the
			// nosearchresults text; otherwise the no-results view is hidden and the list shown.
			if (results.size() > 0) {
				hideNoResults();
				resultsList.setVisibility(View.VISIBLE);
			} else {
				resultsList.setVisibility(View.GONE);
				setNoResultsText(instance.getString(StringIds.nosearchresults));
				showNoResults();
			}
		}
	}
	public void loadPlayerSearch(View v) {
		String searchString = queryInput.getText().toString();
		// Starts the search first, then hides the keyboard using the query field's window token.
		new PlayerSearchTask().execute(searchString);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(queryInput.getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		instance = this;
		setActionBarTitle(instance.getString(StringIds.searchplayer));
		queryInput = (EditText) findViewById(ViewIds.txtSearchQuery);
		queryInput.setOnEditorActionListener(new PlayerSearchEditorListener(this));
		resultsList = (ListView) findViewById(ViewIds.playerListView);
		resultsList.setOnItemClickListener(new PlayerItemClickListener(this));

		queryInput.setImeActionLabel(instance.getText(StringIds.search), KeyEvent.KEYCODE_ENTER);
		queryInput.setOnKeyListener(new PlayerSearchKeyListener(this));
		searchButton = (ImageButton)findViewById(ViewIds.btnSearch);
		searchButton.setOnClickListener(new PlayerSearchClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_player_playersearch);
		return builder;
	}
}
