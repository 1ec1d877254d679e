/*
 * Shows the club team's players on two swipeable pages, men first and women second, each list
 * split into sections by the first letter of the last name. onCreate starts LoadPlayersTask, which
 * builds menPlayers and womenPlayers off the UI thread and only then creates and attaches the
 * pager adapter. Each page is a PlayerListFragment that reads its list from the hosting activity
 * in showPlayers, called from onActivityCreated and from the adapter's instantiateItem, with a
 * null pagerAdapter meaning the lists are not ready. Tapping a player opens
 * TournamentPlayerActivity with the player, tournament and club.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.TournamentPlayerActivity;

import java.util.ArrayList;

public class ClubTeamPlayersActivity extends TournamentParentActivity {
    /**
     * SectionItem letter headers interleaved with Player objects, built by LoadPlayersTask and
     * shown on page 0; womenPlayers is the same for page 1.
     */
    ArrayList<Object> menPlayers;
    ArrayList<Object> womenPlayers;

    /**
     * Stays null until LoadPlayersTask.onPostExecute, after both lists are built; showPlayers
     * treats null as not ready.
     */
    PlayersPagerAdapter pagerAdapter;
    ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadExtras();

        setActionBarTitle(getString(StringIds.players));

        this.clubTeam.setTournament(this.tournament);

        pager = (ViewPager)findViewById(ViewIds.pager);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)pager.getLayoutParams();
        params.bottomMargin = sliderOffset;
        pager.setLayoutParams(params);

        new LoadPlayersTask().execute();
    }

    public static class PlayersPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public PlayersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages: 0 for men, 1 for women.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet;
            // the position becomes the fragment's page index.
            return PlayerListFragment.newInstance(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Fragments restored before the players were loaded get their list here.
            ((PlayerListFragment)item).showPlayers();
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                default:
                    // Only for positions other than 0 and 1, which getCount never yields.
                    return "OBJECT " + (position + 1);
                case 0:
                    return ApplicationController.getAppContext().getString(StringIds.men);
                case 1:
                    return ApplicationController.getAppContext().getString(StringIds.women);
            }
        }
    }

    public static class PlayerListFragment extends ListFragment {
        int pageIndex;
        static PlayerListFragment newInstance(int num) {
            PlayerListFragment fragment = new PlayerListFragment();
            // Supply num input as an argument.
            Bundle args = new Bundle();
            // Stored as an argument so it is still there when the fragment is recreated, and read
            // back in onCreate.
            args.putInt("num", num);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(LayoutIds.fragment_pager_list, container, false);
            return view;
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Object obj = l.getAdapter().getItem(position);

            // Only objects whose class is exactly Player open a detail screen; taps on SectionItem
            // headers do nothing.
            if (obj.getClass() == Player.class) {
                ClubTeamPlayersActivity activity = (ClubTeamPlayersActivity)this.getActivity();

                Intent playerIntent = new Intent(activity, TournamentPlayerActivity.class);
                playerIntent.putExtra("player", (Player)obj);
                playerIntent.putExtra("tournament", activity.tournament);
                playerIntent.putExtra("club", activity.club);
                startActivity(playerIntent);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // If the players are not loaded yet this returns early, and instantiateItem calls it
            // again once the pager gets its adapter.
            showPlayers();
        }

        // Relies on LoadPlayersTask having filled menPlayers and womenPlayers. The pager
        // adapter is only created in its onPostExecute, so earlier calls do nothing.
        private void showPlayers() {
            ClubTeamPlayersActivity activity = (ClubTeamPlayersActivity)this.getActivity();
            // The existing-adapter check keeps the two callers from replacing a list already set
            // on this page.
            if (activity == null || activity.pagerAdapter == null || this.getListAdapter() != null) {
                return;
            }
            VisualArrayAdapter adapter;

            // Any page index other than 0 or 1 leaves the list without an adapter.
            switch(pageIndex) {
                case 0:
                    adapter = new VisualArrayAdapter(this.getActivity(), ((ClubTeamPlayersActivity)this.getActivity()).menPlayers);
                    this.setListAdapter(adapter);
                    break;
                case 1:
                    adapter = new VisualArrayAdapter(this.getActivity(), ((ClubTeamPlayersActivity)this.getActivity()).womenPlayers);
                    this.setListAdapter(adapter);
                    break;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to index 1 (women) when there are no arguments.
            pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
        }
    }

    /**
     * Builds both lists into the activity fields and returns null; the fields, not the result,
     * carry the data to onPostExecute and the fragments.
     */
    private class LoadPlayersTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... meh) {
            String lastLetter;

            // An empty start value never equals a one-character prefix, so the first player always
            // opens a section.
            lastLetter = "";
            ArrayList<Player> playersMen = clubTeam.getMalePlayers();

            menPlayers = new ArrayList<Object>();

            for (Player player : playersMen) {
                // Grouping uses the first character of the last name, case-insensitively: 'Ash',
                // 'alder', 'Birch' give header A, Ash, alder, header B, Birch.
                String letter = player.getLastName().substring(0, 1);

                // Letters are compared only with the previous player, so the grouping follows the
                // order getMalePlayers returns.
                if (!letter.equalsIgnoreCase(lastLetter)) {
                    SectionItem section = new SectionItem();
                    section.setText(letter);

                    menPlayers.add(section);
                }

                menPlayers.add(player);

                lastLetter = letter;
            }

            // Reset so the women's list opens its own first section.
            lastLetter = "";
            ArrayList<Player> playersWomen = clubTeam.getFemalePlayers();
            womenPlayers = new ArrayList<Object>();

            for (Player player : playersWomen) {
                String letter = player.getLastName().substring(0, 1);

                if (!letter.equalsIgnoreCase(lastLetter)) {
                    SectionItem section = new SectionItem();
                    section.setText(letter);

                    womenPlayers.add(section);
                }

                womenPlayers.add(player);

                lastLetter = letter;
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            pagerAdapter = new ClubTeamPlayersActivity.PlayersPagerAdapter(getSupportFragmentManager());

            pager = (ViewPager)findViewById(ViewIds.pager);
            pager.setAdapter(pagerAdapter);

            // Starts on the women's page only when there are no men and at least one woman;
            // otherwise page 0 stays current.
            if (menPlayers.size() == 0 && womenPlayers.size() > 0) {
                pager.setCurrentItem(1);
            }

            hideSpinner();
        }
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableBuilder = super.createDrawerBuilder();
        tableBuilder.setLeftPadding(LayoutIds.activity_clubteam_players);

        return tableBuilder;
    }
}
