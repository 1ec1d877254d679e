/*
 * Shows the logged-in user's favourites as swipeable list pages in a ViewPager, with one page for
 * each favourite type that the app config enables. onCreate builds six item lists, wraps each in
 * an adapter owned by the activity, and fills the static selectedTypes with the type codes in tab
 * order. Each onResume starts a FavouritesLoader task that fetches the favourites off the main
 * thread. The task then refills the six lists in place, attaches the pager adapter on the first
 * result, notifies the adapters and stops every page's refresh indicator. Page fragments bind to
 * the activity's shared adapters by type code, and a tapped item opens a detail screen chosen by
 * its runtime class.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SwipeRefreshListFragment;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFavouritesActivity extends ParentActivity {

    /**
     * Maps page position to favourite type code: 0 player, 1 tournament, 2 club, 4 team, 5 draw;
     * onCreate never adds 3. It is static so the static pager adapter can read it, and every
     * activity onCreate clears and rebuilds it for all readers.
     */
    public static ArrayList<Integer> selectedTypes = new ArrayList<Integer>();

    public static class FavouritesPageFragment extends SwipeRefreshListFragment {
        /**
         * Type code read from the arguments in onCreate; it selects both the adapter bound in
         * onViewCreated and, through getTypeTitle, the tab title.
         */
        int type;

        /**
         * Builds the tab title from string resources; type 1 appends the leagues label only when
         * leagues are enabled, and any code outside 0 to 5 falls back to the code plus one, so 7
         * gives "8".
         */
        public static String getTypeTitle(int type) {
            switch (type) {
                case 0:
                    return ApplicationController.getAppContext().getString(StringIds.players);
                case 1: {
                    if (ApplicationController.getAppConfig().isLeaguesEnabled())
                        return ApplicationController.getAppContext().getString(StringIds.tournaments) + " / " + ApplicationController.getAppContext().getString(StringIds.leagues);
                    else
                        return ApplicationController.getAppContext().getString(StringIds.tournaments);
                }
                case 2:
                    return ApplicationController.getAppContext().getString(StringIds.clubs);
                case 3:
                    return ApplicationController.getAppContext().getString(StringIds.clubs) + " (" + ApplicationController.getAppContext().getString(StringIds.league) + ")";
                case 4:
                    return ApplicationController.getAppContext().getString(StringIds.teams) + " (" + ApplicationController.getAppContext().getString(StringIds.league) + ")";
                case 5:
                    return ApplicationController.getAppContext().getString(StringIds.draws) + " (" + ApplicationController.getAppContext().getString(StringIds.league) + ")";
                default:
                    return (type + 1) + "";
            }
        }

        /**
         * Create a new page fragment, providing "num" (the favourite type) as an argument.
         */
        static FavouritesPageFragment newInstance(int num) {
            // Arguments survive fragment recreation by the fragment manager, which is why the type
            // travels in the bundle and is read back in onCreate rather than being set on a field
            // here.
            FavouritesPageFragment f = new FavouritesPageFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            return super.onCreateView(inflater, container, savedInstanceState);
        }

        /**
         * Binds the adapter matching this page's favourite type and sets up swipe refresh.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binds one of the activity's adapters, so the page shows the same list object that
            // the loader clears and refills; a type outside 0 to 5 leaves the adapter null and the
            // page's list unbound.
            ArrayAdapter adapter = null;
            switch (type) {
                case 0:
                    adapter = ((MyFavouritesActivity) getActivity()).playerAdapter;
                    break;
                case 1:
                    adapter = ((MyFavouritesActivity) getActivity()).tournamentAdapter;
                    break;
                case 2:
                    adapter = ((MyFavouritesActivity) getActivity()).clubAdapter;
                    break;
                case 3:
                    adapter = ((MyFavouritesActivity) getActivity()).clubLeagueAdapter;
                    break;
                case 4:
                    adapter = ((MyFavouritesActivity) getActivity()).teamLeagueAdapter;
                    break;
                case 5:
                    adapter = ((MyFavouritesActivity) getActivity()).drawLeagueAdapter;
                    break;
            }
            if (adapter != null)
                setListAdapter(adapter);

            // Pull-to-refresh gets a listener holding this fragment, plus the four indicator
            // colours from the resources.
            setRefreshListener(new FavouritesRefreshListener(this));
            setRefreshColors(ColorIds.swipeRefresh_1, ColorIds.swipeRefresh_2, ColorIds.swipeRefresh_3, ColorIds.swipeRefresh_4);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Object item = l.getAdapter().getItem(position);
            // Dispatches on the exact runtime class with ==, so a subclass of any of these types
            // matches no branch and the tap does nothing.
            if (item.getClass() == Tournament.class)
                ((MyFavouritesActivity) getActivity()).startTournamentOverview((Tournament) item);
            else if (item.getClass() == Club.class) {
                Club club = (Club) item;
                // A club whose tournament carries a non-empty tournament code opens inside that
                // tournament; a club with no tournament, or an empty code, opens the plain club
                // overview.
                if (club.getTournament() != null && !TextUtils.isEmpty(club.getTournament().getTournamentCode())) {
                    ((MyFavouritesActivity) getActivity()).startTournamentClub(club.getTournament(), club);
                }
                else {
                    ((MyFavouritesActivity) getActivity()).startClubOverview((Club) item);
                }
            } else if (item.getClass() == ClubTeam.class) {
                // A team opens with its tournament and draw info, and a draw opens with its
                // tournament, so both need those references set on the item.
                ClubTeam ct = (ClubTeam) item;
                ((MyFavouritesActivity) getActivity()).startClubTeam(ct.getTournament(), ct, ct.getDrawInfo());
            } else if (item.getClass() == Draw.class) {
                Draw d = (Draw) item;
                ((MyFavouritesActivity) getActivity()).startDraw(d.getTournament(), d);
            } else if (item.getClass() == Player.class) {
                ((MyFavouritesActivity) getActivity()).openPlayer((Player) item);
            }
        }

        /**
         * Reads the favourite type from the arguments; defaults to 1 when there are none.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no arguments the page falls back to type 1, the tournament list.
            type = (getArguments() != null) ? getArguments().getInt("num") : 1;
        }

        /**
         * Passes true so the reload also refreshes the favourite tournaments, the same as
         * onResume.
         */
        public void reloadFavourites() {
            ((MyFavouritesActivity) getActivity()).loadFavourites(true);
        }

        public void refreshList() {
            // Stops the refresh indicator only once the refresh layout exists; a page whose view
            // is not yet created just logs the error.
            if (getRefreshLayout() != null)
                setRefreshing(false);
            else
                Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
        }
    }

    public static class FavouritesPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Caches fragments by position, keyed as a string such as "0", so the loader's direct
         * getItem calls reach the instances actually on screen instead of creating fresh ones each
         * time.
         */
        private HashMap<String, android.support.v4.app.Fragment> fragments = new HashMap<>();

        public FavouritesPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows selectedTypes; with only player and draw favourites enabled
            // it holds [0, 5], so position 1 is the draw page.
            return selectedTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FavouritesPageFragment.getTypeTitle(selectedTypes.get(position));
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // The first call for a position creates and caches the fragment, and later calls
            // return the cached one; instantiateItem overwrites the entry when the fragment
            // manager restores a different instance.
            if (!fragments.containsKey("" + position)) {
                android.support.v4.app.Fragment fragment = FavouritesPageFragment.newInstance(selectedTypes.get(position));
                fragments.put("" + position, fragment);
                Log.i("MyFavAct", "Not found in hashmap");
                return fragment;
            } else {
                Log.i("MyFavAct", "returning fragment from hashmap");
                return fragments.get("" + position);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored fragment instead of calling getItem,
            // so keep the cache pointing at the instance actually shown.
            Object fragment = super.instantiateItem(container, position);
            fragments.put("" + position, (android.support.v4.app.Fragment) fragment);
            return fragment;
        }
    }

    /**
     * Created lazily on the first loader result, so the pager gets its adapter only after data has
     * arrived.
     */
    FavouritesPagerAdapter pagerAdapter;
    ViewPager viewPager;

    VisualArrayAdapter tournamentAdapter;
    MixedItemAdapter clubLeagueAdapter;
    MixedItemAdapter teamLeagueAdapter;
    MixedItemAdapter drawLeagueAdapter;
    MixedItemAdapter playerAdapter;
    MixedItemAdapter clubAdapter;

    /**
     * Each list is wrapped by the adapter above it, so the lists must be cleared and refilled in
     * place; assigning a new list would leave its adapter showing the old one.
     */
    ArrayList<Object> tournamentItems;
    ArrayList<Object> clubLeagueItems;
    ArrayList<Object> teamLeagueItems;
    ArrayList<Object> drawLeagueItems;
    ArrayList<Object> playerItems;
    ArrayList<Object> clubItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(StringIds.favourites));

        tournamentItems = new ArrayList<>();
        clubLeagueItems = new ArrayList<>();
        teamLeagueItems = new ArrayList<>();
        drawLeagueItems = new ArrayList<>();
        playerItems = new ArrayList<>();
        clubItems = new ArrayList<>();

        tournamentAdapter = new VisualArrayAdapter(this, tournamentItems);
        clubLeagueAdapter = new MixedItemAdapter(this, clubLeagueItems);
        teamLeagueAdapter = new MixedItemAdapter(this, teamLeagueItems);
        drawLeagueAdapter = new MixedItemAdapter(this, drawLeagueItems);
        playerAdapter = new MixedItemAdapter(this, playerItems);
        clubAdapter = new MixedItemAdapter(this, clubItems);

        // update selected types
        selectedTypes.clear();
        if (ApplicationController.getAppConfig().isPlayerFavouritesEnabled())
            selectedTypes.add(0); // 0 = player
        if (ApplicationController.getAppConfig().isTournamentFavouritesEnabled())
            selectedTypes.add(1); // 1 = tournament
        if (ApplicationController.getAppConfig().isClubFavouritesEnabled())
            selectedTypes.add(2); // 2 = club
        if (ApplicationController.getAppConfig().isTeamFavouritesEnabled())
            selectedTypes.add(4); // 4 = team
        if (ApplicationController.getAppConfig().isDrawFavouritesEnabled())
            selectedTypes.add(5); // 5 = draw
    }

    /**
     * Creates a new task on every call, because an AsyncTask instance can only be executed once.
     */
    private void loadFavourites(boolean refreshTournaments) {
        FavouritesLoader fl = new FavouritesLoader();
        fl.execute(refreshTournaments);
    }

    private class FavouritesLoader extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            // Returns an empty list when there is no login user or the profile code is empty.
            // Otherwise it returns six entries in a fixed order: tournaments, clubs, teams, draws,
            // players and the newer club list. Only the tournament fetch uses the refresh flag;
            // the others always pass false.
            ArrayList<Object> objectLists = new ArrayList<Object>();
            if (applicationController.getLoginUser() != null && !TextUtils.isEmpty(applicationController.getLoginUser().getProfileCode())) {
                boolean refresh = params[0];
                objectLists.add(applicationController.getLoginUser().getFavouriteTournaments(refresh));
                objectLists.add(applicationController.getLoginUser().getFavouriteClubs(false));
                objectLists.add(applicationController.getLoginUser().getFavouriteTeams(false));
                objectLists.add(applicationController.getLoginUser().getFavouriteDraws(false));
                objectLists.add(applicationController.getLoginUser().getFavouritePlayers(false));
                objectLists.add(applicationController.getLoginUser().getFavouriteClubsNew(false));
            } else
                Log.e("MyFavouritesActivity", "User is not logged in or profilecode is empty");
            return objectLists;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> objects) {

            // All six lists are emptied before refilling, so an empty result, such as when the
            // user is logged out, leaves every page blank.
            drawLeagueItems.clear();
            teamLeagueItems.clear();
            clubLeagueItems.clear();
            tournamentItems.clear();
            playerItems.clear();
            clubItems.clear();

            // The cases have no break, so execution falls from the matching size down to case 1.
            // Size 6 fills all six lists, while size 2 fills only the league clubs and the
            // tournaments. Size 0 takes the default branch and only logs. A null entry is skipped,
            // which leaves its list empty.
            switch (objects.size()) {
                case 6:
                    ArrayList<Object> items = (ArrayList<Object>) objects.get(5);
                    if (items != null)
                        clubItems.addAll(items);
                case 5:
                    ArrayList<Object> items1 = (ArrayList<Object>) objects.get(4);
                    if (items1 != null)
                        playerItems.addAll(items1);
                case 4:
                    ArrayList<Object> items2 = (ArrayList<Object>) objects.get(3);
                    if (items2 != null)
                        drawLeagueItems.addAll(items2);
                case 3:
                    ArrayList<Object> items3 = (ArrayList<Object>) objects.get(2);
                    if (items3 != null)
                        teamLeagueItems.addAll(items3);
                case 2:
                    ArrayList<Object> items4 = (ArrayList<Object>) objects.get(1);
                    if (items4 != null)
                        clubLeagueItems.addAll(items4);
                case 1:
                    ArrayList<Object> items5 = (ArrayList<Object>) objects.get(0);
                    if (items5 != null)
                        tournamentItems.addAll(items5);
                    break;
                default:
                    Log.e("MyFavouritesActivity", "Invalid nr of favourites returneds");
                    break;
            }

            // The pager lookup happens only once, and an adapter already attached to the view is
            // kept rather than replaced.
            if (pagerAdapter == null) {
                pagerAdapter = new FavouritesPagerAdapter(getSupportFragmentManager());
                viewPager = (ViewPager) findViewById(ViewIds.pager);
                if (viewPager.getAdapter() == null)
                    viewPager.setAdapter(pagerAdapter);
            }

            // The adapters see the refilled lists only after these notifications.
            tournamentAdapter.notifyDataSetChanged();
            clubLeagueAdapter.notifyDataSetChanged();
            teamLeagueAdapter.notifyDataSetChanged();
            drawLeagueAdapter.notifyDataSetChanged();
            playerAdapter.notifyDataSetChanged();
            clubAdapter.notifyDataSetChanged();

            // Hides the spinner that onPreExecute showed before the fetch started.
            hideSpinner();
            // Runs on the main thread after the lists are refilled. It fetches each page through
            // getItem(int), which creates any fragment not yet cached, and stops that page's
            // refresh indicator. The cast holds because getItem(int) only ever returns
            // FavouritesPageFragment instances.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                FavouritesPageFragment fragment = (FavouritesPageFragment) pagerAdapter.getItem(i);
                fragment.refreshList();

                Log.i("MyFavAct", "OnRefresh for item: " + i);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner is visible for the
            // whole fetch.
            showSpinner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Favourites are reloaded, with a tournament refresh, each time the activity returns to
        // the foreground, including right after onCreate.
        loadFavourites(true);
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        // Passes this screen's layout id to the drawer config built by the parent activity.
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_profile_myfavourites);
        return builder;
    }
}
