/*
 * Shows a list of tournaments fetched from the server. onCreate wires up the list and the home
 * button, then starts TournamentListLoader. The loader shows the spinner, sends a
 * DOWNLOADTOURNAMENTS request off the UI thread and builds the list, then onPostExecute fills the
 * adapter or shows the no-results state. When the application controller holds a tournament with a
 * code, that tournament is moved to the top of the list. Tapping an item goes through
 * TournamentListItemClickListener, and the home button goes through ReloadClickListener2 to
 * reload.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class TournamentListActivity extends ParentActivity {
	private Activity activity;

	private ListView listView;
	private Button homeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		setActionBarTitle(getString(StringIds.home));
		listView = (ListView) findViewById(ViewIds.listView);
		listView.setOnItemClickListener(new TournamentListItemClickListener(this));

		homeButton = (Button) findViewById(ViewIds.go2home);
		homeButton.setOnClickListener(new ReloadClickListener2(this));

		// Loading starts on every onCreate, so a recreated activity fetches the list again from
		// the server.
		new TournamentListLoader().execute(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private class TournamentListLoader extends AsyncTask<Boolean, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			TournamentListActivity.this.showSpinner();
		}
		
		@Override
		protected ArrayList<Object> doInBackground(Boolean... args) {
			ArrayList<Object> result = new ArrayList<Object>();
			SyncRequest sr = new SyncRequest("DOWNLOADTOURNAMENTS");
			sr.appendLicense();
			// ChoiceCode depends on whether the app config marks this as a competition app.
			sr.addStringItem("ChoiceCode", ApplicationController.getAppConfig().isCompetitionApp()
					? "mostPopulairleagues"
					: "mostPopulair");
			sr.addStringItem("DomainID", activity.getString(StringIds.domainID));
			sr.addStringItem("SportID", activity.getString(StringIds.sportID));

			// Only a return of 0 from syncNow leads to parsing. Any other value leaves the list
			// empty at this point, so only the controller's current tournament, if there is one,
			// can appear.
			if (sr.syncNow() == 0) {
				Node n = XmlDocument.findGroup(sr.getRoot(), "Tournaments");
				if (n != null) {
					NodeList nodeList = n.getChildNodes();
					for (int i = 0; i < nodeList.getLength(); i++)
					{
						Tournament t = Tournament.fromNode(nodeList.item(i));
						// Entries whose parsed tournament code is null or empty are skipped.
						if (!TextUtils.isEmpty(t.getTournamentCode()))
						{
							// Ignore empty responses
							result.add(t);
						}
					}
				}
			}

			if ((applicationController.getTournamentOverview() != null) &&
					!TextUtils.isEmpty(applicationController.getTournamentOverview().getTournamentCode()))  {
				// Put a copy of the current tournament first
				for (Object to : result)
				{
					// Codes are compared case-insensitively. Breaking right after remove stops the
					// for-each loop before it goes on over the changed list.
					if ((to.getClass() == Tournament.class) && applicationController.getTournamentOverview().getTournamentCode().equalsIgnoreCase(((Tournament) to).getTournamentCode()))
					{
						result.remove(to);
						break;
					}
				}
				// The controller's own tournament object goes in at index 0, so it appears first
				// even when the server did not return it.
				result.add(0, applicationController.getTournamentOverview());
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {

			listView.setAdapter(new VisualArrayAdapter(activity, 0, result));
			// An empty result hides the list and shows the no-results view. The spinner is hidden
			// in both cases.
			if (result.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				hideNoResults();
			} else {
				listView.setVisibility(View.GONE);                                
				showNoResults();
			}
			TournamentListActivity.this.hideSpinner();
		}
	}

	@Override
        protected TableConfig createDrawerBuilder() {
                TableConfig tb = super.createDrawerBuilder();	
                tb.setLeftPadding(LayoutIds.activity_tournament_singletournamentlist);
                return tb;
        } 
        
	public void reload(View v) {
		Intent startNewActivityOpen = new Intent(this,LaunchActivity.class); 
		startNewActivityOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(startNewActivityOpen); 
		finish();
	}
}
