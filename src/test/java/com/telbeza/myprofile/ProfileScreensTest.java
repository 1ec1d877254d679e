/*
 * Walks the logged-in user's profile screens, reached from the landing page's drawer and list,
 * tapping a row each time and checking which screen follows. Each test starts its own
 * StandInServer, with the sample data or with one text replaced in a file. It checks what reached
 * the server by reading the recorded request bodies. After unsubscribing, opening a message and
 * deleting a message, the test waits on the request count, so its checks run only once the request
 * has arrived.
 */
package com.telbeza.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentParentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stopped after each test, so every test must start it first.
     */
    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** The list of the screen's pager page whose fragment was made for the given number. */
    private static ListView page(final FragmentActivity screen, final int num) {
        final ListView[] list = new ListView[1];
        AppRun.await(() -> {
            // Pager pages are told apart by their num argument; a fragment without a view is not
            // shown yet and is skipped.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ListFragment && fragment.getView() != null
                        && fragment.getArguments().getInt("num") == num) {
                    list[0] = ((ListFragment) fragment).getListView();
                }
            }
            return list[0] != null;
        });
        // Null only when await gave up before the page was built.
        return list[0];
    }

    @Test
    public void eachProfileScreenLoadsAndARowOpensItsScreen() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        LandingsPage home = AppRun.start(LandingsPage.class);

        // Each number picks a drawer entry, and follow then checks which screen it opened.
        AppRun.drawer(home, 101);
        MyMatchesActivity matches = AppRun.follow(MyMatchesActivity.class);
        // A row on the first page of the matches screen opens that match's players.
        AppRun.tap(page(matches, 0), "Pieter Loos");
        AppRun.follow(TournamentMatchPlayersActivity.class);

        AppRun.drawer(home, 102);
        MyTournamentsActivity tournaments = AppRun.follow(MyTournamentsActivity.class);
        // The wanted tournament row is on page 1 of the tournaments screen.
        AppRun.tap(page(tournaments, 1), "Hillcrest Autumn Masters 2026");
        AppRun.follow(TournamentParentActivity.class);

        AppRun.drawer(home, 103);
        MyFavouritesActivity favourites = AppRun.follow(MyFavouritesActivity.class);
        AppRun.tap(page(favourites, 0), "Owen Hale");
        AppRun.follow(PlayerProfileActivity.class);

        AppRun.drawer(home, 105);
        MySubscriptionsActivity subscriptions = AppRun.follow(MySubscriptionsActivity.class);
        ListView followed = (ListView) subscriptions.findViewById(ViewIds.listView);
        AppRun.tap(followed, "Jonah Berk");
        AppRun.follow(PlayerProfileActivity.class);
        // AppRun.row gives the row's position, and the adapter builds that row's view so its
        // delete button can be clicked directly.
        View marsh = followed.getAdapter().getView(AppRun.row(followed, "Lena Marsh"), null, followed);
        marsh.findViewById(ViewIds.txtBtnDelete).performClick();
        AppRun.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second list request shows the list was reloaded after the unsubscribe was confirmed.
        assertTrue(AppRun.await(() -> standIn.getRequests("USERGETMYSUBSCRIPTIONS").size() == 2));
        // The unsubscribe request sends ShouldSubscribe as false, along with the player's code.
        assertTrue(standIn.getRequests("USERNOTIFIERSUBSCRIBE").get(0).body.contains("<item ID=\"ShouldSubscribe\">false</item>"));
        assertTrue(standIn.getRequests("USERNOTIFIERSUBSCRIBE").get(0).body.contains(">M10011</item>"));

        AppRun.drawer(home, 104);
        MyMessagesActivity_New messages = AppRun.follow(MyMessagesActivity_New.class);
        ListView inbox = (ListView) messages.findViewById(ViewIds.messagesListView);
        AppRun.tap(inbox, "Round 4: line-up reminder");
        // Opening a message sends a status update, and waiting for it lets the page load before
        // the URL is checked.
        assertTrue(AppRun.await(() -> !standIn.getRequests("USERMESSAGEUPDATESTATUS").isEmpty()));
        ShadowWebView page = shadowOf(messages.slidingWebView);
        // The URL is the messageURL string with the message's code appended, and the profile code
        // goes in a PCode header.
        assertEquals(messages.getString(StringIds.messageURL) + "MSG-4102", page.getLastLoadedUrl());
        assertEquals("PRF-7F3A21", page.getLastAdditionalHttpHeaders().get("PCode"));
        assertTrue(standIn.getRequests("USERMESSAGEUPDATESTATUS").get(0).body.contains("<item ID=\"Status\">2</item>"));

        // deleting the one checked message (the action mode's delete item)
        inbox.setItemChecked(AppRun.row(inbox, "Christmas tournament"), true);
        // Calls the same delete that the action mode's item triggers, acting on the checked row.
        messages.deleteSelectedMessages();
        assertTrue(AppRun.await(() -> standIn.getRequests("USERMESSAGEUPDATESTATUS").size() == 2));
        // The batch update sends status 3 with IsBatch set to true, and the inbox is left with 2
        // rows.
        assertTrue(standIn.getRequests("USERMESSAGEUPDATESTATUS").get(1).body.contains("<item ID=\"Status\">3</item><item ID=\"IsBatch\">true</item>"));
        assertEquals(2, inbox.getAdapter().getCount());
    }

    @Test
    public void myInfoShowsTheLoggedInUsersName() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        AppRun.tap((ListView) AppRun.start(LandingsPage.class).findViewById(ViewIds.listView), "More...");
        MyInfoActivity_New info = AppRun.follow(MyInfoActivity_New.class);
        assertTrue(AppRun.await(() -> AppRun.texts(info.getWindow().getDecorView()).contains("Tomas Brandt")));
    }

    @Test
    public void myInfoShowsTheNameOfAUserFromACountryTheAppHasNoNameFor() throws Exception {
        // USERLOGIN.xml is served with the country KOS in place of GER, a country the app has no
        // name for, and the user's name must still be shown.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "USERLOGIN.xml", "Country=\"GER\"", "Country=\"KOS\""));
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        AppRun.tap((ListView) AppRun.start(LandingsPage.class).findViewById(ViewIds.listView), "More...");
        MyInfoActivity_New info = AppRun.follow(MyInfoActivity_New.class);
        assertTrue(AppRun.await(() -> AppRun.texts(info.getWindow().getDecorView()).contains("Tomas Brandt")));
    }
}
