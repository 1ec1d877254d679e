/*
 * Shows a tournament's live matches in a list, one row per court element, and switches between the
 * list and a no-results view as data arrives. onCreate builds a LivescoreLoader and an adapter,
 * onResume starts the loader for this activity, and onPause and onDestroy stop its periodic
 * refresh. The loader calls back through its static context, and its UI-thread callback calls
 * showMatches.
 */
package com.telbeza.livescore;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

public class LivescoreActivity extends TournamentParentActivity {

  private VisualArrayAdapter adapter;

  ListView listView;

  /**
   * Static reference to the most recently created instance; onResume passes it to the loader, so
   * updates go to the latest screen.
   */
  public static LivescoreActivity instance3;

  LivescoreLoader liveScore2;

  TextView noResultsView2;

  @Override
  protected TableConfig createDrawerBuilder() {
    TableConfig screenConfig = super.createDrawerBuilder();

    screenConfig.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
    return screenConfig;
  }

  private Runnable createShowListRunnable() {
    return new ShowListRunnable(this);
  }

  private Runnable createNoResultsRunnable() {
    return new NoResultsRunnable(this);
  }

  /**
   * Called on the UI thread by UpdateRunnable. loadMatches replaces the static list on each run,
   * so the list given to the adapter in onCreate is not the one that gets filled later; this
   * method therefore clears the adapter and re-adds every match. A null or empty list shows the
   * no-results view instead.
   */
  public void showMatches() {
    hideSpinner();
    adapter.clear();

    if (liveScore2.getMatches() != null && liveScore2.getMatches().size() > 0) {
      runOnUiThread(createShowListRunnable());
      adapter.notifyDataSetChanged();
      for (int i = 0; i < liveScore2.getMatches().size(); i++) {
        adapter.add(liveScore2.getMatches().get(i));
      }
    }
    else {
      runOnUiThread(createNoResultsRunnable());
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarTitle(getString(StringIds.livescore));
    instance3 = this;
    showSpinner();

    liveScore2 = new LivescoreLoader();

    adapter = new VisualArrayAdapter(this, liveScore2.getMatches());
    adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_8);

    listView = (ListView) findViewById(ViewIds.ListView);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new LivescoreItemClickListener(this));

    noResultsView2 = (TextView) findViewById(ViewIds.noresults);

    // The bottom margin is set to the inherited sliderOffset. The cast throws ClassCastException
    // if the parent's layout params are not MarginLayoutParams.
    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
    marginParams.bottomMargin = sliderOffset;
    listView.setLayoutParams(marginParams);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    liveScore2.stopRefresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removing the pending refresh ends the repeat cycle, and onResume starts a new one.
    liveScore2.stopRefresh();

  }

  @Override
  public void onResume() {
    super.onResume();
    liveScore2.start3(instance3, tournament);
  }

}
