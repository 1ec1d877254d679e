/*
 * Shows one team match as a header plus a three-page pager holding info, the sub-match list and a
 * statistics table for both teams. LoadMatchTask runs from onCreate and from each onResume. In the
 * background it refetches the match when its planned time is missing, then loads team statistics
 * and sub-matches. Afterwards it shows the header, fills the list and reveals the pager. The pages
 * read the activity's match, tournament and static matchesListView instead of holding their own
 * data. Comment saves and deletes run as background tasks, and on success they restart the screen
 * with startMatch and finish this instance.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.drawer.TableConfig;
import app.submatch.SubMatch;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceResponse;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.fragments.AddCommentFragment;
import com.telbeza.match.fragments.TeamMatchInfoFragment;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TeamMatchActivity extends TournamentParentActivity {

    /**
     * Request code checked in onActivityResult; only a result with this code and non-null data
     * reloads the match.
     */
    public static int matchEditRequestCode = 101;

    TeamMatchPagerAdapter pagerAdapter;
    ViewPager pager;
    private ParentMatchHeader matchHeader;

    /**
     * FragmentStatePagerAdapter may destroy and recreate page fragments as the user swipes, so
     * each page rebuilds itself from the activity's current state.
     */
    public class TeamMatchPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
    {

        public TeamMatchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is fixed at three, so the pager only asks getItem and getPageTitle for
            // positions 0 to 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(StringIds.info);

                case 1:
                    return getString(StringIds.matches);

                case 2:
                    return getString(StringIds.statistics);

                default:
                    // Fallback title numbered from one, e.g. position 3 gives "page 4".
                    return "page " + (position + 1);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // This stays a blank Fragment only for a position outside 0 to 2.
            Fragment fragment = new Fragment();
            Bundle args = new Bundle();
            switch (position)
            {
                case 0:
                    // The info page receives the match and tournament as they are at the moment
                    // the page is built.
                    fragment = TeamMatchInfoFragment.newInstance(match, tournament);
                    break;

                case 1:
                case 2:
                    fragment = new TeamMatchPageFragment();
                    // The list page and the statistics page share one fragment class, and the page
                    // number in the arguments picks the layout in onCreateView.
                    args.putInt("page", position);
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }
    }


    /**
     * The class is static nested so the framework can recreate it without an outer instance; it
     * reaches its data through getActivity and the page argument.
     */
    public static class TeamMatchPageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            Bundle args = getArguments();
            int i = args.getInt("page");
            // The cast requires the hosting activity to be a TeamMatchActivity.
            TeamMatchActivity activity = (TeamMatchActivity)getActivity();

            View inflatedView = null;
            switch (i)
            {
                case 1:
                    inflatedView = inflater.inflate(LayoutIds.activity_club_teammatches_fragment, container,false);
                    // matchesListView is static, so the list from the most recently created page-1
                    // view is the one editMatchClick and fillSubMatchesList use.
                    matchesListView = (ListView)inflatedView.findViewById(ViewIds.matchesListView);
                    // The cast needs the list's layout params to be margin params from its parent
                    // layout; the bottom margin is then set to the activity's sliderOffset.
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)matchesListView.getLayoutParams();
                    mlp.bottomMargin = activity.sliderOffset;
                    matchesListView.setLayoutParams(mlp);
                    matchesListView.setOnItemClickListener(new MatchItemClickListener(this, activity));
                    // The page is created after LoadMatchTask has shown the pager, so it fills
                    // itself with the sub-matches loaded so far.
                    activity.fillSubMatchesList();
                    break;
                    
                case 2:
                    inflatedView = inflater.inflate(LayoutIds.teammatchstatsactivity, container,false);

                    TextView v = (TextView)inflatedView.findViewById(ViewIds.team1MatchPoints);
                    // These counts come from the team fields filled by loadTeamMatchStatistics
                    // during LoadMatchTask.
                    v.setText(""+activity.match.getHomeClubTeam().getMatchPoints());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2MatchPoints);
                    v.setText(""+activity.match.getAwayClubTeam().getMatchPoints());

                    v = (TextView)inflatedView.findViewById(ViewIds.team1Won);
                    v.setText(""+activity.match.getHomeClubTeam().getMatchesWon());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Won);
                    v.setText(""+activity.match.getAwayClubTeam().getMatchesWon());

                    v = (TextView)inflatedView.findViewById(ViewIds.team1Draw);
                    v.setText(""+activity.match.getHomeClubTeam().getMatchesDrawn());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Draw);
                    v.setText(""+activity.match.getAwayClubTeam().getMatchesDrawn());

                    v = (TextView)inflatedView.findViewById(ViewIds.team1Lost);
                    v.setText(""+activity.match.getHomeClubTeam().getMatchesLost());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Lost);
                    v.setText(""+activity.match.getAwayClubTeam().getMatchesLost());

                    v = (TextView)inflatedView.findViewById(ViewIds.team1Matches);
                    // Matches played is the sum of won, drawn and lost, e.g. 3 won, 1 drawn and 2
                    // lost shows 6.
                    v.setText(""+(activity.match.getHomeClubTeam().getMatchesWon() + activity.match.getHomeClubTeam().getMatchesDrawn() + activity.match.getHomeClubTeam().getMatchesLost()));
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Matches);
                    v.setText(""+(activity.match.getAwayClubTeam().getMatchesWon() + activity.match.getAwayClubTeam().getMatchesDrawn() + activity.match.getAwayClubTeam().getMatchesLost()));

                    // update text labels for games and points if the sport is played in sets
                    if (ApplicationController.getAppConfig().getNumSets() > 0)
                    {
                        // The string resource ids go to TextView's resource overload, so the
                        // localized label text is shown; with zero sets the layout's own labels
                        // stay.
                        v = (TextView)inflatedView.findViewById(ViewIds.gamesText);
                        v.setText(StringIds.sets);
                        v = (TextView)inflatedView.findViewById(ViewIds.pointsText);
                        v.setText(StringIds.points);
                    }

                    v = (TextView)inflatedView.findViewById(ViewIds.team1Games);
                    v.setText(""+activity.match.getHomeClubTeam().getGamesFor());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Games);
                    v.setText(""+activity.match.getAwayClubTeam().getGamesFor());

                    // loadTeamMatchStatistics stores SubMatchPointsFor as setsAgainstTotal.
                    v = (TextView)inflatedView.findViewById(ViewIds.team1Points);
                    v.setText(""+activity.match.getHomeClubTeam().getSetsAgainstTotal());
                    v = (TextView)inflatedView.findViewById(ViewIds.team2Points);
                    v.setText(""+activity.match.getAwayClubTeam().getSetsAgainstTotal());

                    // The table is made visible only after every cell has been set.
                    TableLayout table = (TableLayout)inflatedView.findViewById(ViewIds.tableLayout);
                    table.setVisibility(View.VISIBLE);
                    break;
            }
            // This is null for any page number other than 1 or 2.
            return inflatedView;
        }
    }

    // Ask the user to confirm deleting a comment
    public void confirmDeleteComment(MatchComment comment) {

        final MatchComment deleteComment = comment;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(TournamentParentActivity.instance.getString(StringIds.confirmDeleteComment));
        // The yes button hands the comment to RetryClickListener, and the no button only closes
        // the dialog.
        builder.setPositiveButton(TournamentParentActivity.instance.getString(StringIds.yes), new RetryClickListener(this, deleteComment));
        builder.setNegativeButton(TournamentParentActivity.instance.getString(StringIds.no), null);
        builder.show();
    }

    /**
     * Deletes the comment passed to execute in the background, showing a progress dialog
     * meanwhile.
     */
    class SaveMatchTask extends AsyncTask<MatchComment, Void, ServiceResponse>
    {
        private ProgressDialog progressDialog;
        private MatchComment comment;

        @Override
        protected ServiceResponse doInBackground(MatchComment... params) {
            comment = params[0];
            // With no comment no request is made, and the null result makes onPostExecute only
            // dismiss the dialog.
            ServiceResponse jr = (comment != null)? comment.deleteComment() : null;
            return jr;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(TournamentParentActivity.instance, TournamentParentActivity.instance.getString(StringIds.pleasewait),
                    String.format("%s...", TournamentParentActivity.instance.getString(StringIds.saving)));
        }

        @Override
        protected void onPostExecute(ServiceResponse result) {
            progressDialog.dismiss();
            if (result != null)
            {
                if (result.isSuccess()) {
                    // A successful delete restarts the match screen from the current match,
                    // tournament and event, and then this instance finishes.
                    startMatch(match.getTournamentInfo(), match, match.getEventInfo());
                    finish();
                } else {
                    // On failure the server's message is shown in a dialog and the screen stays as
                    // it is.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TournamentParentActivity.instance);
                    builder.setTitle(TournamentParentActivity.instance.getString(StringIds.failed));
                    builder.setMessage(result.getMessage());
                    builder.setNegativeButton(TournamentParentActivity.instance.getString(StringIds.ok), null);
                    builder.show();
                }
            }
        }
    }

    /**
     * Saves a new or edited comment in the background and passes any non-null result to
     * onSaveResult.
     */
    private class SaveCommentTask extends AsyncTask<MatchComment, Void, ServiceResponse> {
        private ProgressDialog progressDialog;
        private MatchComment comment;

        @Override
        protected ServiceResponse doInBackground(MatchComment... params) {
            comment = params[0];
            ServiceResponse jr = (comment != null) ? comment.saveComment() : null;
            return jr;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(TournamentParentActivity.instance, TournamentParentActivity.instance.getString(StringIds.pleasewait),
                    TournamentParentActivity.instance.getString(StringIds.save));
        }

        @Override
        protected void onPostExecute(ServiceResponse result) {
            progressDialog.dismiss();
            if (result != null) {
                onSaveResult(comment, result);
            }
        }
    }

    // Handle the result of saving a comment
    public void onSaveResult(MatchComment comment, ServiceResponse jr)
    {
        // jr must be non-null; SaveCommentTask only calls this method with a result.
        if (jr.isSuccess())
        {
            // As after a delete, success restarts the match screen and closes this instance.
            startMatch(match.getTournamentInfo(), match, match.getEventInfo());
            finish();
        }
        else
        {
            // reset previous comment value to revert back so next edit starts from original value
            comment.setCommentText(comment.getPreviousCommentText());
            showError(TournamentParentActivity.instance.getString(StringIds.failed));
        }
    }

    /**
     * The branch depends on the arguments: an existing comment is edited, otherwise a new comment
     * is built for the match, and with neither an error is shown and no request is made.
     */
    public void submitComment(String comment, MatchComment matchComment, Match match) {

        if (matchComment != null)
        {
            // update text for existing comment instance and save it to the server
            matchComment.setCommentText(comment);
            new SaveCommentTask().execute(matchComment);
        }
        else if (match != null)
        {
            // create instance of new comment for this match and save it to the server
            MatchComment newComment = new MatchComment();
            // The new comment is tied to its match only through the match id and the tournament
            // code.
            newComment.setTeamMatchId(match.getMatchId());
            newComment.setTournamentCode(match.getTournamentCode());
            newComment.setCommentText(comment);
            new SaveCommentTask().execute(newComment);
        }
        else
        {
            showError(TournamentParentActivity.instance.getString(StringIds.invalidMatch));
        }
    }

    public void showAddCommentDialog(MatchComment comment) {

        // The dialog fragment receives the comment given here together with the activity's current
        // match.
        AddCommentFragment.newInstance(comment, match).show(getSupportFragmentManager(), "AddCommentFragment");
     }

    public void editMatchClick(View v)
    {
        // Editing proceeds only when the app meets the configured minimum version; otherwise the
        // required minimum version is shown in a message.
        if (applicationController.isAppUpToDate())
        {
            // v is a view inside a list row, and getPositionForView returns a negative value when
            // v is not in the list, which leaves item null and shows the general error.
            int currentPosition = matchesListView.getPositionForView(v);
            Object item = null;
            if (currentPosition >= 0)
                item = matchesListView.getItemAtPosition(currentPosition);
            // SubMatch here is the imported app.submatch.SubMatch, which a single-type import
            // prefers over the same-package class. The exact class comparison also rejects
            // subclasses.
            if (item != null && item.getClass() == SubMatch.class)
            {
                SubMatch subMatch = (SubMatch)item;
                // The sub-match gets the parent match attached before it is put into the intent
                // for MatchEditActivity.
                subMatch.setMatchContext(match);
                Intent myIntent = new Intent(TournamentParentActivity.instance, MatchEditActivity.class);
                myIntent.putExtra("subMatch", subMatch);
                myIntent.putExtra("tournament", tournament);
                // include the name of this activity as the calling activity on return
                myIntent.putExtra("activityName", "TeamMatchActivity");

                // Launched with startActivity rather than startActivityForResult, so this launch
                // does not come back through onActivityResult.
                startActivity(myIntent);
            }
            else
                showError(TournamentParentActivity.instance.getString(StringIds.generalError));
        }
        else
        {
            TournamentParentActivity parent = TournamentParentActivity.instance;
            parent.showMessage(String.format(parent.getString(StringIds.minVersionRequiredForEdit), "" + ApplicationController.getAppConfig().getMinEditVersion()), 1);
        }
    }

    /**
     * Falls back to the match passed to this screen when match is null. The header view is
     * looked up once and then reused.
     */
    private void showMatchHeader()
    {
        if (match == null)
            match = (Match) getIntent().getSerializableExtra("match");
        if (matchHeader == null)
            matchHeader = (ParentMatchHeader)findViewById(ViewIds.window_parentmatch_header);

        // Called after each load and edit result, so the header follows the latest match object.
        matchHeader.setMatch(match);
        matchHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so it is shared by every instance of this activity and points at the most recently
     * created page-1 list; it is null until that page is first built.
     */
    private static ListView matchesListView;

    private class LoadMatchTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected ArrayList<Object> doInBackground(Void... args) {
            // A null planned time triggers a refetch by tournament code and match id; if the fetch
            // returns null, the current match is kept.
            if (match.getPlannedTime() == null)
            {
                Match m = Match.getTeamMatch(tournament.getTournamentCode(), match.getMatchId());
                if (m != null)
                {
                    match = m;
                    // The refetched object needs its tournament set again, because the earlier
                    // setTournamentInfo call applied to the old object.
                    match.setTournamentInfo(tournament);
                }
            }
            // loadTeamMatchStatistics blocks on syncNow, so it runs here off the UI thread.
            loadTeamMatchStatistics();
            // Sub-matches are stored on match, where fillSubMatchesList and page 1 read them.
            match.loadSubMatches(true);
            // The task's result is unused; all loaded data lives on match.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> list)
        {
            showMatchHeader();

            fillSubMatchesList();
            // The pager is hidden in onResume and shown again here once the data is ready.
            pager.setVisibility(View.VISIBLE);
            if (TeamMatchActivity.this.clubTeam != null)
            {
                setActionBarTitle(TeamMatchActivity.this.clubTeam.getName());
            }
            // A match with a winner opens on the sub-match list page, scrolling there smoothly.
            if (match.getWinner() > 0) {
                pager.setCurrentItem(1, true);
            }

            hideSpinner();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays up until onPostExecute hides it.
            showSpinner();
        }
    }

    private void loadTeamMatchStatistics()
    {
        // calculate statistics for team match
        SyncRequest syncRequest = new SyncRequest("CALCULATETEAMMATCHSTATS");
        syncRequest.appendLicense();
        syncRequest.setCacheTimeout(300);
        syncRequest.addStringItem("TournamentCode", tournament.getTournamentCode());
        syncRequest.addIntegerItem("MatchID", match.getMatchId());
        syncRequest.addStringItem("LCID", getString(StringIds.LCID));

        // Zero from syncNow counts as success; on any other value the teams keep their earlier
        // figures and no error is shown.
        if (syncRequest.syncNow() == 0)
        {
            Node root = syncRequest.getGroup();
            if (root != null)
            {
                NodeList nodeList = root.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++)
                {
                    Node node = nodeList.item(i);
                    ClubTeam team;
                    // The first child node fills the home team and every later node fills the away
                    // team, so with more than two nodes the last one wins.
                    if (i == 0)
                    {
                        if (match.getHomeClubTeam() == null)
                            match.setHomeTeam(new ClubTeam());
                        team = match.getHomeClubTeam();
                    }
                    else
                    {
                        if (match.getAwayClubTeam() == null)
                            match.setAwayTeam(new ClubTeam());
                        team = match.getAwayClubTeam();
                    }
                    team.setMatchPoints(XmlDocument.getIntItem(node, "MatchPoints"));
                    team.setMatchesDrawn(XmlDocument.getIntItem(node, "MatchesDraw"));
                    team.setMatchesLost(XmlDocument.getIntItem(node, "MatchesLost"));
                    team.setMatchesWon(XmlDocument.getIntItem(node, "MatchesWon"));
                    team.setGamesFor(XmlDocument.getIntItem(node, "GamesFor"));
                    team.setSetsFor(XmlDocument.getIntItem(node, "SetsFor"));
                    team.setSetsAgainstTotal(XmlDocument.getIntItem(node, "SubMatchPointsFor"));
                    // SubMatchPointsAgainst is stored as the team's qualifying points.
                    team.setQualifyingPoints(XmlDocument.getIntItem(node, "SubMatchPointsAgainst"));
                }
            }
        }
        // The request is released on both the success path and the failure path.
        syncRequest.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results without data, get only the superclass handling.
        if (requestCode == matchEditRequestCode && data != null)
        {
            // Both extras are expected; without "match", the setTournamentInfo call below throws.
            match = (Match)data.getExtras().get("match");
            tournament = (Tournament)data.getExtras().get("tournament");
            match.setTournamentInfo(tournament);
            fillSubMatchesList();
            showMatchHeader();
        }
    }

    private void fillSubMatchesList()
    {
        // Until page 1 has been created there is no list to fill. The page fills it when it is
        // created.
        if (matchesListView != null)
        {
            // fill array list with each subMatch using a separate row in the listView
            VisualArrayAdapter adapter = new VisualArrayAdapter(this, 0, new ArrayList<Object>(match.getSubMatches()));
            matchesListView.setAdapter(adapter);
        }
    }

    @Override
    protected TableConfig createDrawerBuilder()
    {
        TableConfig builder = super.createDrawerBuilder();

        // Extends the inherited drawer configuration with this screen's layout id.
        builder.setLeftPadding(LayoutIds.activity_club_teammatcheswithstats);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadExtras must leave match non-null, because the next line dereferences it.
        loadExtras();
        match.setTournamentInfo(tournament);

        // The static instance is the context that the dialogs and tasks above use.
        instance = this;

        setActionBarTitle(getString(StringIds.matches));

        // The header is first shown from the extras, before any loading finishes.
        showMatchHeader();

        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = new TeamMatchPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(ViewIds.pager);
        pager.setAdapter(pagerAdapter);

        // onResume follows onCreate, so on first launch a second LoadMatchTask starts right after
        // this one.
        new LoadMatchTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        // hide page sliders
        if (pager!=null)
            pager.setVisibility(View.GONE);

        // reload the latest tournament match information
        new LoadMatchTask().execute();
    }
}
