/*
 * Robolectric tests of the home list's rows. Each test starts a StandInServer on the sample data
 * or on a temporary copy with one string swapped, opens LandingsPage, finds rows by their text
 * through AppRun.row and checks what a click on them starts. The shared opens helper clicks a list
 * position, follows the started activity of the expected class and waits until its window shows a
 * given text. Every test must assign the standIn field first, because stopStandIn stops it after
 * each test.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.club.Club;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.myprofile.MyMessagesActivity_New;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.news.NewsItemNewActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Assigned as the first step of each test, since stopStandIn calls stop on it after every
     * test.
     */
    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Opens the screen the row at position starts, which must be of the given class, and waits for it to show the value. */
    private static <T extends Activity> T opens(ListView home, int position, Class<T> screen, String value) throws Exception {
        // A click with a null view and id 0 runs the list's item click listener for that position,
        // as a tap would.
        home.performItemClick(null, position, 0);
        // The typed return lets the caller keep working with the opened screen, as the news case
        // does with its WebView.
        T opened = AppRun.follow(screen);
        // This waits instead of checking at once, because the screen fills its texts from the
        // server's answer; the failure message lists the texts that were shown.
        assertTrue(value + " not in " + AppRun.texts(opened.getWindow().getDecorView()),
                AppRun.await(() -> AppRun.texts(opened.getWindow().getDecorView()).contains(value)));
        return opened;
    }

    @Test
    public void eachKindOfRowOnAUsersHomeOpensItsScreenWithTheServersData() throws Exception {
        // Logging in before the home screen starts makes the list include the user's own sections:
        // messages, matches, clubs and teams.
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        LandingsPage home = AppRun.start(LandingsPage.class);
        ListView list = (ListView) home.findViewById(ViewIds.listView);

        // The unread row's text is the count from the sample data followed by the localised label,
        // so two unread messages read "2 " plus that string.
        opens(list, AppRun.row(list, "2 " + home.getString(StringIds.unreadMessages)), MyMessagesActivity_New.class, "Re: Your match on Saturday");
        opens(list, AppRun.row(list, "Pieter Loos"), TournamentMatchPlayersActivity.class, "Men's Singles - MS Main draw");
        // Club rows follow the my-clubs header, so clubs + 1 is the first club.
        int clubs = AppRun.row(list, home.getString(StringIds.myclubs));
        opens(list, clubs + 1, ClubOverviewActivity.class, home.getString(StringIds.club) + ": Riverside Racket Club");
        // the feed's club is also a favourite: it shows once
        assertEquals(clubs + 2, AppRun.row(list, "Northfield Shuttle Club"));
        opens(list, AppRun.row(list, "Riverside 1"), ClubTeamActivity.class, "Riverside 1 (Division 1 - Poule A)");
        NewsItemNewActivity news = opens(list, AppRun.row(list, "Winter Open reaches the quarter finals"), NewsItemNewActivity.class,
                home.getString(StringIds.news));
        // The news screen loads its article into a WebView, and the loaded URL must carry N3021 as
        // its first query parameter, followed by others.
        assertTrue(shadowOf((WebView) news.findViewById(ViewIds.webView)).getLastLoadedUrl().contains("?id=N3021&"));
    }

    @Test
    public void aVisitedClubComesBackUnderLastVisitedAndABannerOpensItsLink() throws Exception {
        // the banner server named in APPINIT is the stand-in
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "APPINIT.xml",
                "127.0.0.1:8765/", "127.0.0.1:" + Integer.getInteger("standin.port", 8765) + "/"));
        // Opening ClubOverviewActivity with this club records the visit before the home screen is
        // built, so the club appears under the last-visited header.
        Club club = new Club();
        club.setOrganizationId(40);
        club.setOrganizationGroupId(5501);
        club.setClubName("Riverside Racket Club");
        AppRun.open(new Intent(AppRun.app(), ClubOverviewActivity.class).putExtra("club", club));

        LandingsPage home = AppRun.start(LandingsPage.class);
        ListView list = (ListView) home.findViewById(ViewIds.listView);
        // The visited club sits right after the last-visited header, hence + 1.
        opens(list, AppRun.row(list, home.getString(StringIds.lastvistedtournaments)) + 1, ClubOverviewActivity.class,
                home.getString(StringIds.club) + ": Riverside Racket Club");

        // This scans for the first item that is a Banner; the loop stops only on one, so the feed
        // must contain a banner.
        int banner = 0;
        while (!(list.getAdapter().getItem(banner) instanceof Banner)) {
            banner++;
        }
        // The banner's row view is built straight from the adapter, so the click needs no laid-out
        // list row; the click should start a VIEW intent for the banner's link.
        list.getAdapter().getView(banner, null, list).findViewById(ViewIds.banner).performClick();
        Intent link = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.racketshop.example/winter-sale", link.getDataString());
    }

    @Test
    public void aGifBannerOpensItsLink() throws Exception {
        // The banner's TypeID is switched from 1 to 2, which this test expects to show the banner
        // in the bannerGif view clicked below.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "banners.xml", "<TypeID>1</TypeID>", "<TypeID>2</TypeID>"));
        ListView list = (ListView) AppRun.start(LandingsPage.class).findViewById(ViewIds.listView);
        // Finding a known feed row first makes sure the feed, and with it the banner, has loaded
        // before the scan.
        AppRun.row(list, "Winter Open reaches the quarter finals");
        int banner = 0;
        while (!(list.getAdapter().getItem(banner) instanceof Banner)) {
            banner++;
        }
        list.getAdapter().getView(banner, null, list).findViewById(ViewIds.bannerGif).performClick();
        assertEquals("https://www.racketshop.example/winter-sale", AppRun.nextStarted().getDataString());
    }
}
