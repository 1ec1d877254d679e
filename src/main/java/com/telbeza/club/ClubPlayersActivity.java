package com.telbeza.club;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

/**
   Shows the players list for a club

   Each list is grouped by the first letter of the player's last name and a section header
   is inserted for each change of group.
 */
public class ClubPlayersActivity extends TournamentParentActivity {
    /**
     * Adapter for the fragment pager
     */
    PlayersPagerAdapter pagerAdapter;

    /**
     * The view pager
     */
    ViewPager pager;

    /**
     * Lists to hold players waiting to be displayed on the pager
     */
    ArrayList<Object> menPlayers;
    ArrayList<Object> womenPlayers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadExtras();

        setActionBarTitle(getString(StringIds.players));

        //set tournament on club
        club.setTournament(tournament);

        pager = (ViewPager)findViewById(ViewIds.pager);

        //set bottom margin
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)pager.getLayoutParams();
        // The cast above requires margin layout params; sliderOffset keeps space free below the
        // pager.
        lp.bottomMargin = sliderOffset;
        pager.setLayoutParams(lp);

        //update action bar
        setActionBarTitle(club.getClubName());

        //go do load
        new LoadPlayersTask().execute();
    }

    /**
     * Configures the table with this activity's layout.
     */
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableConfig =  super.createDrawerBuilder();
        tableConfig.setLeftPadding(LayoutIds.activity_club_players);
        return tableConfig;
    }

    /**
     * Task to load player list by looping through club players
     */
    private class LoadPlayersTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // The lists are handed over through menPlayers and womenPlayers. The return value is
            // always null and onPostExecute does not read it.
            menPlayers = new ArrayList<>();
            // Starting from "" makes the first player always open a section, since a one-letter
            // string never equals it.
            String currentLetter = "";

            //first set up list of men
            for (Player player : club.getMales()) {
                // Requires a non-empty last name; substring(0,1) throws on an empty one, and a
                // null last name throws too.
                String s = player.getLastName().substring(0,1);
                // A header opens only on a change of letter, so players must arrive sorted by last
                // name. Case is ignored, so Adams, allen, Brown gives A, Adams, allen, B, Brown.
                if (!s.equalsIgnoreCase(currentLetter)) {
                    SectionItem section = new SectionItem();
                    section.setText(s);
                    menPlayers.add(section);
                }
                menPlayers.add(player);
                currentLetter = s;
            }

            womenPlayers = new ArrayList<>();
            // Reset so the women's list opens its own first section.
            currentLetter = "";

            //then set up list of women
            for (Player player : club.getFemales()) {
                String s = player.getLastName().substring(0,1);
                if (!s.equalsIgnoreCase(currentLetter)) {
                    SectionItem section = new SectionItem();
                    section.setText(s);
                    womenPlayers.add(section);
                }
                womenPlayers.add(player);
                currentLetter = s;
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The adapter is created only here, after both lists are filled, so the pages read
            // complete lists.
            pagerAdapter = new PlayersPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);

            //default to women if no men
            if ((menPlayers.size() == 0) && (womenPlayers.size() > 0)) {
                pager.setCurrentItem(1);
            }

            hideSpinner();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }
    }

    /**
     * Fragment displaying a players list
     */
    public static class PlayersPageFragment extends ListFragment {
        int pageIndex;

        /**
         * Create a new instance of the fragment, providing "num"
         * as an argument.
         */
        static PlayersPageFragment newInstance(int num) {
            // num becomes the page index: 0 for men, 1 for women.
            PlayersPageFragment f = new PlayersPageFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * Inflates the list layout.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(LayoutIds.fragment_pager_list, container, false);

            return view;
        }

        /**
         * Called when a list item is clicked
         */
        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Object selectedObject = l.getAdapter().getItem(position);
            // Only exact Player rows open the player screen; section headers and subclasses of
            // Player are ignored.
            if (selectedObject.getClass() == Player.class) {
                // getActivity() must return a ClubPlayersActivity, else the cast throws.
                ClubPlayersActivity parentActivity = (ClubPlayersActivity)getActivity();

                //pass selected player to player activity
                Intent show = new Intent(parentActivity, TournamentPlayerActivity.class);
                show.putExtra("player", (Player)selectedObject);
                show.putExtra("tournament", parentActivity.tournament);
                show.putExtra("club", parentActivity.club);
                startActivity(show);
            }
        }

        /**
         * Assigns the players list of this page to the list.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            showPlayers();
        }

        /**
         * Assigns the players list of this page to the list once the lists are loaded.
         */
        private void showPlayers() {
            // The lists are complete only once the pager adapter exists.
            if (((ClubPlayersActivity)getActivity()).pagerAdapter == null) {
                return;
            }

            //assign custom adapter to list
            VisualArrayAdapter adapter = null;
            // Any page index other than 0 or 1 leaves the list without an adapter.
            switch (pageIndex) {
                case 0:
                    adapter = new VisualArrayAdapter(getActivity(), ((ClubPlayersActivity)getActivity()).menPlayers);
                    break;

                case 1:
                    adapter = new VisualArrayAdapter(getActivity(), ((ClubPlayersActivity)getActivity()).womenPlayers);
                    break;

                default:
                    return;
            }
            setListAdapter(adapter);
        }

        /**
         * Reads the page index from the arguments
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to page 1, women, when there are no arguments.
            pageIndex = (getArguments() != null) ? getArguments().getInt("num") : 1;
        }

    }

    /**
     * Fragment pager adapter
     */
    public static class PlayersPagerAdapter extends FragmentPagerAdapter {
        /**
         * Constructor
         */
        public PlayersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // Fixed at two pages, one per list.
            return 2;
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {
            // A new fragment on each call, with the position as its page index.
            return PlayersPageFragment.newInstance(position);
        }

        /**
         * Returns the page fragment for a position, reusing a restored one when present.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // A restored page is reused without getItem, so it is given the loaded list here.
            if (item instanceof PlayersPageFragment && ((PlayersPageFragment)item).getActivity() != null) {
                ((PlayersPageFragment)item).showPlayers();
            }
            return item;
        }

        /**
         * Return the tab text title
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: return ApplicationController.getAppContext().getString(StringIds.men);
                case 1: return ApplicationController.getAppContext().getString(StringIds.women);
                default:
                    // Positions past 1 get a numbered fallback; position 2 gives "OBJECT 3".
                    return "OBJECT " + (position + 1);
            }
        }
    }
}
